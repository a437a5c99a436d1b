package com.lanrovan.android.bbs.sdk.widget.imagetext;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.sdk.utils.BBSDensityUtil;
import com.lanrovan.android.bbs.sdk.utils.BBSLabelUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSUrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Text parts show in a TextView, image parts in a SimpleDraweeView as wide as the row allows.
 */
public class ImageTextViewImpl implements ImageTextContract.BBSImageTextView {

    private final Activity activity;
    private List<BBSLabelUtils.ImageTextVo> parts = new ArrayList<>();

    public ImageTextViewImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setContent(String content) {
        parts = content == null ? new ArrayList<>() : BBSLabelUtils.splitImageAndText(content);
    }

    @Override
    public int getItemCount() {
        return parts.size();
    }

    @Override
    public View createItemView(ViewGroup parent, int maxWidth) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = BBSDensityUtil.dip2px(activity, 16);
        row.setPadding(padding, 0, padding, 0);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(activity);
        text.setTextSize(16);
        row.addView(text);
        SimpleDraweeView image = new SimpleDraweeView(activity);
        int width = maxWidth > 0 ? maxWidth - 2 * padding : ViewGroup.LayoutParams.MATCH_PARENT;
        image.setLayoutParams(new LinearLayout.LayoutParams(width, width > 0 ? width * 3 / 4 : ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(image);
        return row;
    }

    @Override
    public void bindItemView(View itemView, int position) {
        BBSLabelUtils.ImageTextVo part = parts.get(position);
        ViewGroup row = (ViewGroup) itemView;
        TextView text = (TextView) row.getChildAt(0);
        SimpleDraweeView image = (SimpleDraweeView) row.getChildAt(1);
        boolean isImage = part.getImageUrl() != null;
        text.setVisibility(isImage ? View.GONE : View.VISIBLE);
        image.setVisibility(isImage ? View.VISIBLE : View.GONE);
        if (isImage) {
            image.setImageURI(BBSUrlUtils.formatUrl(part.getImageUrl()));
        } else {
            text.setText(Html.fromHtml(part.getText()));
        }
    }
}
