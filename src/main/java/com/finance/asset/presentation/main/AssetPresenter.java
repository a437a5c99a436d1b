/*
 * Drives the asset screen by running three interactors against ApiImp and turning their emissions
 * into calls on the ContractAsset.View it was given. loadAssets blocks overlapping loads with a
 * flag, routes each emitted view model to the view by type, and on completion or error adds any
 * held announcement and ends the refresh. fetchUserNickname asks a router bundle for the current
 * user model and parses the JSON reply. release unsubscribes the asset and intro interactors and
 * drops the view reference.
 */
package com.finance.asset.presentation.main;

import android.content.Context;

import com.finance.asset.Constants;
import com.sdk.finances.http.model.PositionListBean;
import com.finance.asset.data.net.ApiImp;
import com.finance.asset.domain.interactor.AdReportInteractor;
import com.finance.asset.domain.interactor.AssetInteractor;
import com.finance.asset.domain.interactor.AssetIntroInteractor;
import com.finance.asset.domain.mapper.AssetDataMapper;
import com.finance.asset.presentation.viewmodel.AdVM;
import com.finance.asset.presentation.viewmodel.AnnounceItemVM;
import com.finance.asset.presentation.viewmodel.AssetInfoVM;
import com.finance.asset.presentation.viewmodel.ListVMs;
import com.finance.asset.presentation.viewmodel.UserLevelVM;
import com.finance.asset.presentation.viewmodel.WechatBindVM;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.http.LanrovanParser;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observer;

public class AssetPresenter implements ContractAsset.Presenter {

    private final AdReportInteractor adReportInteractor;
    /**
     * Set when a load starts and cleared in both onCompleted and onError.
     */
    private AtomicBoolean loadingFlag = new AtomicBoolean(false);
    private ContractAsset.View<ViewModel> view;

    private final AssetInteractor assetInteractor;
    private final AssetIntroInteractor assetIntroInteractor;
    private final AssetDataMapper assetDataMapper;

    public AssetPresenter(ContractAsset.View<ViewModel> view) {
        this.view = view;
        assetInteractor = new AssetInteractor(ApiImp.getInstance());
        assetIntroInteractor = new AssetIntroInteractor(ApiImp.getInstance());
        adReportInteractor = new AdReportInteractor(ApiImp.getInstance());
        assetDataMapper = new AssetDataMapper();
    }

    public void fetchUserNickname() {
        // 通过路由取当前用户的昵称
        if (Constants.hasUserSdk()) {
            IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-user/fetchCurrentUserModel");
            bundle.setActivity(view.getHostActivity());
            bundle.setCallBack(new INeutronCallBack() {
                @Override
                public void onDone(Object o) {
                    parseNickname((String) o);
                }

                @Override
                public void onError(Error error) {

                }

                public void parseNickname(String json) {
                    // The reply is cast to String and parsed as a JSON object. A name is shown
                    // only when status is "success" and a nickName key is present.
                    JsonObject object = new JsonParser().parse(json).getAsJsonObject();
                    String status = object.get("status").getAsString();
                    if (!"success".equals(status)) {
                        return;
                    }

                    // The reply can arrive after release has cleared the view.
                    if (object.has("nickName") && view != null) {
                        view.showUserName(object.get("nickName").getAsString());
                    }
                }
            });
            NeutronManage.getInstance().openBundle(bundle);
        }
    }

