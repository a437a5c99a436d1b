/*
 * Drives the fund list screen on top of the default banner list presenter. On resume and on stop
 * it loads the fund-main-page announcement into the list view and, if the fragment has a stock
 * index header, fetches stock indexes and passes each result to updateStockIndex. Stop runs three
 * requests one after another, while resume runs one request delayed by a second that also ends the
 * refresh indicator. Both subscriptions are added to the fragment's dataSubscription.
 */
package com.jalvotra.financessdk.app.presenter;

import android.text.TextUtils;

import com.jalvotra.financessdk.app.fragment.BannerFpListFragment;
import com.jalvotra.financessdk.app.fragment.FundListFragment;
import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.utils.SDKLog;
import com.sdk.finances.http.DataObservables;
import com.sdk.finances.http.model.AnnounceBean;
import com.sdk.finances.http.model.FpClassifyBean;
import com.sdk.finances.http.model.FpTabDataBean;
import com.sdk.finances.http.model.StockIndexListBean;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FundListFpPresenter extends DefaultBannerFpListPresenter {

    /**
     * The constructor also hands this fragment to the superclass; this field keeps the
     * FundListFragment type so announceViewManager, stockIndexHeaderView and updateStockIndex can
     * be reached without casts.
     */
    private FundListFragment fundFragment;

    public FundListFpPresenter(FundListFragment fundFragment) {
        super(fundFragment);
        this.fundFragment = fundFragment;
    }

    @Override
    public void onStop() {
        super.onStop();
        fundFragment.announceViewManager.loadAnnounce(fragment.getActivity(), ((BannerFpListFragment) fragment).dataSubscription, AnnounceBean.FUND_MAIN_PAGE, ((BannerFpListFragment) fragment).fpListView);
        // Stock indexes are fetched only when there is a header view to show them in.
        if (fundFragment.stockIndexHeaderView != null) {
            loadStockIndexes();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        fundFragment.announceViewManager.loadAnnounce(fragment.getActivity(), ((BannerFpListFragment) fragment).dataSubscription, AnnounceBean.FUND_MAIN_PAGE, ((BannerFpListFragment) fragment).fpListView);
        if (fundFragment.stockIndexHeaderView != null) {
            pollStockIndexes();
        }
    }


    /**
     * A null tab data, a null classify list and an empty one each yield a single 400 row.
     * Otherwise rows come from the fragment's converter. For example, two classifies converted
     * into five rows plus a non-empty description give six rows, with the 10000 footer last.
     */
    @Override
    protected ArrayList<DisplayItem> convertToDisplayItems(FpTabDataBean tabData,
                                                           boolean error) {
        ArrayList<DisplayItem> displayItems = new ArrayList<DisplayItem>();
        // 400: placeholder shown when there is no data
        if (tabData == null) {
            displayItems.add(new DisplayItem(400, null));
        } else {
            ArrayList<FpClassifyBean> types = tabData.getClassifies();
            if (types != null) {
                if (types.size() > 0) {
                    displayItems.addAll(((BannerFpListFragment) fragment).onConvertRawDataToDisplayItems(types));
                    // The footer needs at least one converted row, so an empty conversion leaves
                    // the list empty, with no footer and no placeholder.
                    if (displayItems.size() > 0 && !TextUtils.isEmpty(tabData.getDesc())) {
                        // 10000: footer carrying the tab description
                        displayItems.add(new DisplayItem(10000, tabData.getDesc()));
                    }
                } else {
                    displayItems.add(new DisplayItem(400, null));
                }
            } else {
                displayItems.add(new DisplayItem(400, null));
            }
        }
        return displayItems;
    }

    /**
     * Requests stock index lists for 1, 2 and 3 in that order. Concat subscribes to each one only
     * after the previous one completes, so updates reach the fragment in that order. Work runs on
     * io and results arrive on the main thread, buffered if that thread falls behind.
     */
    protected void loadStockIndexes() {
        Observable<StockIndexListBean> indicies = Observable.concat(
                DataObservables.getStockIndexList(1),
                DataObservables.getStockIndexList(2),
                DataObservables.getStockIndexList(3)
        ).onBackpressureBuffer().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Observer<StockIndexListBean> observer = new Observer<StockIndexListBean>() {

            @Override
            public void onNext(StockIndexListBean stocks) {
                handleStockIndex(stocks);
            }

            @Override
            public void onCompleted() {
                SDKLog.d("FundFragment", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // A failure ends the concat, so later requests are not made, and null is passed to
                // updateStockIndex.
                fundFragment.updateStockIndex(null);
                SDKLog.e("FundFragment", "onError: " + e);
            }


            public void handleStockIndex(StockIndexListBean stocks) {
                SDKLog.d("FundFragment", "onNext:  type: " + stocks.getDataType() + " " + stocks);
                fundFragment.updateStockIndex(stocks);
            }
        };
        ((BannerFpListFragment) fragment).dataSubscription.add(indicies.subscribe(observer));
    }

    /**
     * A single request, with each emission delayed one second on RxJava's default computation
     * scheduler before moving to the main thread. No subscribeOn is applied, so the source is
     * subscribed on the calling thread.
     */
    protected void pollStockIndexes() {
        Observable<StockIndexListBean> indicies = DataObservables.getStockIndexList(3)
                .delay(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
        Observer<StockIndexListBean> observer = new Observer<StockIndexListBean>() {

            @Override
            public void onNext(StockIndexListBean stocks) {
                handleStockIndex(stocks);
            }

            @Override
            public void onCompleted() {
                SDKLog.d("FpListFragment", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // Unlike loadStockIndexes, a failure here leaves the stock index display alone and
                // only stops the refresh indicator.
                fragment.stopRefreshLoading();
                SDKLog.e("FpListFragment", "onError: " + e);
            }


            public void handleStockIndex(StockIndexListBean stocks) {
                SDKLog.d("FpListFragment", "onNext:  type: " + stocks.getDataType() + " " + stocks);
                fragment.stopRefreshLoading();
                fundFragment.updateStockIndex(stocks);
            }
        };
        ((BannerFpListFragment) fragment).dataSubscription.add(indicies.subscribe(observer));
    }

}
