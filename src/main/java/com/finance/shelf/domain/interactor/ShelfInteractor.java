/*
 * Builds the shelf screen's data as one merged stream of view models from five sources: product
 * shelf, announcements, banners, gallery and function bar. A hide string is first parsed into
 * three instance flags that switch sections off. A login check decides whether an isNewer request
 * runs, and its boolean steers both the banner and the gallery branch and is cached in a static
 * flag read through isNewer(). The hide flags are cleared only when the merged stream completes.
 */
package com.finance.shelf.domain.interactor;

import android.text.TextUtils;

import com.finance.shelf.data.entity.AnnounceBean;
import com.finance.shelf.data.entity.BannerListBean;
import com.finance.shelf.data.entity.FpTabDataBean;
import com.finance.shelf.data.entity.GalleryListBean;
import com.finance.shelf.data.entity.HomeFuncListBean;
import com.finance.shelf.data.entity.HomeFuncStatusBean;
import com.finance.shelf.data.entity.IsNewerBean;
import com.finance.shelf.data.net.Api;
import com.finance.shelf.domain.mapper.ShelfDataMapper;
import com.finance.shelf.presentation.viewmodel.AnnounceItemVM;
import com.finance.shelf.presentation.viewmodel.BannerItemVM;
import com.finance.shelf.presentation.viewmodel.BannerVM;
import com.finance.shelf.presentation.viewmodel.FunctionBarItemVM;
import com.finance.shelf.presentation.viewmodel.GalleryItemVM;
import com.finance.shelf.presentation.viewmodel.ShelfVM;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.lanrovan.lib.common.sdk.SDKManager;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Params is the hide string passed to execute. Subscribers receive a mix of ViewModel subtypes
 * from one stream and must tell them apart by type.
 */
public class ShelfInteractor extends AbInteractor<ViewModel, String> {

    private static final String TAG = ShelfInteractor.class.getSimpleName();

    private Api api;
    private ShelfDataMapper mapper;

    /**
     * Static, so shared by every instance. It starts true and holds the last boolean seen by the
     * banner or gallery branch.
     */
    private static boolean newerFlag = true;
    public static boolean isNewer() {
        return newerFlag;
    }

    public ShelfInteractor(Api api) {
        this.api = api;
        mapper = new ShelfDataMapper();
    }

    /**
     * Set by parseHideParam and cleared by resetHideFlags. hideFunc is read while the streams are
     * assembled, but hideBanner and hideGallery are read later, when their branches receive the
     * newer flag.
     */
    private boolean hideBanner;
    private boolean hideFunc;
    private boolean hideGallery;

    private void parseHideParam(String hideParam) {
        // A null or empty string changes nothing, so the flags keep whatever an earlier call left.
        if (!TextUtils.isEmpty(hideParam)) {
            // "header" hides all three sections. Otherwise each flag follows a substring test:
            // "banner,gallery" hides the banner and gallery but keeps the function bar, and any
            // string containing "func" hides it.
            if (hideParam.contains("header")) {
                hideBanner = true;
                hideFunc = true;
                hideGallery = true;
            } else {
                hideBanner = hideParam.contains("banner");
                hideFunc = hideParam.contains("func");
                hideGallery = hideParam.contains("gallery");
            }
        }
    }

    private void resetHideFlags() {
        hideBanner = false;
        hideFunc = false;
        hideGallery = false;
    }