    public void loadAssets() {
        // A second call while a load is running returns at once; the running load ends the
        // refresh.
        if (loadingFlag.get()) {
            return;
        } else {
            loadingFlag.set(true);
        }

        assetInteractor.execute(new Observer() {
            // Per-load state: whether a business error was shown, the list that arrived, and an
            // announcement held back until the end.
            private boolean errorHandled;
            private ListVMs listVMs;
            private AnnounceItemVM announceVM;

            @Override
            public void onNext(Object o) {
                handleViewModel((ViewModel) o);
            }

            @Override
            public void onCompleted() {
                // The announcement is added to the end of the list, and only when no business
                // error notice was shown.
                if (announceVM != null && !errorHandled) {
                    view.insertItem(announceVM);
                }

                view.finishRefresh();
                loadingFlag.set(false);
            }

            @Override
            public void onError(Throwable e) {
                // Applies only when no list has arrived yet. A business error with code 1 and
                // PositionListBean data builds the list from that data, then shows the notice, and
                // suppresses the announcement. Code 1 without that data shows the notice and then
                // an empty list. Any other WacError just gets an empty list.
                if (null == listVMs && e instanceof WacError) {
                    PositionListBean positionList = null;
                    WacError wacError = (WacError) e;

                    if (wacError.getVolleyError() instanceof LanrovanParser.BusinessError) {
                        LanrovanParser.BusinessError error = (LanrovanParser.BusinessError) wacError.getVolleyError();

                        // A null error would count as code 0, so only code 1 takes this path.
                        if (1 == (null != error ? error.getCode() : 0)) {
                            if (error.getData() instanceof PositionListBean) {
                                positionList = (PositionListBean) error.getData();
                                // setItems runs before showError, so the notice lands ahead of the
                                // freshly set list.
                                view.setItems(assetDataMapper.buildPositionList(positionList).viewModels);
                            }

                            view.showError(e);
                            errorHandled = true;//显示后请忽略
                        }
                    }
                    // 没有拿到数据时，用空数据构建列表
                    if (null == positionList)
                        view.setItems(assetDataMapper.buildPositionList(null).viewModels);
                }

                if (announceVM != null && !errorHandled) {
                    view.insertItem(announceVM);
                }

                view.finishRefresh();
                loadingFlag.set(false);
            }

            // Routes by type. A list sets the update time and the items, WechatBindVM goes to
            // updateItem, an announcement is held until the end, a user level goes to the header,
            // and an ad is appended. Any other type is ignored.
            public void handleViewModel(ViewModel vm) {
                if (vm instanceof ListVMs) {
                    listVMs = (ListVMs) vm;
                    view.showUpdateTime(formatLastUpdateTime(view.getHostActivity()));
                    view.setItems(listVMs.viewModels);
                } else if (vm instanceof WechatBindVM) {
                    view.updateItem(vm);
                } else if (vm instanceof AnnounceItemVM) {
                    announceVM = (AnnounceItemVM) vm;
                } else if (vm instanceof UserLevelVM) {
                    view.showUserLevel((UserLevelVM) vm);
                } else if (vm instanceof AdVM) {
                    view.appendItem(vm);
                }
            }

            private String formatLastUpdateTime(Context context) {
                // Month-day and hour:minute in Locale.CHINA, inserted into the last-update string
                // resource.
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
                String date = dateFormat.format(new Date(System.currentTimeMillis()));
                return String.format(context.getString(R.string.sdk_finance_asset_error_last_update_time), date);
            }
        }, String.valueOf(SDKManager.getInstance().getExtractor().getUid()));
    }

    /**
     * Only onNext is handled; on error no dialog is built, so the info click does nothing.
     */
    public void loadAssetIntro() {
        assetIntroInteractor.execute(new Observer() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                showAssetInfo((AssetInfoVM) o);
            }

            public void showAssetInfo(AssetInfoVM vm) {
                view.showAssetInfo(vm);
            }
        }, null);
    }

    public void release() {
        assetInteractor.unsubscribe();
        assetIntroInteractor.unsubscribe();
        view = null;
    }

    /**
     * Fire-and-forget: the response and any error are ignored, and release does not unsubscribe
     * this interactor.
     */
    public void reportAd(String adPromote) {
        adReportInteractor.execute(new Observer() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                handleResponse((Void)o);
            }

            public void handleResponse(Void response) {
            }
        }, new AdReportInteractor.Params(adPromote));
    }
}
