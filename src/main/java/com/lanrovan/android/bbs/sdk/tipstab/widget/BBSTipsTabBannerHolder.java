/*
 * Shows up to five banner images in a ViewPager that loops, with a dot indicator and automatic
 * paging, or a shimmer placeholder when there is no banner data. BannerAdapter adds one copy page
 * at each end: page 0 repeats the last banner and the final page repeats the first.
 * keepPageInBounds jumps from a copy to the matching real page, and toIndicatorPosition maps any
 * pager page to a dot index. The touch listener is shared by the pager and every page view, so the
 * isTouching flag it sets can pause the auto-advance loop during a drag. setBannerData rebuilds
 * the pages and dots, and setLoading switches the shimmer.
 */
package com.lanrovan.android.bbs.sdk.tipstab.widget;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalvotra.point.PointSDK;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSBannerData;
import com.lanrovan.android.bbs.sdk.utils.BBSDensityUtil;
import com.lanrovan.android.bbs.sdk.utils.BBSLaunchUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSViewUtils;
import com.lanrovan.android.bbs.sdk.widget.CustomShimmerFrameLayout;

import java.util.HashMap;
import java.util.Map;

public class BBSTipsTabBannerHolder extends RecyclerView.ViewHolder {

    /**
     * Data for the banners shown now; setBannerData compares it by reference.
     */
    private BBSBannerData bannerData;

    private RelativeLayout normalLayout;
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * Solid dot laid over the faded dots in indicatorLayout and slid sideways by setTranslationX
     * to mark the current page.
     */
    private View indicatorView;
    private BannerAdapter adapter;

    private View emptyLayout;
    private CustomShimmerFrameLayout shimmerLayout;

    /**
     * True from the first touch event until ACTION_UP or ACTION_CANCEL. The auto-advance runnable
     * skips its page turn while this is set.
     */
    private boolean isTouching;

    private Handler handler = new Handler();

    public BBSTipsTabBannerHolder(View itemView) {
        super(itemView);
        setupViews();
        setupShimmer();
        // Builds the first state from bannerData, which has not been set yet, so the holder starts
        // empty or loaded depending on BBSBannerData.isEmpty.
        updateVisibility();
    }

