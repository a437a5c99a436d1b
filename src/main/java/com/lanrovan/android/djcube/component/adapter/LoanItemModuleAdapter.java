/*
 * Inflates one row per LoanItem and fills its icon and text fields. It also builds up to three tag
 * chips in code inside the name row. Each text field is made invisible when its value is empty.
 */
package com.lanrovan.android.djcube.component.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.djcube.R;
import com.lanrovan.android.djcube.DJCubeSDKManager;
import com.lanrovan.android.djcube.entity.LoanItem;
import com.lanrovan.android.djcube.util.DimenUtils;

import java.util.List;

public class LoanItemModuleAdapter extends MultiItemBaseAdapter<LoanItem> {

    /**
     * Caps the chips at the length of the two style arrays below, which are read by chip index.
     */
    private final int maxTagCount = 3;
    private int[] tagBackgrounds = new int[]{
        R.drawable.shape_loan_tag_one_bg,
        R.drawable.shape_loan_tag_two_bg,
        R.drawable.shape_loan_tag_three_bg};
    /**
     * ARGB text colors paired by index with tagBackgrounds; the first and third are opaque white.
     */
    private int[] tagTextColors = new int[]{0xFFFFFFFF, 0xFFFF7530, 0xFFFFFFFF};

    public LoanItemModuleAdapter(Context context, List<LoanItem> items) {
        super(context, items);
    }

    @Override
    public View getView(int position) {
        View view = getInflater().inflate(R.layout.item_list_loan_module_view, null, false);
        LoanItem item = getItem(position);
        if (item != null) {
            // 3 dp of horizontal chip padding, converted to pixels once per row.
            int padding = DimenUtils.dp2px(context, 3.0F);
            ImageView iconIv = (ImageView) view.findViewById(R.id.iv_icon);
            DJCubeSDKManager.getInstance().getImageLoader().loadImage(iconIv, item.icon);
            LinearLayout nameLy = (LinearLayout) view.findViewById(R.id.ly_name);
            bindText(view, R.id.tv_name, item.name);
            bindText(view, R.id.tv_title, item.title);
            bindText(view, R.id.tv_sub_title, item.subTitle);
            bindText(view, R.id.tv_count_max, item.maxAmount);
            // Removes any children already in the row before the chips are added.
            nameLy.removeAllViews();
            if (item.tags != null && item.tags.size() != 0) {
                // With five tags, only the first three become chips. With one tag, a single chip
                // uses the first color and background.
                for (int i = 0; i < item.tags.size() && i < maxTagCount; i++) {
                    TextView tagTv = new TextView(context);
                    tagTv.setText(item.tags.get(i));
                    tagTv.setTextColor(tagTextColors[i]);
                    // The one-argument setTextSize takes scaled pixels, so 11 sp follows the
                    // user's font scale.
                    tagTv.setTextSize(11);
                    tagTv.setBackgroundResource(tagBackgrounds[i]);
                    tagTv.setPadding(padding, 0, padding, 0);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.rightMargin = DimenUtils.dp2px(context, 5.0F);
                    nameLy.addView(tagTv, lp);
                }
            }
        }
        return view;
    }

    private void bindText(View view, int resId, String text) {
        TextView tv = (TextView) view.findViewById(resId);
        if (tv != null) {
            if (!TextUtils.isEmpty(text)) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(text);
            } else {
                // INVISIBLE rather than GONE keeps the empty field's space, so the row layout does
                // not shift.
                tv.setVisibility(View.INVISIBLE);
            }
        }
    }
}
