/*
 * Builds a finance product list whose list header holds a rotating banner, an announcement strip,
 * a function bar and a paged image gallery, each filled through public setter methods;
 * injectPresenter builds an OtherFinancePresenter around this fragment.
 * onConvertRawDataToDisplayItems flattens classified product data into display items, and
 * FinanceListAdapter turns each item type into a reused or newly built row view. When any product
 * has type 0, a one-second ticker advances the clock of every such item, rewrites the countdown
 * text of rows on screen through weakly held views registered at bind time, and asks for a data
 * refresh once an item's clock passes its start time. Banner and product clicks are recorded as
 * named actions with small key-value maps.
 */
package com.jalvotra.financessdk.app.fragment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.FinanceWebViewSDK;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.presenter.AbListFragmentPresenter;
import com.jalvotra.financessdk.app.presenter.OtherFinancePresenter;
import com.jalvotra.financessdk.data.BannerInfo;
import com.jalvotra.financessdk.data.DisplayItem;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.jalvotra.financessdk.utils.SDKLog;
import com.jalvotra.financessdk.widget.FpNormalView;
import com.jalvotra.financessdk.widget.FpPieView;
import com.jalvotra.financessdk.widget.FpTimeView;
import com.jalvotra.financessdk.widget.bulletin.AnnounceView;
import com.jalvotra.financessdk.widget.convenientbanner.BannerImageHolder;
import com.finance.shelf.presentation.widget.convenientbanner.ConvenientBanner;
import com.finance.shelf.presentation.widget.convenientbanner.holder.CBViewHolderCreator;
import com.jalvotra.financessdk.widget.functionbar.FunctionBar;
import com.sdk.finances.http.model.AnnounceBean;
import com.finance.shelf.data.entity.BannerListBean.BannerBean;
import com.sdk.finances.http.model.FpClassifyBean;
import com.finance.shelf.data.entity.FpItemBean;
import com.sdk.finances.http.model.HomeFuncListBean;
import com.finance.shelf.data.entity.HomeFuncStatusBean;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.extension.util.DimenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class OtherFinanceFragment extends BannerFpListFragment {

    /**
     * Records a product click as the SdkHomeProductClick action carrying only the product code
     * under productid; the position argument does not go into the record.
     */
    @Override
    protected void recordItemClickAction(String code, int position) {
        Map<String, String> information = new HashMap<>();
        information.put("productid", code);
        JalvotraFundEnv.getActionRecord().record("SdkHomeProductClick", information);
    }

    @Override
    protected AbListFragmentPresenter injectPresenter() {
        return new OtherFinancePresenter(this);
    }

    /**
     * The external listener hears about the list view first; then the shelf header is inflated,
     * its four widgets are bound to the fields that the setters below depend on, and the banner is
     * wired before the header is attached.
     */
    @Override
    protected void onSetupListView(ListView listView) {
        if (onListViewReadyListener != null) {
            onListViewReadyListener.onListViewReady(listView);
        }

        View header = View.inflate(getActivity(), R.layout.fin_sdk_fp_list_header_shelf, null);

        convenientBanner = (ConvenientBanner) header.findViewById(R.id.banner);
        announceView = (AnnounceView) header.findViewById(R.id.announce);
        functionBar = (FunctionBar) header.findViewById(R.id.function);
        viewPager = (ViewPager) header.findViewById(R.id.gallery);

        // This list object is later handed by reference to GalleryAdapter, so it must exist before
        // setBanners runs and is only ever refilled, not replaced.
        banners = new ArrayList<BannerBean>();
        // A default BannerInfo is added before setPages so the list handed to ConvenientBanner
        // already holds an entry before real banner data arrives.
        bannerInfos.add(BannerInfo.createDefault());
        convenientBanner.setPageIndicator(new int[] {});
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return createBannerImageHolder();
            }

            public BannerImageHolder createBannerImageHolder() {
                return new BannerImageHolder();
            }

            // The click position indexes straight into bannerInfos, the same list given to
            // setPages; the record holds the banner id and the presenter's needsNewerBanner()
            // result as 1 or 0.
            @Override
            public void onItemClick(int position) {
                if (bannerInfos != null && !bannerInfos.isEmpty() && null != bannerInfos.get(position)) {
                    Map<String, String> information = new HashMap<>();
                    information.put("bannerid", "" + bannerInfos.get(position).id);
                    // The cast holds because injectPresenter always returns an
                    // OtherFinancePresenter.
                    information.put("newer", ((OtherFinancePresenter)presenter).needsNewerBanner() ? "1" : "0");
                    JalvotraFundEnv.getActionRecord().record("SdkHomeBannerClick", information);
                }
            }
        }, bannerInfos);

        // Without fpListView the widgets are still bound, but the header is never attached and so
        // is not shown.
        if (null != fpListView) {
            fpListView.addHeaderView(header);
        }
    }

    // region 资讯

    private AnnounceView announceView;

    /**
     * Like the other setters here, this needs onSetupListView to have bound the header widget
     * first; called earlier, the field is still null.
     */
    public void showAnnounce(AnnounceBean bean) {
        announceView.bindAnnounce(getActivity(), bean);
    }

    // endregion

    // region 功能入口

    private FunctionBar functionBar;

    public void setFunctionList(HomeFuncListBean bean, boolean needsNewerBanner) {
        functionBar.setFunctionList(bean, needsNewerBanner);
    }

    public void setFunctionStatus(HomeFuncStatusBean status) {
        functionBar.setFunctionStatus(status);
    }

    // endregion

    // region 活动相关

    private ViewPager viewPager;

    private List<BannerBean> banners;

    private GalleryAdapter galleryAdapter;

    /**
     * Pages one ImageView per banner; its banners field is the fragment's own list, so setBanners
     * changes the contents in place and only has to notify this adapter.
     */
    private static class GalleryAdapter extends PagerAdapter {

        private Context context;
        private List<BannerBean> banners;
        private List<ImageView> imageViews = new ArrayList<>();
        private boolean isNewer;

        /**
         * One full-size ImageView is built per banner up front; views stay in imageViews by
         * position and are reused rather than dropped.
         */
        public GalleryAdapter(Context context, List<BannerBean> banners, boolean isNewer) {
            this.context = context;
            this.banners = banners;
            this.isNewer = isNewer;
            for (int i = 0; i < banners.size(); i++) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews.add(imageView);
            }
        }

        /**
         * Click listeners read isNewer when the click happens, so a changed flag also applies to
         * pages that already exist.
         */
        public void setNewer(boolean newer) {
            isNewer = newer;
        }

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * Example: the adapter was built with 2 banners and the list has grown to 4; instantiating
         * position 3 adds two new views first. A null banner gets no listener or image, but its
         * view is still added so the page count stays right.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // the banner list may have grown since the views were created
            while (imageViews.size() <= position) {
                ImageView extraView = new ImageView(context);
                extraView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews.add(extraView);
            }
            ImageView imageView = imageViews.get(position);
            final BannerBean bannerBean = banners.get(position);
            if (null != bannerBean) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The banner link opens in the SDK web view before the click is recorded
                        // with the newer flag and advert id.
                        FinanceWebViewSDK.start(context, bannerBean.getAdvertLinkUrl());

                        Map<String, String> information = new HashMap<>();
                        information.put("newer", isNewer ? "1" : "0");
                        information.put("bannerid", String.valueOf(bannerBean.getAdvertId()));
                        JalvotraFundEnv.getActionRecord().record("SdkHomeBannerClick", information);
                    }
                });
                ImageUtil.loadImage(container.getContext(), bannerBean.getAdvertImgUrl(), imageView);
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the cached view; it stays in imageViews for reuse when that position
            // is instantiated again.
            container.removeView(imageViews.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // pages are made again when the banners change, so none keeps an old image or link
            return POSITION_NONE;
        }
    }

    /**
     * Example: a list of 3 banners sets a 10 dp page margin, replaces the shared list's contents
     * and shows the gallery's parent; a null or empty list only hides that parent, leaving the old
     * contents and adapter untouched.
     */
    public void setBanners(List<BannerBean> list, boolean needsNewerBanner) {
        View galleryParent = (View) viewPager.getParent();
        if (list != null && list.size() != 0) {
            viewPager.setPageMargin(DimenUtils.dpToPx(getContext(), 10.0F));
            banners.clear();
            banners.addAll(list);
            // The first non-empty call creates and attaches the adapter; later calls only update
            // the flag and notify, and getItemPosition forces every page to be rebuilt.
            if (null == galleryAdapter) {
                galleryAdapter = new GalleryAdapter(getContext(), banners, needsNewerBanner);
                viewPager.setAdapter(galleryAdapter);
            } else {
                galleryAdapter.setNewer(needsNewerBanner);
                galleryAdapter.notifyDataSetChanged();
            }
            galleryParent.setVisibility(View.VISIBLE);
        } else {
            galleryParent.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the gallery container without clearing banners or the adapter, so a later setBanners
     * call shows it again.
     */
    public void hideGallery() {
        View galleryParent = (View) viewPager.getParent();
        galleryParent.setVisibility(View.GONE);
    }


    // endregion


    // region list views

    @Override
    public ArrayList<DisplayItem> onConvertRawDataToDisplayItems(ArrayList<FpClassifyBean> rawData) {
        // Example: one category with products of types 1, 0, 2 gives 600, 100, the type 1 item,
        // 700, a countdown item, 700, the type 2 item; an empty rawData gives an empty list and no
        // ticker.
        boolean hasTimeSeries = false;

        ArrayList<DisplayItem> displayItems = new ArrayList<>();
        for (FpClassifyBean classifyBean : rawData) {
            // Each category opens with an item of type 600 and then an item of type 100 carrying
            // the category bean.
            displayItems.add(new DisplayItem(600, null));
            displayItems.add(new DisplayItem(100, classifyBean));

            ArrayList<FpItemBean> products = classifyBean.getProducts();
            int productsCount = products.size();
            for (int i = 0; i < productsCount; i++) {
                FpItemBean productsBean = products.get(i);
                // Type 0 products must be CountDownDisplayItem instances, because both the adapter
                // and the ticker cast type 0 items to that class.
                if (productsBean.getType() == 0) {
                    hasTimeSeries = true;
                    displayItems.add(new FinanceListFragment.CountDownDisplayItem(productsBean.getType(), productsBean));
                } else {
                    displayItems.add(new DisplayItem(productsBean.getType(), productsBean));
                }

                // 如果还有有更多产品,就追加一个分割线
                if (i < productsCount - 1) {
                    displayItems.add(new DisplayItem(700, null));
                }
            }
        }

        // The ticker is started on the list being returned, before it is shown; a list with no
        // type 0 item leaves any earlier ticker running.
        if (hasTimeSeries) {
            // 如果有倒计时的理财产品,就开始倒计时
            startCountDown(displayItems);
        }

        return displayItems;
    }

    /**
     * Holds the newest ticker so the next startCountDown call can take it out of dataSubscription.
     */
    private Subscription countDownSubscription;

    @SuppressWarnings("unchecked")
    private void startCountDown(final ArrayList<DisplayItem> displayItems) {
        // The previous ticker is taken out of dataSubscription before a new one is built for the
        // fresh list.
        if (null != countDownSubscription) {
            dataSubscription.remove(countDownSubscription);
        }

        // The RxJava interval emits once per second; each tick re-scans the whole list, so items
        // are advanced off the main thread, and observeOn moves only the visibility check and view
        // updates onto the main thread.
        countDownSubscription = Observable.interval(1L, TimeUnit.SECONDS).flatMap(new Func1<Long, Observable<FinanceListFragment.CountDownDisplayItem>>() {
            @Override
            public Observable<FinanceListFragment.CountDownDisplayItem> call(Long aLong) {
                return Observable.from(displayItems)
                        .filter(new Func1<DisplayItem, Boolean>() {
                            @Override
                            public Boolean call(DisplayItem displayItem) {
                                return displayItem.getType() == 0;
                            }
                        })
                        .map(new Func1<DisplayItem, FinanceListFragment.CountDownDisplayItem>() {
                            @Override
                            public FinanceListFragment.CountDownDisplayItem call(DisplayItem displayItem) {
                                FinanceListFragment.CountDownDisplayItem countDownDisplayItem = (FinanceListFragment.CountDownDisplayItem) displayItem;
                                // Every type 0 item gains 1000 ms on each tick whether or not it
                                // is visible, because the visibility filter comes later in the
                                // chain.
                                countDownDisplayItem.currentTime += 1000L;
                                return countDownDisplayItem;
                            }
                        });
            }
        }).takeUntil(new Func1<FinanceListFragment.CountDownDisplayItem, Boolean>() {
            @Override
            public Boolean call(FinanceListFragment.CountDownDisplayItem countDownDisplayItem) {
                // True only on the tick that crosses the start time. Example: startTime 10000,
                // clock 9500 becomes 10500, so 10500 > 10000 and 9500 <= 10000; on the next tick
                // 11500 - 1000 > 10000 fails. takeUntil passes that item on and then ends the
                // whole stream; an item whose startTime is 0 or less never ends it.
                return countDownDisplayItem.startTime > 0 && countDownDisplayItem.currentTime > countDownDisplayItem.startTime
                        && countDownDisplayItem.currentTime - 1000 <= countDownDisplayItem.startTime;
            }
        }).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<FinanceListFragment.CountDownDisplayItem, Boolean>() {
            @Override
            public Boolean call(FinanceListFragment.CountDownDisplayItem countDownDisplayItem) {
                // Positions come from the adapter's index of the item, and only items inside the
                // list's visible range go on to a text update.
                int position = fpAdapter.indexOfItem(countDownDisplayItem);
                return fpListView.getFirstVisiblePosition() <= position && position <= fpListView.getLastVisiblePosition();
            }
        }).subscribe(new Subscriber<FinanceListFragment.CountDownDisplayItem>() {
            // Reached only after takeUntil ends the stream, since the interval itself never
            // completes; a refresh is then requested.
            @Override
            public void onCompleted() {
                startRefreshDisplayData();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(FinanceListFragment.CountDownDisplayItem countDownDisplayItem) {
                SDKLog.d(OtherFinanceFragment.this.TAG, "FinanceListFragment count down onNext: now time: " + countDownDisplayItem.currentTime + " start time: " + countDownDisplayItem.startTime);

                // Rows are found by the item's hashCode; a missing entry or a view already
                // collected is simply skipped.
                WeakReference<TextView> weakRef = countDownViews.get(countDownDisplayItem.hashCode());
                if (null != weakRef && null != weakRef.get()) {
                    TextView textView3 = weakRef.get();
                    textView3.setText(FpTimeView.formatCountdown(countDownDisplayItem.getCountDownTime()));
                }
            }
        });

        // The ticker is added to dataSubscription together with the fragment's other data
        // subscriptions.
        dataSubscription.add(countDownSubscription);
    }

    @Override
    protected void onFooterClick(View v, int position) {
        handleFooterClick();
    }

    private void handleFooterClick() {

    }

    // endregion

    private SparseArray<WeakReference<TextView>> countDownViews = new SparseArray<>();

    /**
     * Maps the product types 1, 0, 2 and 3 to normal, countdown, pie and sold-out rows, reusing
     * the recycled view when it is already of the right class.
     */
    public class FinanceListAdapter extends FpListFragment.FpListAdapter {
        @Override
        protected View createViewForType(int what, View view, ViewGroup parent, DisplayItem data) {
            switch (what) {
                case 1:
                    view = createNormalView(view, parent, data);
                break;
                case 0:
                    // The cast holds because onConvertRawDataToDisplayItems builds a
                    // CountDownDisplayItem for every type 0 product.
                    view = createTimeView(view, parent, (FinanceListFragment.CountDownDisplayItem) data);
                break;
                case 2:
                    view = createPieView(view, parent, data);
                break;
                case 3:
                    view = createSoldOutView(view, parent, data);
                break;
                default:
                    // Every other type, including the 600, 100 and 700 items built above, is left
                    // to the base adapter.
                    view = super.createViewForType(what, view, parent, data);
                break;
            }
            return view;
        }

        /**
         * A recycled FpNormalView is rebound in place; any other view, or null, causes a new
         * FpNormalView to be built for the parent.
         */
        protected View createNormalView(View view, ViewGroup parent, DisplayItem data) {
            if (view instanceof FpNormalView) {
                Log.d(TAG, "------------------");
                view = ((FpNormalView) view).bindDisplayItem(data);
            } else {
                Log.d(TAG, "新建getFpNormalView");
                view = new FpNormalView(parent).bindDisplayItem(data);
            }
            return view;
        }

        protected View createPieView(View view, ViewGroup parent, DisplayItem data) {
            if (view instanceof FpPieView) {
                view = ((FpPieView) view).bindPieChart(data);
            } else {
                view = new FpPieView(parent).bindPieChart(data);
            }
            return view;
        }

        /**
         * After binding, the row's countdown text view is registered so the ticker can update it
         * between list redraws.
         */
        protected View createTimeView(View view, ViewGroup parent, FinanceListFragment.CountDownDisplayItem data) {
            if (view instanceof FpTimeView) {
                view = ((FpTimeView) view).bindCountDown(data);
            } else {
                view = new FpTimeView(parent).bindCountDown(data);
            }
            // Keyed by the item's hashCode, the same key the ticker uses, and held weakly so
            // detached rows can still be collected.
            countDownViews.put(data.hashCode(), new WeakReference<>(((FpTimeView) view).getTextView3()));
            return view;
        }
    }

    /**
     * Supplies FinanceListAdapter so the product types are dispatched by the adapter above.
     */
    @Override
    protected FpListAdapter onCreateFpListAdapter() {
        return new FinanceListAdapter();
    }

}
