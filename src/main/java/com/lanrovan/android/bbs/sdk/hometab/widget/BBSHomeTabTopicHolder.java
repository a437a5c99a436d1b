/*
 * Shows one RecyclerView row holding a horizontal strip of topic cards, or shimmer placeholders
 * while no topic data is bound. The constructor looks up the views, fills the shimmer area with
 * five placeholder blocks and starts in the placeholder state. `bindTopic` switches between
 * placeholders and up to six real cards plus a trailing "more" card, all built in code.
 * `setLoading` only starts or stops the shimmer animation and does not change which area is
 * visible. Taps on a card, the "more" card or the header arrow log a tracking event and open a URL
 * or the topic list, but only when the view's context is an Activity.
 */
package com.lanrovan.android.bbs.sdk.hometab.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSTopic;
import com.lanrovan.android.bbs.sdk.utils.BBSDensityUtil;
import com.lanrovan.android.bbs.sdk.utils.BBSLaunchUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSNeutronLaunchUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSViewUtils;
import com.lanrovan.android.bbs.sdk.widget.CustomShimmerFrameLayout;

import java.util.HashMap;
import java.util.Map;

public class BBSHomeTabTopicHolder extends RecyclerView.ViewHolder {

    public static int getLayoutId() {
        return R.layout.bbs_home_tab_topic_item;
    }

    private HorizontalScrollView scrollView;
    private LinearLayout contentLayout;

    private CustomShimmerFrameLayout shimmerLayout;
    private LinearLayout shimmerContent;

    /**
     * Compared by reference in `bindTopic`, so passing the same instance again does not rebuild
     * the cards.
     */
    private BBSTopic topic;
    /**
     * Starts false and mirrors whether the shimmer animation is running, so `setLoading` acts only
     * on a real change.
     */
    private boolean loading;

    public BBSHomeTabTopicHolder(View itemView) {
        super(itemView);
        bindViews();
    }

    private void bindViews() {
        scrollView = (HorizontalScrollView) findViewById(R.id.scrollview);
        contentLayout = (LinearLayout) findViewById(R.id.horizontal_content);

        shimmerLayout = (CustomShimmerFrameLayout) findViewById(R.id.horizontal_content_shimmer);
        shimmerContent = (LinearLayout) findViewById(R.id.shimmer_content);

        // Stops the animation at construction so the view matches `loading == false`; otherwise a
        // first `setLoading(false)` would be skipped as unchanged while the shimmer kept running.
        BBSViewUtils.ShimmerUtils.hideShimmer(shimmerLayout);
        addShimmerPlaceholders();

        // The placeholder strip stays visible until `bindTopic` receives a topic with non-null
        // data.
        showShimmer();
    }

    public void bindTopic(BBSTopic bbsTopic) {
        // Rebinding the same object does nothing, so the strip is rebuilt only when a different
        // object arrives.
        if (topic != bbsTopic) {
            this.topic = bbsTopic;
            // A null topic or null data list falls back to placeholders; an empty list still shows
            // the strip, holding only the "more" card.
            if (topic != null && topic.data != null) {
                showTopics();
            } else {
                showShimmer();
            }
        }
    }

    public void setLoading(boolean isLoading) {
        if (loading != isLoading) {
            this.loading = isLoading;
            if (isLoading) {
                BBSViewUtils.ShimmerUtils.showShimmer(shimmerLayout);
            } else {
                BBSViewUtils.ShimmerUtils.hideShimmer(shimmerLayout);
            }
        }
    }

    private void addShimmerPlaceholders() {
        // Skips rebuilding when exactly five children already exist, so repeated calls never stack
        // placeholders.
        if (shimmerContent.getChildCount() != 5) {
            shimmerContent.removeAllViews();
            for (int i = 0; i < 5; i++) {
                shimmerContent.addView(createPlaceholderView());
            }
        }
    }

