/*
 * Binds a product row from a BaseItemVM. The view holder looks up the row's text views and title
 * area once. bindViewHolder copies each text into its view, hides views whose text is empty, then
 * rebuilds the tag labels in the title area. Each tag label is built in code, sized from dimension
 * resources and given either a stock background or a rounded drawable made from the tag's colours.
 * A tap on the row goes through openItem, which subclasses override, and every helper skips a null
 * view, so a subclass layout may leave out any looked-up view.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.wacai.webview.WebViewSDK;
import com.finance.asset.presentation.viewmodel.BaseItemVM;
import com.finance.asset.utils.router.Router;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.List;

/**
 * 产品Item单元适配器
 */
public class BaseItemAdapterDelegate<T extends BaseItemVM, M extends BaseItemAdapterDelegate.VH> implements AdapterDelegate<T, M> {
    private static final String TAG = BaseItemAdapterDelegate.class.getSimpleName();
    protected LayoutInflater layoutInflater;
    /**
     * Kept for the delegate's lifetime to inflate rows, open links and read the resources used by
     * the tag views built in code.
     */
    protected Activity activity;

    public BaseItemAdapterDelegate(Activity activity) {
        this.activity = activity;
        this.layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new VH(layoutInflater.inflate(R.layout.sdk_finance_asset_item_base, parent, false));
    }

    @Override
    public void bindViewHolder(M holder, final T viewModel, List<Object> payloads) {
        // Each field goes through setTextOrHide, so a null or empty value collapses its view and
        // every view of a recycled holder is reset.
        setTextOrHide(holder.titleName, viewModel.getTitle());
        setTextOrHide(holder.text1, viewModel.getFormattedText1());
        setTextOrHide(holder.text2, viewModel.getText2());
        setTextOrHide(holder.text3, viewModel.getText3());
        setTextOrHide(holder.tag1, viewModel.getTag1());
        setTextOrHide(holder.tag2, viewModel.getTag2());
        setTextOrHide(holder.tag3, viewModel.getTag3());
        // Tags are rebuilt on every bind because holders are reused.
        bindTags(viewModel.getTags(), holder.titleArea);

        // The listener is replaced on each bind so the click captures this bind's viewModel, not
        // one from a position the holder showed earlier.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(viewModel);
            }
        });
    }

    protected void openItem(final T viewModel) {
        // The router is tried first; only when routeTo returns false is the same URL opened in a
        // web view.
        if (!Router.routeTo(activity, viewModel.getUrl())) {
            WebViewSDK.openUrl(activity, viewModel.getUrl());
        }
    }

    /**
     * 绑定标签
     */
    protected void bindTags(List<BaseItemVM.TagVM> tags, LinearLayout titleArea) {
        if (null != titleArea) {
            int orgChildCount = titleArea.getChildCount();
            // Walks backwards down to index 1, so child 0 stays and tag views added by an earlier
            // bind are removed. Going backwards keeps the remaining indices valid as views drop
            // out: with 4 children, indices 3, 2 and 1 go and index 0 remains.
            for (int index = orgChildCount - 1; index > 0; index--) {
                View view = titleArea.getChildAt(index);
                if (null != view) {
                    titleArea.removeView(view);
                }
            }
            if (null != tags && tags.size() > 0) {
                for (BaseItemVM.TagVM tag : tags) {
                    // Tags whose text is null or only whitespace are skipped, so a tag of "  "
                    // adds no view.
                    if (null != tag.tagText && tag.tagText.trim().length() != 0) {
                        TextView tvTitle = new TextView(activity);
                        tvTitle.setText(tag.tagText);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.fin_sdk_size6), 0, 0, 0);
                        applyTagBackground(tvTitle, tag);
                        tvTitle.setGravity(Gravity.CENTER);
                        tvTitle.setSingleLine();
                        // The dimension is already in pixels, so COMPLEX_UNIT_PX stops it being
                        // scaled a second time.
                        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                activity.getResources().getDimensionPixelSize(R.dimen.fin_sdk_txtSize9));
                        // A colour of 0 counts as unset and falls back to white.
                        tvTitle.setTextColor(tag.tagTextColor == 0 ? Color.WHITE : tag.tagTextColor);
                        tvTitle.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.fin_sdk_size4), 0,
                                activity.getResources().getDimensionPixelSize(R.dimen.fin_sdk_size4), 0);
                        tvTitle.setLayoutParams(layoutParams);
                        titleArea.addView(tvTitle);
                    }
                }
            }
        }
    }

    protected void applyTagBackground(TextView tvTitle, BaseItemVM.TagVM tag) {
        // When both colours are 0 the stock label drawable is used. If either is set, a drawn
        // background is used: a border colour with a background of 0 gives an outline with no
        // fill.
        if (0 == tag.tagBgColor && 0 == tag.tagBorderColor) {
            tvTitle.setBackgroundResource(R.drawable.sdk_finance_asset_product_list_label);
        } else {
            tvTitle.setBackgroundDrawable(createTagBackground(tag.tagBgColor, tag.tagBorderColor));
        }
    }

    protected Drawable createTagBackground(int bgColor, int bmColor) {
        // One dp in pixels, used as both stroke width and corner radius. At a density of 3.0 this
        // is 3 px; the int cast truncates, so at 1.5 it is 1 px.
        int borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F
                , activity.getResources().getDisplayMetrics());
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(borderWidth);
        // A colour of 0 leaves that part undrawn.
        if (0 != bmColor) {
            gradientDrawable.setStroke(borderWidth, bmColor);
        }
        if (0 != bgColor) {
            gradientDrawable.setColor(bgColor);
        }
        return gradientDrawable;
    }


    protected void setTextOrHide(TextView textVIew, CharSequence text) {
        if (null != textVIew) {
            textVIew.setText(text);
            // TextUtils.isEmpty is true only for null or length 0, so text that is only whitespace
            // stays visible.
            textVIew.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    protected void setViewVisibility(View view, int visibility) {
        if (null != view) {
            view.setVisibility(visibility);
        }
    }

    protected void setTextGravity(TextView view, int gravity) {
        if (null != view) {
            view.setGravity(gravity);
        }
    }

    /**
     * findViewById returns null for ids the inflated layout lacks; the helpers' null checks allow
     * for this.
     */
    public static class VH extends RecyclerView.ViewHolder {
        protected TextView text1;
        protected TextView text2;
        protected TextView text3;
        protected TextView tag1;
        protected TextView tag2;
        protected TextView tag3;
        protected TextView titleName;
        protected LinearLayout titleArea;

        public VH(View itemView) {
            super(itemView);
            text1 = (TextView) itemView.findViewById(R.id.tvText1);
            text2 = (TextView) itemView.findViewById(R.id.tvText2);
            text3 = (TextView) itemView.findViewById(R.id.tvText3);
            tag1 = (TextView) itemView.findViewById(R.id.tvTag1);
            tag2 = (TextView) itemView.findViewById(R.id.tvTag2);
            tag3 = (TextView) itemView.findViewById(R.id.tvTag3);
            titleName = (TextView) itemView.findViewById(R.id.tvTitleName);
            titleArea = (LinearLayout) itemView.findViewById(R.id.llTitle);
        }
    }
}
