/*
 * Shows the home banner carousel. initViews links the pager to the Indicator, sets sizes and loads
 * cached banners, and refresh fetches remote ones. Both paths end in applyBanners, which builds or
 * reuses the adapter and turns auto scroll and the indicator on or off by item count. Only remote
 * results are counted as exposures, with one tracking event per non-null item. Taps on items come
 * back through onClick, which reports them and passes the item's link to the SDK click handler.
 */
package com.lanrovan.android.djcube.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.djcube.R;
import com.lanrovan.android.djcube.DJCubeSDKManager;
import com.lanrovan.android.djcube.component.adapter.NetworkCarouselAdapter;
import com.lanrovan.android.djcube.entity.Clickable;
import com.lanrovan.android.djcube.entity.ServerResult;
import com.lanrovan.android.djcube.entity.ServerTab;
import com.lanrovan.android.djcube.entity.request.ServiceRequest;
import com.lanrovan.android.djcube.util.PointUtil;
import com.lanrovan.android.djcube.util.ScreenUtil;
import com.lanrovan.lib.common.utils.ViewUtils;

import java.util.List;

public class CarouselView extends ViewModuleImpl implements View.OnClickListener {

    /**
     * Height of the whole view as a fraction of screen width; on a 1080px-wide screen onMeasure
     * gives (int)(0.32533333 × 1080) = 351px.
     */
    private static float bannerHeightRatio = 0.32533333f;
    /**
     * Height of the pager alone as a fraction of screen width, for example (int)(0.21333334 ×
     * 1080) = 230px on a 1080px-wide screen.
     */
    private static float itemHeightRatio = 0.21333334f;
    private AutoScrollViewPager viewPager;
    private NetworkCarouselAdapter adapter;
    /**
     * Loop flag the current adapter was built with; applyBanners compares it with the new result
     * to decide whether the adapter must be recreated.
     */
    private boolean adapterInfinite;
    private Indicator indicator;

    public CarouselView(Context context) {
        super(context);
    }

    public CarouselView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarouselView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured height ignores heightMeasureSpec and always follows screen width, so the
        // parent's height constraint has no effect on it.
        setMeasuredDimension(widthMeasureSpec,(int)(bannerHeightRatio * ScreenUtil.getScreenWidth(getContext())));
    }

    @Override
    public int getResourceId() {
        return R.layout.view_carousel_view;
    }

    @Override
    public void initViews() {
        viewPager = (AutoScrollViewPager)findViewById(R.id.ViewPager_Carousel);
        indicator = (Indicator)findViewById(R.id.Indicator);
        indicator.setupWithViewPager(viewPager);
        viewPager.setInterval(4000);
        // The pager height is set in a posted Runnable, so it runs later on the UI thread and
        // overrides whatever height the layout file gave the pager.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                params.height = (int) (itemHeightRatio * ScreenUtil.getScreenWidth(getContext()));
                viewPager.setLayoutParams(params);
            }
        });
        // Cached banners are requested as soon as the views exist, so something can appear before
        // refresh is called.
        loadCache();
    }

    private void applyBanners(ServerResult result) {
        // Null or empty results return early and leave any banners shown before in place.
        if(result == null || result.materials == null || result.materials.isEmpty()) return;
        setShown(true);
        List<ServerTab> list = result.materials;
        // a single banner is shown without looping or auto scroll
        boolean infinite = list.size() == 1 ? false : true;
        // The adapter is rebuilt when the infinite-loop flag changes between results.
        // Otherwise later results only replace its items.
        if(adapter == null || adapterInfinite != infinite) {
            adapter = (NetworkCarouselAdapter)new NetworkCarouselAdapter(getContext(), this)
                    .setInfiniteLoop(infinite);
            adapterInfinite = infinite;
            viewPager.setAdapter(adapter);
        }
        adapter.setItems(list);
        // The indicator gets one dot per real item, not one per looped page.
        setMaxCount(list.size());
        if(infinite){
            viewPager.startAutoScroll();
            viewPager.setAutoScrollDurationFactor(4);
            ViewUtils.show(indicator);
        } else{
            viewPager.stopAutoScroll();
            ViewUtils.hide(indicator);
        }
    }

    private void setMaxCount(int count) {
        indicator.setMaxCount(count);
    }

    @Override
    public void showRemote(Object result) {
        handleResult((ServerResult)result);
    }

    @Override
    public void showCache(Object cache) {
        handleCache((ServerResult)cache);
    }

    /**
     * Tracking checks for emptiness itself, so an empty remote result records nothing and changes
     * nothing on screen.
     */
    public void handleResult(ServerResult result) {
        trackExposure(result);
        applyBanners(result);
    }

    /**
     * Cached results skip exposure tracking, so replaying the cache at start does not count the
     * same banners again.
     */
    public void handleCache(ServerResult cache) {
        applyBanners(cache);
    }

    @Override
    public void loadCache() {
        // Cache and remote loads both use the address from getUrl, so they deliver data for the
        // same banner location.
        loadCacheByClass(getUrl(), ServerResult.class);
    }

    @Override
    public void refresh() {
        loadRemote(getUrl(), ServerResult.class);
    }

    private void trackExposure(ServerResult result) {
        if(result == null || result.materials == null || result.materials.isEmpty()) {
            return;
        }
        for (ServerTab item:result.materials) {
            // Duplicate items each produce their own event; null entries are skipped.
            if(item != null) PointUtil.trackKeyValue("advertFirstBar_show", "wjf_advert_id_new", item.typeCode);
        }
    }

    private String getUrl() {
        return ServiceRequest.buildLocationUrl("/dj/operation/v1/single", "HOME_BANNER");
    }

    @Override
    public void onClick(View v) {
        // Any exception from the adapter, reporting or click listener is caught and logged.
        try {
            if(adapter == null) return;
            // getTab maps the tapped view back to its item; a null return means nothing is
            // reported and no link is opened.
            ServerTab item = adapter.getTab(v);
            if(item != null) {
                PointUtil.reportSkyline("advertFirstBar", "wjf_advert_id_new", item.typeCode);
                PointUtil.reportPointSdk("advertFirstBar", "wjf_advert_id", item.typeCode);
                DJCubeSDKManager.getInstance().getClickHandler().onClick(new Clickable(item.linkUrl, !item.isLoginFree(),false));
            }
        }catch(Exception e){
            Log.e("CarouselView", "onClick failed", e);
        }
    }
}