    private void showShimmer() {
        scrollView.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.VISIBLE);
        // The arrow is given no click handler while placeholders show, so it does nothing until
        // topics are bound.
        findViewById(R.id.home_tab_item_arrow)
                .setOnClickListener(null);
    }

    private void showTopics() {
        scrollView.setVisibility(View.VISIBLE);
        shimmerLayout.setVisibility(View.GONE);

        // Old cards are cleared first because each bind rebuilds every child; without this, cards
        // would pile up across binds.
        contentLayout.removeAllViews();

        // At most 6 topics, followed by the "more" entry
        for (int index = 0; index < Math.min(6, topic.data.size()); index++) {
            // For example, 10 topics give 6 cards plus the "more" card, 7 children in total; 2
            // topics give 3.
            contentLayout.addView(createTopicItem(topic.data.get(index)));
        }

        contentLayout.addView(createMoreItem());
        findViewById(R.id.home_tab_item_arrow)
                .setOnClickListener(v -> onArrowClicked(v));
    }

    final void onArrowClicked(View v) {
        launchMoreTopics();
    }

    private View createMoreItem() {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        LinearLayout.LayoutParams lpR = createItemLayoutParams();
        // Only this last item gets a right margin, so the strip ends with 16dp of space after it.
        // Every item, this one included, gets a 16dp left margin from `createItemLayoutParams`.
        lpR.rightMargin = BBSDensityUtil.dip2px(getContext(), 16);
        relativeLayout.setLayoutParams(lpR);
        relativeLayout.setBackground(createMoreBackground());

        LinearLayout linearLayout = new LinearLayout(getContext());
        relativeLayout.addView(linearLayout);
        // Read after `addView`, because the RelativeLayout supplies default RelativeLayout params
        // at that point. Before the add it would return null, and the cast would fail with a
        // different type.
        RelativeLayout.LayoutParams lpL = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        lpL.addRule(RelativeLayout.CENTER_IN_PARENT);
        linearLayout.setLayoutParams(lpL);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);

        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.mipmap.bbs_home_tab_topic_more);
        linearLayout.addView(imageView);

        TextView textView = new TextView(getContext());
        textView.setText("查看更多");
        textView.setTextSize(12);
        textView.setTextColor(Color.parseColor("#C0C3CB"));
        linearLayout.addView(textView);
        // As above, the params exist only after the TextView is added to the LinearLayout, which
        // is why the add comes first.
        LinearLayout.LayoutParams lpT = (LinearLayout.LayoutParams) textView.getLayoutParams();
        lpT.topMargin = BBSDensityUtil.dip2px(getContext(), 6);
        textView.setLayoutParams(lpT);

        relativeLayout.setOnClickListener(v -> onMoreLinkClicked(v));

        return relativeLayout;
    }

    private void onMoreLinkClicked(View v) {
        launchMoreTopics();
    }

    private View createTopicItem(BBSTopic.DataBean bean) {
        RelativeLayout rootView = new RelativeLayout(getContext());
        rootView.setLayoutParams(createItemLayoutParams());

        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
        simpleDraweeView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getContext().getResources())
                .setRoundingParams(RoundingParams.fromCornersRadius(BBSDensityUtil.dip2px(getContext(), 3)))
                .build();
        simpleDraweeView.setHierarchy(hierarchy);
        // The background URL passes through `BBSUrlUtils.formatUrl` before Fresco loads it;
        // corners are rounded to 3dp to match the card.
        simpleDraweeView.setImageURI(BBSUrlUtils.formatUrl(bean.backgroundUrl));
        rootView.addView(simpleDraweeView);


        TextView title = new TextView(getContext());
        title.setTextColor(Color.WHITE);
        title.setMaxLines(2);
        title.setTextSize(15);
        // Adds 4dp of extra line spacing while keeping the TextView's current spacing multiplier.
        title.setLineSpacing(BBSDensityUtil.dip2px(itemView.getContext(), 4), title.getLineSpacingMultiplier());
        title.setText(bean.title);
        title.setGravity(Gravity.CENTER);
        title.setEllipsize(TextUtils.TruncateAt.END);
        rootView.addView(title);
        RelativeLayout.LayoutParams lpTitle = (RelativeLayout.LayoutParams) title.getLayoutParams();
        lpTitle.addRule(RelativeLayout.CENTER_IN_PARENT);
        // A 105dp width inside the 140dp card makes long titles wrap, capped at two lines with an
        // end ellipsis.
        lpTitle.width = BBSDensityUtil.dip2px(getContext(), 105);
        title.setLayoutParams(lpTitle);

        // The corner label is built only for a non-empty `propertyLabelDesc`; it is a 38x18dp box
        // pinned to the card's top-right.
        if (!TextUtils.isEmpty(bean.propertyLabelDesc)) {
            RelativeLayout descRootView = new RelativeLayout(getContext());
            descRootView.setBackgroundResource(R.mipmap.bbs_topic_desc_bg);

            TextView desc = new TextView(getContext());
            desc.setTextColor(Color.WHITE);
            desc.setTextSize(11);
            desc.setText(bean.propertyLabelDesc);
            descRootView.addView(desc);
            // The centering rule is added to the params object the TextView already holds, so no
            // `setLayoutParams` call follows.
            RelativeLayout.LayoutParams lpDesc = (RelativeLayout.LayoutParams) desc.getLayoutParams();
            lpDesc.addRule(RelativeLayout.CENTER_IN_PARENT);

            rootView.addView(descRootView);
            RelativeLayout.LayoutParams lpDescRootView = (RelativeLayout.LayoutParams) descRootView.getLayoutParams();
            lpDescRootView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lpDescRootView.width = BBSDensityUtil.dip2px(getContext(), 38);
            lpDescRootView.height = BBSDensityUtil.dip2px(getContext(), 18);
            descRootView.setLayoutParams(lpDescRootView);
        }

        // The lambda captures this card's `bean`, so each card opens its own URL.
        rootView.setOnClickListener(v -> onTopicClicked(bean, v));

        return rootView;
    }

    final void onTopicClicked(BBSTopic.DataBean bean, View v) {
        // When the context is not an Activity, the tap is ignored and no tracking event is sent.
        if(getContext() instanceof Activity) {
            Map<String, String> params = new HashMap<>();
            // The index is the holder's adapter position, meaning the row, so every card in this
            // row reports the same value. It is -1 (`NO_POSITION`) when the holder has no
            // position.
            params.put("index", String.valueOf(getAdapterPosition()));
            PointSDK.trackEventWithParams("home_topic", params);
            BBSLaunchUtils.openUrl(getContext(), BBSUrlUtils.formatUrl(bean.url));
        }
    }

    /**
     * Placeholders use the same 140x72dp size and 16dp left margin as real cards, so the layout
     * does not jump when topics replace them.
     */
    private View createPlaceholderView() {
        View view = new View(getContext());
        view.setLayoutParams(createItemLayoutParams());
        view.setBackground(BBSViewUtils.ShimmerUtils.createRoundedShimmerDrawable(getContext(), 3));
        return view;
    }

    private Drawable createMoreBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.parseColor("#F6F7F9"));
        gradientDrawable.setCornerRadius(BBSDensityUtil.dip2px(getContext(), 3));
        return gradientDrawable;
    }

    private LinearLayout.LayoutParams createItemLayoutParams() {
        // Every card, placeholder and "more" item shares this 140x72dp size with a 16dp left
        // margin.
        int width = BBSDensityUtil.dip2px(getContext(), 140);
        int height = BBSDensityUtil.dip2px(getContext(), 72);

        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        lp.leftMargin = BBSDensityUtil.dip2px(getContext(), 16);
        return lp;
    }

    private void launchMoreTopics() {
        // The Activity check guards the cast needed by `openTopics`; both the arrow and the "more"
        // card go through this method.
        if(getContext() instanceof Activity) {
            PointSDK.trackEvent("home_topic_more");
            BBSNeutronLaunchUtils.openTopics((Activity) getContext());
        }
    }

    private View findViewById(int id) {
        return itemView.findViewById(id);
    }

    private Context getContext() {
        return itemView.getContext();
    }
}