    @Override
    Observable<ViewModel> buildObservable(String hideParam) {
        // Must run before the function bar block below, which reads hideFunc at assembly time.
        parseHideParam(hideParam);
        //product list
        Observable<ShelfVM> observableShelf = api.fetchProductList()
                .flatMap(new Func1<FpTabDataBean, Observable<FpTabDataBean>>() {
                    @Override
                    public Observable<FpTabDataBean> call(FpTabDataBean fpTabDataBean) {
                        // Re-emitting the bean on the io scheduler makes the following mapper call
                        // run on an io thread, whatever thread the network result arrived on; the
                        // same pattern repeats for every source below.
                        return Observable.just(fpTabDataBean)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .map(new Func1<FpTabDataBean, ShelfVM>() {
                    @Override
                    public ShelfVM call(FpTabDataBean fpTabDataBean) {
                        return mapper.buildShelf(fpTabDataBean);
                    }
                });

        //announcements
        Observable<AnnounceItemVM> observableAnnounce = api.fetchAnnouncements(AnnounceBean.SDK_RECOMMOND_PAGE)
                .flatMap(new Func1<AnnounceBean, Observable<AnnounceBean>>() {
                    @Override
                    public Observable<AnnounceBean> call(AnnounceBean announceBean) {
                        return Observable.just(announceBean).subscribeOn(Schedulers.io());
                    }
                })
                .map(new Func1<AnnounceBean, AnnounceItemVM>() {
                    @Override
                    public AnnounceItemVM call(AnnounceBean announceBean) {
                        return mapper.mapAnnounce(announceBean);
                    }
                });

        //newer
        Observable<Boolean> observableNewFlag;
        // Only a logged-in user triggers the isNewer request; otherwise the flag is fixed to true
        // without any network call.
        if(isUpdateAvailable()){
            // A failed request is replaced by IsNewerBean.Default, so this source never errors.
            // The boolean is true only when isNewer equals 1.
            observableNewFlag = api.fetchIsNewer().onErrorReturn(new Func1<Throwable, IsNewerBean>(){
                @Override
                public IsNewerBean call(Throwable throwable) {
                    return IsNewerBean.Default;
                }
            }).flatMap(new Func1<IsNewerBean, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(IsNewerBean isNewerBean) {
                            return Observable.just(isNewerBean.isNewer == 1);
                        }
                    });
        }else{
            observableNewFlag = Observable.just(true);
        }


        //banners
        final Observable<BannerItemVM> emptyBanner = Observable.empty();
        // The banner and gallery branches each subscribe to observableNewFlag separately, so each
        // receives its own boolean.
        Observable<BannerItemVM> observableBanner = observableNewFlag
                .flatMap(new Func1<Boolean, Observable<BannerItemVM>>() {
                    @Override
                    public Observable<BannerItemVM> call(Boolean aBoolean) {
                        // The static flag is updated before the hide check, so isNewer() reflects
                        // the result even when banners are hidden.
                        newerFlag = aBoolean;
                        if (hideBanner) {
                            return emptyBanner;
                        }
                        // For newer users this emits only the shared bannerItem filled with
                        // default banners and fetches nothing. Otherwise it emits the placeholders
                        // first and then the mapped server banners; concat subscribes to the fetch
                        // only after the placeholder item has been emitted.
                        if (newerFlag) {
                            // bannerItem is one mapper-owned object changed in place, so a
                            // subscriber that already holds it sees these list changes too.
                            mapper.bannerItem.banners.clear();
                            mapper.bannerItem.banners.addAll(BannerVM.getDefaultBanners());
                            return Observable.concat(emptyBanner, Observable.just(mapper.bannerItem));
                        } else {
                            mapper.bannerItem.banners.clear();
                            mapper.bannerItem.banners.addAll(BannerVM.getPlaceholderBanners());
                            return Observable.concat(Observable.just(mapper.bannerItem),
                                    api.fetchBanners(0).flatMap(new Func1<BannerListBean, Observable<BannerListBean>>() {
                                        @Override
                                        public Observable<BannerListBean> call(BannerListBean o) {
                                            return Observable.just(o)
                                                    .subscribeOn(Schedulers.io());
                                        }
                                    })
                                            .map(new Func1<BannerListBean, BannerItemVM>() {
                                                @Override
                                                public BannerItemVM call(BannerListBean bannerListBean) {
                                                    return mapper.mapBanners(bannerListBean);
                                                }
                                            })
                            );
                        }

                    }
                });

        //gallery
        final Observable<GalleryItemVM> emptyGallery = Observable.empty();
        // The banner logic with the roles swapped: galleries are fetched with scenario 0 only when
        // the flag is true, and hidden or non-newer cases get an empty stream.
        Observable<GalleryItemVM> observableGallery = observableNewFlag.flatMap(new Func1<Boolean, Observable<GalleryItemVM>>() {
            @Override
            public Observable<GalleryItemVM> call(Boolean aBoolean) {
                newerFlag = aBoolean;
                if (hideGallery) {
                    return emptyGallery;
                }

                if (newerFlag) {
                    return Observable.concat(emptyGallery,
                            api.fetchGalleries(0).flatMap(new Func1<GalleryListBean, Observable<GalleryListBean>>() {
                                @Override
                                public Observable<GalleryListBean> call(GalleryListBean galleryListBean) {
                                    return Observable.just(galleryListBean)
                                            .subscribeOn(Schedulers.io());
                                }
                            })
                                    .map(new Func1<GalleryListBean, GalleryItemVM>() {
                                        @Override
                                        public GalleryItemVM call(GalleryListBean galleryListBean) {
                                            return mapper.mapGallery(galleryListBean);
                                        }
                                    })
                    );
                } else {
                    return emptyGallery;
                }
            }
        });


        //function bar
        Observable<FunctionBarItemVM> observableFuncEntrance = null;
        Observable<FunctionBarItemVM> observableFuncStatusRequest = null;
        // Stays empty when hideFunc is set, so the merge below still completes without a function
        // bar.
        Observable<FunctionBarItemVM> observableFunc = Observable.empty();

        if (!hideFunc) {
            observableFuncEntrance = api.fetchFuncEntrance(7)
                    .flatMap(new Func1<HomeFuncListBean, Observable<HomeFuncListBean>>() {
                        @Override
                        public Observable<HomeFuncListBean> call(HomeFuncListBean homeFuncListBean) {
                            return Observable.just(homeFuncListBean).subscribeOn(Schedulers.io());
                        }
                    })
                    .map(new Func1<HomeFuncListBean, FunctionBarItemVM>() {
                        @Override
                        public FunctionBarItemVM call(HomeFuncListBean homeFuncListBean) {
                            return mapper.mapFunctions(homeFuncListBean);
                        }
                    });

            // With ApiImp, the null funcId becomes an empty query value.
            observableFuncStatusRequest = api.fetchFuncStatus(null)
                    .flatMap(new Func1<HomeFuncStatusBean, Observable<HomeFuncStatusBean>>() {
                        @Override
                        public Observable<HomeFuncStatusBean> call(HomeFuncStatusBean homeFuncStatusBean) {
                            return Observable.just(homeFuncStatusBean).subscribeOn(Schedulers.io());
                        }
                    })
                    .map(new Func1<HomeFuncStatusBean, FunctionBarItemVM>() {
                        @Override
                        public FunctionBarItemVM call(HomeFuncStatusBean homeFuncStatusBean) {
                            return mapper.mapFunctionStatus(homeFuncStatusBean);
                        }
                    });

            // concat subscribes to the status request only after the entrance request completes.
            // Entrance items therefore always arrive before status items, and an entrance error
            // means the status request never runs.
            observableFunc = Observable.concat(observableFuncEntrance, observableFuncStatusRequest);
        }


        // merge passes on items from all five sources as they arrive, in no fixed order, and
        // completes only after every source completes. An error from any source ends the whole
        // stream, and then doOnCompleted does not run and the hide flags keep their values.
        return Observable.merge(observableBanner, observableAnnounce, observableFunc, observableGallery, observableShelf)
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        resetHideFlags();
                    }
                });
    }

    /**
     * Returns the login state reported by SDKManager's extractor; true makes buildObservable
     * request isNewer.
     */
    public boolean isUpdateAvailable(){
        return SDKManager.getInstance().getExtractor().isLoggedIn();
    }

}
