/*
 * Loads the finance shelf home screen: shelf tab data together with banners, and on resume and
 * stop the announcement plus the home function list and status, handing each result to the
 * fragment as it arrives. For logged-in users the banners are paired with a newer-user check. Its
 * answer chooses between newer-user and old-user banners and is sent as a SdkHomeEnter action
 * record, while logged-out users are recorded as newer. DataHandler receives every item of the
 * merged streams, dispatches on its type, and remembers what arrived so that an error falls back
 * only for the parts still missing.
 */
package com.jalvotra.financessdk.app.presenter;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.fragment.OtherFinanceFragment;
import com.jalvotra.financessdk.data.BannerInfo;
import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.utils.SDKLog;
import com.lanrovan.android.financelib.http.vo.BaseBean;
import com.sdk.finances.http.DataObservables;
import com.sdk.finances.http.model.AnnounceBean;
import com.finance.shelf.data.entity.BannerListBean;
import com.sdk.finances.http.model.FpTabDataBean;
import com.sdk.finances.http.model.HomeFuncListBean;
import com.finance.shelf.data.entity.HomeFuncStatusBean;
import com.sdk.finances.http.model.IsNewerBean;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class OtherFinancePresenter extends
        AbListFragmentPresenter<BaseBean, OtherFinanceFragment> {

    /**
     * Must keep at least three entries, because the constructor loop indexes it from 0 to 2 and
     * fewer would throw there.
     */
    private static int[] bannerImages = new int[]{
            R.drawable.banner_shelf_1,
            R.drawable.banner_shelf_2,
            R.drawable.banner_shelf_3,
    };


    /**
     * Starts true, so a logged-in user counts as newer until a DataBannerAndNewer result
     * overwrites it in DataHandler.
     */
    private boolean isNewer = true;

    /**
     * Reduces to "not logged in or isNewer". Logged out gives true and logged in gives isNewer, so
     * a logged-in user whose check said not newer gets false. The login state is read from
     * SDKManager on every call.
     */
    public boolean needsNewerBanner() {
        return !isLoggedIn() || (isNewer && isLoggedIn());
    }

    private boolean isLoggedIn() {
        return SDKManager.getInstance().getLoginInfo().isLogged();
    }


    private ArrayList<BannerInfo> bannerInfos = new ArrayList<BannerInfo>();

    public OtherFinancePresenter(OtherFinanceFragment bannerFragment) {
        super(bannerFragment);
        for (int i = 0; i < 3; i++) {
            BannerInfo bannerInfo = new BannerInfo();
            bannerInfo.name = "新首页banner" + i;
            bannerInfo.imageRes = bannerImages[i];
            bannerInfos.add(bannerInfo);
        }
    }

    /**
     * The shelf request and the banner stream run concurrently through merge, so DataHandler sees
     * their items in arrival order. The login state is read once, when this observable is built.
     */
    @Override
    protected Observable<BaseBean> getDataObservable() {
        Observable<FpTabDataBean> observableShelf = DataObservables.getFpTabData(3);
        Observable<BaseBean> observableBaseBean;
        if (isLoggedIn()) {
            Observable<IsNewerBean> observableIsNewer = DataObservables.getIsNewer(3);
            // Each side of the zip swaps a failure for a fallback (IsNewerBean.Default, or null
            // banners), so one failed request still produces a DataBannerAndNewer. Zip pairs the
            // first item of each source.
            Observable<BaseBean> observableBanner = Observable.zip(
                    observableIsNewer.onErrorReturn(new Func1<Throwable, IsNewerBean>() {
                        @Override
                        public IsNewerBean call(Throwable throwable) {
                            return IsNewerBean.Default;
                        }
                    }),
                    fetchBanners().onErrorReturn(new Func1<Throwable, BannerListBean>() {
                        @Override
                        public BannerListBean call(Throwable throwable) {
                            return null;
                        }
                    }),
                    new Func2<IsNewerBean, BannerListBean, BaseBean>() {
                        @Override
                        public BaseBean call(
                                IsNewerBean isNewerBean, BannerListBean bannerListBean) {
                            return new DataBannerAndNewer(bannerListBean, isNewerBean);
                        }
                    }
            );
            // Here only the shelf request is unprotected; its failure ends the merge and reaches
            // DataHandler.onError.
            observableBaseBean = Observable.merge(observableBanner, observableShelf);
        } else {
            // No newer check is made for logged-out users, so their entry is recorded at once with
            // newer set to 1.
            SDKLog.e(tag, "home pv newer");
            Map<String, String> param = new HashMap<>();
            param.put("newer", "1");
            JalvotraFundEnv.getActionRecord().record("SdkHomeEnter", param);
            // Without the zip, a failed banner request ends the merged stream.
            observableBaseBean = Observable.merge(fetchBanners(), observableShelf);
        }
        return observableBaseBean;
    }

    /**
     * fetchBanners and fetchBannersRefresh return the same request. Because they are separate
     * protected methods, a subclass can change the load and refresh banner sources independently.
     */
    protected Observable<BannerListBean> fetchBanners() {
        return DataObservables.getBannerList(3);
    }

    @Override
    protected Observable<BaseBean> getRefreshObservable() {
        Observable<FpTabDataBean> observableShelf = DataObservables.getFpTabData(3);
        Observable<BaseBean> observableBaseBean;
        if (isLoggedIn()) {
            Observable<IsNewerBean> observableIsNewer = DataObservables.getIsNewer(3);
            Observable<BaseBean> observableBanner = Observable.zip(
                    observableIsNewer.onErrorReturn(new Func1<Throwable, IsNewerBean>() {
                        @Override
                        public IsNewerBean call(Throwable throwable) {
                            return IsNewerBean.Default;
                        }
                    }),
                    fetchBannersRefresh().onErrorReturn(new Func1<Throwable, BannerListBean>() {
                        @Override
                        public BannerListBean call(Throwable throwable) {
                            return null;
                        }
                    }),
                    new Func2<IsNewerBean, BannerListBean, BaseBean>() {
                        @Override
                        public BaseBean call(
                                IsNewerBean isNewerBean, BannerListBean bannerListBean) {
                            return new DataBannerAndNewer(bannerListBean, isNewerBean);
                        }
                    }
            );
            observableBaseBean = Observable.merge(observableBanner, observableShelf);
        } else {
            // The logged-out entry is not recorded while pullRefreshView is refreshing; this check
            // runs once, when the observable is built.
            if (!fragment.pullRefreshView.isRefreshing()) {
                SDKLog.e(tag, "home pv newer");
                Map<String, String> param = new HashMap<>();
                param.put("newer", "1");
                JalvotraFundEnv.getActionRecord().record("SdkHomeEnter", param);

            }
            observableBaseBean = Observable.merge(fetchBannersRefresh(), observableShelf);
        }
        return observableBaseBean;
    }

    protected Observable<BannerListBean> fetchBannersRefresh() {
        return DataObservables.getBannerList(3);
    }


    @Override
    public void onStop() {
        super.onStop();
        loadAnnounceAndFuncs();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAnnounceAndFuncs();
    }

    /**
     * The announcement runs alongside the function requests through merge, while concat asks for
     * the function status only after the function list source completes.
     */
    private void loadAnnounceAndFuncs() {
        Observable<AnnounceBean> announce = DataObservables.getAnnounce(AnnounceBean.SDK_RECOMMOND_PAGE, 3);
        Observable<BaseBean> funcEntrance = Observable.concat(
                DataObservables.getHomeFuncList(7, 3),
                DataObservables.getHomeFuncStatus(null, 3)
        );

        Observable<BaseBean> rawData = Observable.merge(announce, funcEntrance);
        Subscriber handler = new Subscriber<BaseBean>() {
            // These fields record which beans have arrived, so onError substitutes empty UI only
            // for the ones still missing.
            AnnounceBean announce;
            HomeFuncStatusBean funcStatus;
            HomeFuncListBean funcList;

            @Override
            public void onCompleted() {
                SDKLog.e(tag, "loadAnnounceAndFunc onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                SDKLog.e(tag, "loadAnnounceAndFunc onError: " + e);
                // An error in any merged source ends them all. For example, if the announcement
                // fails before the function list arrives, both showAnnounce and setFunctionList
                // get null. A missing status is not substituted.
                if (announce == null) {
                    fragment.showAnnounce(null);
                }
                if (funcList == null) {
                    fragment.setFunctionList(null, needsNewerBanner());
                }
            }

            @Override
            public void onNext(BaseBean baseBean) {
                handleItem(baseBean);
            }

            public void handleItem(BaseBean baseBean) {
                SDKLog.d(tag, "loadAnnounceAndFunc onNext:" + String.valueOf(baseBean.getClass()));
                if (baseBean instanceof AnnounceBean) {
                    announce = (AnnounceBean) baseBean;
                    fragment.showAnnounce(announce);
                } else if (baseBean instanceof HomeFuncListBean) {
                    funcList = (HomeFuncListBean) baseBean;
                    fragment.setFunctionList(funcList, needsNewerBanner());
                } else if (baseBean instanceof HomeFuncStatusBean) {
                    funcStatus = (HomeFuncStatusBean) baseBean;
                    fragment.setFunctionStatus(funcStatus);
                }
            }
        };
        fragment.dataSubscription.add(rawData
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(handler));

    }

    @Override
    protected void loadData() {
        // Delivered on the main thread with delayError true, so items received before a failure
        // are still handled before onError.
        fragment.dataSubscription.add(getDataObservable().subscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread(), true).subscribe(new DataHandler() {
            @Override
            public void handleData(BaseBean baseBean) {
                // super.handleData must run first, because it sets the bannerAndNewer field that
                // is read below.
                super.handleData(baseBean);
                if (baseBean instanceof DataBannerAndNewer) {
                    SDKLog.e(tag, "home pv: " + bannerAndNewer.newerInfo.isNewer());
                    Map<String, String> param = new HashMap<>();
                    // Logged-in entry is recorded once the newer check is known: 1 for newer, 0
                    // otherwise.
                    param.put("newer", bannerAndNewer.newerInfo.isNewer() ? "1" : "0");
                    JalvotraFundEnv.getActionRecord().record("SdkHomeEnter", param);
                }
            }
        }));
    }

    @Override
    public void refreshData() {
        fragment.dataSubscription.add(getRefreshObservable().subscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread(), true).subscribe(new DataHandler() {

            @Override
            public void onCompleted() {
                super.onCompleted();
                fragment.stopRefreshLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                fragment.stopRefreshLoading();
            }

            @Override
            public void handleData(BaseBean baseBean) {
                super.handleData(baseBean);
                if (baseBean instanceof DataBannerAndNewer) {
                    // As in getRefreshObservable, no entry is recorded while the pull-to-refresh
                    // view is refreshing.
                    if (!fragment.pullRefreshView.isRefreshing()) {
                        SDKLog.e(tag, "home pv: " + bannerAndNewer.newerInfo.isNewer());
                        Map<String, String> param = new HashMap<>();
                        param.put("newer", bannerAndNewer.newerInfo.isNewer() ? "1" : "0");
                        JalvotraFundEnv.getActionRecord().record("SdkHomeEnter", param);

                    }
                }
            }

        }));

    }

    /**
     * Casting before the null check is harmless for null, and DataHandler passes only
     * FpTabDataBean or null. When error is true a single 444 row is returned whatever the data.
     * Null data or a null or empty classify list gives one 400 row; otherwise every row comes from
     * the fragment's converter.
     */
    @Override
    protected ArrayList<DisplayItem> convertToDisplayItems(BaseBean baseBean,
                                                           boolean error) {
        FpTabDataBean tabData = (FpTabDataBean) baseBean;
        ArrayList<DisplayItem> displayItems = new ArrayList<DisplayItem>();
        if (error) {
            // 444: error placeholder
            displayItems.add(new DisplayItem(444, null));
        } else {
            if (baseBean == null || tabData.getClassifies() == null || tabData.getClassifies().size() == 0) {
                // 400: placeholder shown when there is no data
                displayItems.add(new DisplayItem(400, null));
            } else {
                displayItems.addAll(fragment.onConvertRawDataToDisplayItems(tabData.getClassifies()));
            }
        }
        return displayItems;
    }

    /**
     * Each field holds the last bean of its type received, and onError uses them to decide which
     * parts need a fallback. Subclasses extend handleData and must call super first.
     */
    class DataHandler implements Observer<BaseBean> {

        FpTabDataBean tabData;

        BannerListBean bannerList;

        DataBannerAndNewer bannerAndNewer;

        @Override
        public void onCompleted() {
            SDKLog.d(tag, "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            SDKLog.e(tag, "onError: " + e);
            // The shelf data never arrived, so the list gets the 444 error row.
            if (tabData == null) {
                fragment.fpAdapter
                        .setItems(convertToDisplayItems(null, true));
            }
            if (bannerList == null) {
                fragment.hideGallery();
            }
            // No DataBannerAndNewer ever arrives on the logged-out path, so an error there always
            // installs the default banners and hides the gallery. On the logged-in path bannerList
            // is never set, so the gallery is always hidden on error.
            if (bannerAndNewer == null) {
                fragment.setDefaultBanners(bannerInfos);
                fragment.hideGallery();
            }
        }

        @Override
        public void onNext(BaseBean t) {
            handleData(t);
        }

        public void handleData(BaseBean t) {
            SDKLog.e(tag, "onNext: " + String.valueOf(t.getClass()));
            if (t instanceof FpTabDataBean) {
                tabData = (FpTabDataBean) t;
                fragment.fpAdapter
                        .setItems(convertToDisplayItems(tabData, false));
            } else if (t instanceof BannerListBean) {
                bannerList = (BannerListBean) t;
                // Logged-out banners: the defaults are installed before the fetched banners are
                // shown, with needsNewerBanner, which is true while logged out.
                fragment.setDefaultBanners(bannerInfos);
                fragment.showBanners(bannerList.getBanners(), needsNewerBanner());
            } else if (t instanceof DataBannerAndNewer) {
                bannerAndNewer = (DataBannerAndNewer) t;
                // Updated before showBanners so that needsNewerBanner reflects this answer.
                isNewer = bannerAndNewer.newerInfo.isNewer();
                if (bannerAndNewer.newerInfo.isNewer()) {
                    fragment.setDefaultBanners(bannerInfos);
                    // banners is null when the banner request failed and the zip fallback was
                    // used.
                    if (bannerAndNewer.banners == null) {
                        fragment.hideGallery();
                    } else {
                        fragment.showBanners(bannerAndNewer.banners.getBanners(), needsNewerBanner());
                    }
                } else {
                    // For old users the gallery is hidden, and any fetched banners go to
                    // showBannersForOldUser instead.
                    fragment.hideGallery();
                    if (bannerAndNewer.banners != null) {
                        fragment.showBannersForOldUser(bannerAndNewer.banners.getBanners());
                    }
                }
            }
        }
    }

    /**
     * Extends BaseBean so the zipped pair can travel in the same Observable<BaseBean> as the shelf
     * data. After a failed request, banners may be null and newerInfo may be IsNewerBean.Default.
     */
    static class DataBannerAndNewer extends BaseBean {
        BannerListBean banners;
        IsNewerBean newerInfo;

        public DataBannerAndNewer(BannerListBean bannerListBean, IsNewerBean isNewerBean) {
            this.banners = bannerListBean;
            this.newerInfo = isNewerBean;
        }
    }
}