    private void setupViews() {
        normalLayout = itemView.findViewById(R.id.tips_tab_normal_layout);
        viewPager = itemView.findViewById(R.id.banner_view_pager);
        indicatorLayout = itemView.findViewById(R.id.indicator_layout);

        indicatorView = createIndicatorView();
        normalLayout.addView(indicatorView);
        RelativeLayout.LayoutParams indicatorViewLp = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
        // The indicator aligns to the top-left corner of the dot row, so a translation of zero
        // puts it on the first dot.
        indicatorViewLp.addRule(RelativeLayout.ALIGN_TOP, indicatorLayout.getId());
        indicatorViewLp.addRule(RelativeLayout.ALIGN_LEFT, indicatorLayout.getId());
        indicatorView.setVisibility(View.GONE);
        indicatorLayout.setVisibility(View.GONE);

        adapter = new BannerAdapter();

        viewPager.setAdapter(adapter);
        viewPager.setOnTouchListener(touchListener);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // One indicator step of 20dp is an 8dp dot plus the 12dp right margin that showBanners
            // puts after every dot but the last.
            private final int pageMargin = BBSDensityUtil.dip2px(itemView.getContext(), 20);

            @Override
            public void onPageSelected(int position) {
                indicatorView.setTranslationX(toIndicatorPosition(position) * pageMargin);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // With 3 banners the count is 5 and page 3 is the last real page. Scrolling from
                // it toward copy page 4 moves the indicator from dot 2 back to dot 0 as
                // positionOffset goes from 0 to 1, so it arrives where the jump to page 1 leaves
                // it.
                if (position == adapter.getCount() - 2) {
                    indicatorView.setTranslationX(toIndicatorPosition(position) * (1 - positionOffset) * pageMargin);
                } else if (position == 0) {
                    // Page 0 is the copy of the last banner. Scrolling from it to page 1 slides
                    // the indicator from the last dot, (n-1)*margin, down to dot 0.
                    indicatorView.setTranslationX((1 - positionOffset) * (adapter.getBannerCount() - 1) * pageMargin);
                } else {
                    indicatorView.setTranslationX((toIndicatorPosition(position) + positionOffset) * pageMargin);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // At the start of a drag, a pager resting on a copy page is moved to its real
                // page, so the user can keep scrolling past either end.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    keepPageInBounds();
                }
            }
        });
        // Auto-advance the banner every 5 seconds while attached and not being touched
        normalLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean attached;

            @Override
            public void onViewAttachedToWindow(View v) {
                attached = true;
                // Clears any loop left from an earlier attach so that only one loop runs after the
                // view is attached again.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (attached) {
                            if (adapter.getCount() > 0 && !isTouching) {
                                keepPageInBounds();
                                int currentItem = viewPager.getCurrentItem();
                                // From the last real page the target becomes page 1, the first
                                // real banner, and not the copy page after it.
                                if (currentItem == adapter.getCount() - 2) {
                                    currentItem = 0;
                                }
                                viewPager.setCurrentItem(currentItem + 1, true);
                            }
                            // The loop keeps posting itself every 5 seconds until a run finds
                            // attached false, which happens after the view is detached.
                            handler.postDelayed(this, 5000);
                        }
                    }
                }, 5000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                attached = false;
            }
        });
    }

    private View.OnTouchListener touchListener = (view, event) -> {
        int action = event.getAction();
        isTouching = (action != MotionEvent.ACTION_CANCEL && action != MotionEvent.ACTION_UP);
        // Returns false, so the event still goes on to the pager or page view that gets it.
        return false;
    };


    // Jumps from the wrap-around pages at both ends to the matching real page
    private void keepPageInBounds() {
        if (adapter == null || adapter.getCount() == 0) return;
        if (viewPager.getCurrentItem() == 0) {
            // For 3 banners (count 5), page 0 goes to page 3 and page 4 goes to page 1. The jumps
            // have no animation, so the same image stays on screen.
            viewPager.setCurrentItem(adapter.getCount() - 2, false);
        }
        if (viewPager.getCurrentItem() == adapter.getCount() - 1) {
            viewPager.setCurrentItem(1, false);
        }
    }

    /**
     * Maps a pager page to a 0-based dot index, sending each copy page to the index of the banner
     * it repeats. For 3 banners, page 4 gives 0, page 0 gives 2, and page 2 gives 1.
     */
    private int toIndicatorPosition(int position) {
        if (position == adapter.getCount() - 1) {
            position = 1;
        }
        if (position == 0) {
            position = adapter.getCount() - 2;
        }
        return position - 1;
    }


    private void setupShimmer() {
        emptyLayout = itemView.findViewById(R.id.empty_layout);

        shimmerLayout = itemView.findViewById(R.id.shimmer_layout);
        itemView.findViewById(R.id.empty_view)
                .setBackground(BBSViewUtils.ShimmerUtils.createRoundedShimmerDrawable(itemView.getContext(), 2));
        BBSViewUtils.ShimmerUtils.hideShimmer(shimmerLayout);
    }

    private void showBanners() {
        normalLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);

        adapter.updateData(bannerData, touchListener);
        // Starts on page 1, the first real banner, because page 0 is the copy of the last one.
        viewPager.setCurrentItem(1, false);

        // With one banner no dots are shown. The pager still has three pages: the banner and its
        // two copies.
        if (adapter.getBannerCount() > 1) {
            indicatorView.setVisibility(View.VISIBLE);
            indicatorLayout.setVisibility(View.VISIBLE);
            // Dots from earlier data are removed so that each rebuild creates exactly one dot per
            // banner.
            indicatorLayout.removeAllViews();
            for (int i = 0; i < adapter.getBannerCount(); i++) {
                View view = createDotView();
                indicatorLayout.addView(view);
                if (i != adapter.getBannerCount() - 1) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
                    lp.rightMargin = BBSDensityUtil.dip2px(itemView.getContext(), 12);
                    view.setLayoutParams(lp);
                }
            }
        } else {
            indicatorView.setVisibility(View.GONE);
            indicatorLayout.setVisibility(View.GONE);
        }
    }

    private void showEmpty() {
        normalLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    private void updateVisibility() {
        if (BBSBannerData.isEmpty(bannerData)) {
            showEmpty();
        } else {
            showBanners();
        }
    }

    public void setBannerData(BBSBannerData data) {
        // Only a different object triggers a rebuild. Passing the same instance again after
        // changing its contents does nothing.
        if (bannerData != data) {
            bannerData = data;
            updateVisibility();
        }
    }

    public void setLoading(boolean isLoading) {
        if (isLoading) {
            BBSViewUtils.ShimmerUtils.showShimmer(shimmerLayout);
        } else {
            BBSViewUtils.ShimmerUtils.hideShimmer(shimmerLayout);
        }
    }

    private View createDotView() {
        int size = BBSDensityUtil.dip2px(itemView.getContext(), 8);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(size / 2);
        View view = new View(itemView.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        view.setBackground(drawable);
        // Faded dot; the fully opaque indicator from createIndicatorView has the same size and
        // shape and covers one of these dots.
        view.setAlpha(0.4f);
        return view;
    }

    private View createIndicatorView() {
        int size = BBSDensityUtil.dip2px(itemView.getContext(), 8);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(size / 2);
        View view = new View(itemView.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        view.setBackground(drawable);
        return view;
    }

    /**
     * Serves banner pages plus the two wrap-around copies and forwards touches from each page to
     * the holder's touch listener.
     */
    static class BannerAdapter extends PagerAdapter {

        private BBSBannerData bannerData;
        private View.OnTouchListener touchListener;

        private BannerAdapter() {}

        private void updateData(BBSBannerData data, View.OnTouchListener updateTouchStatus) {
            bannerData = data;
            touchListener = updateTouchStatus;
            notifyDataSetChanged();
        }

        // Two extra pages at the ends let the pager wrap around
        @Override
        public int getCount() {
            return BBSBannerData.isEmpty(bannerData) ? 0 : (getBannerCount() + 2);
        }

        private int getBannerCount() {
            // At most 5 banners are shown. Any further entries in the list are ignored.
            return BBSBannerData.isEmpty(bannerData) ? 0 : Math.min(5, bannerData.banners.size());
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page after
            // notifyDataSetChanged, so new data replaces the old images.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(container.getContext());
            simpleDraweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(simpleDraweeView);

            final BBSBannerData.BannersBean bannersBean;
            // For n banners, page 0 shows banner n-1, page n+1 shows banner 0, and page p shows
            // banner p-1.
            if (position == 0) {
                bannersBean = bannerData.banners.get(getBannerCount() - 1);
            } else if (position == getBannerCount() + 1) {
                bannersBean = bannerData.banners.get(0);
            } else {
                bannersBean = bannerData.banners.get(position - 1);
            }

            GenericDraweeHierarchy genericDraweeHierarchy = GenericDraweeHierarchyBuilder
                    .newInstance(container.getResources())
                    .setPlaceholderImage(R.mipmap.bbs_banner_default_img)
                    .setFailureImage(R.mipmap.bbs_banner_default_img)
                    .build();
            simpleDraweeView.setHierarchy(genericDraweeHierarchy);
            simpleDraweeView.setImageURI(BBSUrlUtils.formatUrl(bannersBean.iconUrl));
            simpleDraweeView.setOnClickListener(v -> onItemClick(position, bannersBean, v));
            // A page with a click listener can receive the touch stream itself, so it passes each
            // event on to the shared listener to keep isTouching up to date.
            simpleDraweeView.setOnTouchListener((v, event) -> dispatchTouch(v, event));

            return simpleDraweeView;
        }

        static void onItemClick(int position, BBSBannerData.BannersBean bannersBean, View view) {
            Map<String, String> params = new HashMap<>();
            // The tracked index is the pager page. Real banners report 1 to n, and a click on a
            // copy page reports 0 or n+1.
            params.put("index", String.valueOf(position));
            params.put("url", bannersBean.url);
            PointSDK.trackEventWithParams("tips_banner", params);

            BBSLaunchUtils.openUrl(view.getContext(), bannersBean.url);
        }

        private boolean dispatchTouch(View view, MotionEvent event) {
            if (touchListener != null) {
                touchListener.onTouch(view, event);
            }
            return false;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object instanceof SimpleDraweeView) {
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) object;
                // Removes the view only if this container holds it.
                if (simpleDraweeView.getParent() != null &&
                        simpleDraweeView.getParent() == container) {
                    container.removeView(simpleDraweeView);
                }
            }
        }
    }
}
