/*
 * Binds the common product row: a title, three texts, three fixed tags, and a variable set of
 * coloured tag labels appended to the title area. VH looks up its views once. bindViewHolder
 * copies each string through bindText, which hides empty fields, then rebuilds the dynamic tags
 * with bindTags and sends taps to onItemClick. onItemClick opens the product URL and logs two
 * analytics events. The type parameters and protected members let a subclass reuse this binding
 * with its own view model and extra fields, as DownCountAdapterDelegate does.
 */
package com.finance.shelf.presentation.adapter;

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
import com.jalvotra.point.PointSDK;
import com.finance.shelf.presentation.viewmodel.BaseItemVM;
import com.sdkfinanceshelf.R;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.ui.AdapterDelegate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseItemAdapterDelegate<T extends BaseItemVM, M extends BaseItemAdapterDelegate.VH> implements AdapterDelegate<T, M> {
    private static final String className = BaseItemAdapterDelegate.class.getSimpleName();

    protected LayoutInflater layoutInflater;
    protected Activity activity;

    public BaseItemAdapterDelegate(Activity activity) {
        this.activity = activity;
        layoutInflater = activity.getLayoutInflater();
    }

    @Override
    public int getViewType() {
        // View type 1; DownCountAdapterDelegate overrides it with 0.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // Creates the base VH, so it fits only subclasses whose holder type M is VH itself, unless
        // they override this method.
        return new VH(layoutInflater.inflate(R.layout.sdk_finance_shelf_item, parent, false));
    }

    @Override
    public void bindViewHolder(final M holder, final T baseItemVM, List<Object> payloads) {
        // Every field is rebound, empty ones included, so a recycled row never keeps text from its
        // previous product.
        bindText(holder.titleName, baseItemVM.getTitle());
        bindText(holder.text1, baseItemVM.getStyledText1());
        bindText(holder.text2, baseItemVM.getText2());
        bindText(holder.text3, baseItemVM.getText3());
        bindText(holder.tag1, baseItemVM.getTag1());
        bindText(holder.tag2, baseItemVM.getTag2());
        bindText(holder.tag3, baseItemVM.getTag3());

        // TopTags
        bindTags(baseItemVM.getTopTags(), holder.titleArea);

        // 点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands off to the overridable onItemClick, passing the item captured at this
                // bind.
                onItemClick(baseItemVM);
            }
        });
    }

    protected void onItemClick(T baseItemVM) {
        // Opens the product URL first, then logs the click twice: to PointSDK with the code as
        // productid, and to SkylineHelper with the code and the classify id as a string.
        WebViewSDK.openUrl(activity, baseItemVM.getUrl());

        Map<String, String> param = new HashMap<>();
        param.put("productid", baseItemVM.getCode());
        PointSDK.trackEventWithParams("SdkHomeProductClick", param);

        HashMap<String, String> param2 = new HashMap<>();
        param2.put("lc_product_code", baseItemVM.getCode());
        param2.put("lc_product_type", baseItemVM.getClassifyId() + "");
        SkylineHelper.logEventWithParams("finance_wcb_recommend_product_click", param2);
    }

    /**
     * 产品title，动态tag
     */
    protected void bindTags(List<BaseItemVM.TagVM> tags, LinearLayout titleArea) {
        // titleArea is null when the layout has no llTitle view, and then no dynamic tags are
        // shown.
        if (titleArea == null) {
            return;
        }
        // remove added tags, keep the first child
        int count = titleArea.getChildCount();
        // Removes children from the last one down to index 1, so indices stay valid during removal
        // and child 0 stays in place; with 3 children it removes index 2, then index 1.
        for (int i = count - 1; i > 0; i--) {
            View v = titleArea.getChildAt(i);
            if (v != null) {
                titleArea.removeView(v);
            }
        }
        // Old tags are cleared before this check, so an item with no tags still wipes the previous
        // row's tags.
        if (tags == null || tags.size() <= 0) {
            return;
        }

        TextView tvTitle;
        for (BaseItemVM.TagVM tagVM : tags) {
            // Null or whitespace-only labels produce no view.
            if (tagVM.label == null || tagVM.label.trim().length() == 0) {
                continue;
            }
            tvTitle = new TextView(activity);
            tvTitle.setText(tagVM.label);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Left margin only, to space each tag from the view before it.
            layoutParams.setMargins(activity.getResources()
                    .getDimensionPixelSize(R.dimen.fin_sdk_size6), 0, 0, 0);
            setTagBackground(tvTitle, tagVM);

            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setSingleLine();
            // getDimensionPixelSize already returns pixels, so the size is set with
            // COMPLEX_UNIT_PX to avoid scaling it a second time as sp.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources()
                    .getDimensionPixelSize(R.dimen.fin_sdk_txtSize9));
            // A textColor of 0 means unset and falls back to white, so fully transparent text
            // cannot be chosen.
            tvTitle.setTextColor(tagVM.textColor == 0 ? Color.WHITE : tagVM.textColor);
            tvTitle.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.fin_sdk_size4),
                    0, activity.getResources().getDimensionPixelSize(R.dimen.fin_sdk_size4), 0);
            tvTitle.setLayoutParams(layoutParams);
            titleArea.addView(tvTitle);
        }
    }

    protected void setTagBackground(TextView tvTitle, BaseItemVM.TagVM tagVM) {
        // When both colours are 0 the stock label drawable is used; if either one is set, a
        // drawable is built from them.
        if (tagVM.backgroundColor == 0 && tagVM.frameColor == 0) {
            tvTitle.setBackgroundResource(R.drawable.sdk_finance_shelf_list_label);
        } else {
            tvTitle.setBackgroundDrawable(createTagBackground(tagVM.backgroundColor,
                    tagVM.frameColor));
        }
    }

    /*
     * gradient shape background
     */
    protected Drawable createTagBackground(int bgColor, int fmColor) {
        // Border width is 1dp converted to pixels, for example 3 px at density 3.0, and the same
        // value serves as the corner radius.
        int borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                activity.getResources().getDisplayMetrics());
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(borderWidth);
        // A colour of 0 counts as absent: fmColor 0 gives no stroke and bgColor 0 gives no fill,
        // so bgColor 0 with a frame colour yields an outline-only tag.
        if (fmColor != 0) {
            gd.setStroke(borderWidth, fmColor);
        }
        if (bgColor != 0) {
            gd.setColor(bgColor);
        }
        return gd;
    }

    protected void bindText(TextView textView, CharSequence text) {
        // Skips fields whose view the inflated layout does not contain.
        if (textView != null) {
            textView.setText(text);
            // TextUtils.isEmpty treats null and zero-length text alike, and either one hides the
            // view with GONE so it takes no space.
            textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    public static class VH extends RecyclerView.ViewHolder {
        /**
         * Any of these can be null if the inflated layout lacks the matching id; bindText and
         * bindTags check for that.
         */
        protected TextView text1, text2, text3;
        protected TextView tag1, tag2, tag3;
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
