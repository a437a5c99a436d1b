/*
 * Shows the user's fund holdings screen: a pull-to-refresh RecyclerView whose header shows the
 * type 1 area's totals, followed by rows built from the other areas of a PositionListBean.
 * onViewCreated reads the saved hide-amounts flag and the account token, builds the views, then
 * loads the position list (three requests in sequence) and the asset info. A pull re-requests the
 * list after a one second delay, and also the WeChat bind status; a changed token seen in
 * onFragmentShow re-requests the list too. Every list response goes through updateDisplayItems,
 * which rebuilds displayItems, a list shared by reference with AssetsAdapter, whose
 * setDisplayItems keeps one notice row and one WeChat guide row in front. The notice, announcement
 * and guide rows are inserted and removed directly on that same list, each edit followed by
 * notifyDataSetChanged, and each Rx subscription here delivers on the main thread.
 */
package com.jalvotra.financessdk.app.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.JalvotraSdkCaches;
import com.jalvotra.financessdk.ErrorNoticeView;
import com.jalvotra.financessdk.FinanceWebViewSDK;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.BaseRecyclerListAdapter;
import com.finance.asset.presentation.TransactionRecordActivity;
import com.jalvotra.financessdk.data.DisplayItem;
import com.finance.asset.utils.ProfileUser;
import com.jalvotra.financessdk.event.AssetsEvent;
import com.finance.asset.utils.router.Router;
import com.lanrovan.lib.extension.util.DateTime;
import com.jalvotra.financessdk.utils.Helper;
import com.jalvotra.financessdk.utils.PackageUtil;
import com.jalvotra.financessdk.utils.SDKLog;
import com.jalvotra.financessdk.widget.AssetsInfoDialog;
import com.finance.asset.presentation.widget.AssetsPullToRefreshHeader;
import com.jalvotra.financessdk.widget.AssetsSdkHeaderView;
import com.jalvotra.financessdk.widget.AssetsView;
import com.jalvotra.financessdk.widget.AwardView;
import com.jalvotra.financessdk.widget.HeaderLayoutManagerFixed;
import com.lanrovan.android.financelib.widget.PtrClassicFrameLayoutExt;
import com.jalvotra.financessdk.widget.bulletin.AnnounceView;
import com.jalvotra.financessdk.widget.bulletin.AnnounceViewManager;
import com.sdk.finances.http.DataObservables;
import com.lanrovan.android.financelib.http.LanrovanParser;
import com.finance.shelf.data.entity.FpItemBean;
import com.finance.asset.data.entity.MyAssetsInfoBean;
import com.sdk.finances.http.model.PositionClassifyBean;
import com.sdk.finances.http.model.PositionListAreaBean;
import com.sdk.finances.http.model.PositionListBean;
import com.finance.asset.data.entity.WechatSubBindStatusBean;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SdkAssetsFragment extends BaseFragment implements View.OnClickListener {

    private static final String logTag = SdkAssetsFragment.class.getSimpleName();
    private static boolean sFirstShow = true;

    private View titleBar;
    private ImageView avatarView;
    private TextView totalAssetsView;
    private PtrClassicFrameLayoutExt refreshLayout;
    private AssetsPullToRefreshHeader refreshHeader;
    private AssetsSdkHeaderView headerView;
    private RecyclerView recyclerView;
    private HeaderLayoutManagerFixed layoutManager;

    private AnnounceViewManager announceManager;

    private AssetsAdapter adapter;

    /**
     * Whether amounts are masked; restored from ProfileUser in onViewCreated and flipped by the
     * header's hide button.
     */
    private boolean securityMode = false;

    /**
     * Timestamp of the last applied list; -1 until one arrives, which formatUpdateTime turns into
     * null.
     */
    private long lastUpdateTimestamp = -1;

    private int headerHeight;

    private ProfileUser profileUser;
    /**
     * Classify taken from the type 1 area; drives the header and the total-assets text, and is
     * kept when a later list brings none.
     */
    private PositionClassifyBean classifyData;
    /**
     * List last passed to updateDisplayItems; null before any list and again after
     * updateDisplayItems(null).
     */
    private PositionListBean positionData;
    private MyAssetsInfoBean assetsInfo;
    private AssetsInfoDialog assetsInfoDialog;

    /**
     * Set after the first loadAssetsInfo call, so the request is made once per fragment instance.
     */
    private boolean assetsInfoRequested = false;

    /**
     * Account token seen at view creation or at the last reload; onFragmentShow compares against
     * it.
     */
    private String token;

    /**
     * Row model shared with AssetsAdapter, which is constructed on this same list; every direct
     * edit here is followed by a notify call on the adapter.
     */
    private List<DisplayItem> displayItems = new ArrayList<>();

    @Override
    public View onSuperCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                  @Nullable Bundle savedInstanceState) {
        // Inflates without a parent, so layout params from the container are not applied to the
        // root view.
        return inflater.inflate(R.layout.fin_sdk_assets_fragment, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        profileUser = new ProfileUser(JalvotraFundEnv.getContext());
        // Read before initViews so updateTotalAssets already shows the masked text on the first
        // draw.
        securityMode = profileUser.getBoolean("key_assets_security_mode", false);
        // Kept so onFragmentShow can tell when a different account token appears.
        token = SDKManager.getInstance().getAccount().getToken();

        // Must run before the loads: it creates the adapter, refreshHeader, announceManager and
        // assetsInfoDialog that the load callbacks and loadPositionList use.
        initViews(view);
        loadPositionList();
        loadAssetsInfo();

        // 记录进入持仓页面
        JalvotraFundEnv.getActionRecord().record(5930);
        JalvotraFundEnv.getActionRecord().record("SdkPositionEntry");
    }

    /**
     * Subscribes only on the first call; the flag below is set whether or not the request
     * succeeds, and onError is empty, so a failed first request is not retried by later calls.
     */
    private void loadAssetsInfo() {
        if (!assetsInfoRequested) {
            getSubscription().add(
                    DataObservables.getMyAssetsInfo(3)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(Object o) {
                                    updateAssetsInfo((MyAssetsInfoBean) o);
                                }

                                public void updateAssetsInfo(MyAssetsInfoBean bean) {
                                    // The dialog was built in initViews before this arrived, so
                                    // the result is pushed into it here as well as stored.
                                    assetsInfo = bean;
                                    if (assetsInfoDialog != null) {
                                        assetsInfoDialog.setAssetsInfo(assetsInfo);
                                    }
                                }
                            })
            );
        }

        assetsInfoRequested = true;
    }

    private void initViews(View view) {
        // Built with the current assetsInfo, which is still null at this point because
        // onViewCreated calls loadAssetsInfo after initViews; updateAssetsInfo fills it in later.
        assetsInfoDialog = new AssetsInfoDialog(getContext(), assetsInfo);
        titleBar = view.findViewById(R.id.llAssetsTitleBar);
        avatarView = (ImageView) view.findViewById(R.id.ivUserAvatar);
        totalAssetsView = (TextView) view.findViewById(R.id.tvHeaderTotalAssets);
        // Runs before any list has loaded, so the text is either the masked form or the "--"
        // placeholder.
        updateTotalAssets();

        avatarView.setOnClickListener(this);
        totalAssetsView.setOnClickListener(this);

        refreshLayout = (PtrClassicFrameLayoutExt) view.findViewById(R.id.pull_refresh_scrollview);
        if (refreshLayout != null) {
            refreshHeader = new AssetsPullToRefreshHeader(getActivity());
            refreshLayout.setHeaderView(refreshHeader);
            refreshLayout.addPtrUIHandler(refreshHeader);
            refreshLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // A pull starts a refresh only while the list's first visible position is 0;
                    // elsewhere the gesture scrolls the list instead.
                    return layoutManager.getFirstVisiblePosition() == 0;
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    onRefresh();
                }
            });
            refreshHeader.setOnSizeChangeListener(new AssetsPullToRefreshHeader.OnHeaderSizeChangeListener() {
                @Override
                public void onHeaderSizeChanged(int size) {
                    // Scales the header by how far the refresh header has grown relative to the
                    // header's own height, e.g. height 200 px and size 50 give (50 + 200) / 200 =
                    // 1.25, and size 0 gives 1.0.
                    float factor = (size + headerView.getHeight()) * 1.0f / (headerView.getHeight());
                    scaleHeader(factor);
                }
            });
        }

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Assigned after the refresh handler is registered; checkCanDoRefresh reads it only when a
        // pull happens, by which time it is set.
        layoutManager = new HeaderLayoutManagerFixed(getContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        headerView = (AssetsSdkHeaderView) BaseRecyclerListAdapter.inflateLayout(
                R.layout.fin_sdk_list_asset_sdk_header_item, recyclerView);
        // The header content goes to the layout manager here and is also added to the adapter as
        // its header below.
        layoutManager.setHeaderView(headerView.getContentView());

        headerView.getContentView().getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    @SuppressWarnings("deprecation")
                    public void onGlobalLayout() {
                        // Removes itself first so the body runs once; API 16 renamed the removal
                        // method, hence the version branch.
                        if (Build.VERSION.SDK_INT >= 16) {
                            headerView.getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            headerView.getContentView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        // Stretches the background image to the header content's height, which is
                        // only known after this first layout pass.
                        headerView.getHeadBgImageView().getLayoutParams().height = headerView.getContentView().getHeight();
                        headerView.getHeadBgImageView().postInvalidate();
                    }
                });

        avatarView.setOnClickListener(this);
        totalAssetsView.setOnClickListener(this);

        headerView.setOnHideMoneyButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // securityMode still holds the old state here: hidden amounts are shown, visible
                // ones hidden, and only then does the flag flip.
                if (securityMode) {
                    JalvotraFundEnv.getActionRecord().record(5933);
                    headerView.showMoney(classifyData);
                } else {
                    JalvotraFundEnv.getActionRecord().record(5932);
                    headerView.hideMoney(classifyData);
                }

                securityMode = !securityMode;
                // Saved under the same key onViewCreated reads, so the choice survives recreating
                // the fragment.
                profileUser.edit().putBoolean("key_assets_security_mode", securityMode).apply();

                headerView.updateViews();
                updateTotalAssets();
            }
        });

        headerView.setOnAssetsHelpInfoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAssetsDialog();
            }
        });

        headerView.setOnAssetsClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // classifyData is passed as an FpItemBean; before a type 1 area has arrived it is
                // null, and openItem's catch absorbs the resulting exception.
                openItem(classifyData);
            }
        });

        headerView.setOnTransactionRecordClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTransactionRecord();
            }
        });

        // The adapter takes displayItems by reference (see AssetsAdapter), so later direct edits
        // to that list appear after notifyDataSetChanged.
        adapter = new AssetsAdapter();
        adapter.setFooterEnabled(false);
        adapter.addHeaderView(headerView, recyclerView);
        recyclerView.setAdapter(adapter);

        // Comes after the adapter is set because the manager's add and remove listeners edit
        // displayItems and notify adapter.
        initAnnounceManager();

        // Size44 dimension converted to pixels.
        headerHeight = getResources().getDimensionPixelSize(R.dimen.fin_sdk_size44);
    }

    private void initAnnounceManager() {
        announceManager = new AnnounceViewManager();
        // Each announcement view is inflated against recyclerView; the manager decides when to
        // call the add and remove listeners, which insert or drop the type 900 row that
        // AnnounceViewHolder shows using announceManager.getView().
        announceManager.setViewCreator(new AnnounceViewManager.IAnnounceViewCreator() {
            @Override
            public AnnounceView create() {
                return (AnnounceView) BaseRecyclerListAdapter.inflateLayout(
                        R.layout.fin_sdk_list_asset_header_announce_view, recyclerView);
            }
        });

        announceManager.setAddListener(new AnnounceViewManager.OnAnnounceViewAddListener() {
            @Override
            public void onAdd() {
                addAnnounceItem();
            }
        });

        announceManager.setRemoveListener(new AnnounceViewManager.OnAnnounceViewRemoveListener() {
            @Override
            public void onRemove() {
                removeAnnounceItem();
            }
        });
    }

    /**
     * Masked text while hiding amounts; otherwise text1 of the header classify, or "--" before any
     * classify has been bound.
     */
    private void updateTotalAssets() {
        String totalAssetsText;
        if (securityMode) {
            totalAssetsText = getString(R.string.fin_sdk_total_assets_with_x, "* * * *");
        } else {
            totalAssetsText = getString(R.string.fin_sdk_total_assets_with_x_money, classifyData != null ? classifyData.getText1() : "--");
        }
        totalAssetsView.setText(totalAssetsText);
    }

    private void showAssetsDialog() {
        assetsInfoDialog.show();
    }

    private void onRefresh() {
        // A pull re-requests the list and, if shouldShowWechatGuide passes, the WeChat bind
        // status; that status is requested only from here.
        startPolling();
        loadWechatBindStatus();
    }

    private void finishRefresh() {
        // Completes only while a pull is in progress, since polling also runs from onFragmentShow
        // without one.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
    }

    private void scaleHeader(final float factor) {
        // Posted to the header's queue so the scale is applied on the UI thread after the current
        // size-change callback returns.
        headerView.post(new Runnable() {
            @Override
            public void run() {
                headerView.setScale(factor);
            }
        });
    }

    /**
     * Initial load of the position list from positionObservable, plus announcements; subscriptions
     * are added to getSubscription() so the fragment's subscription set holds them.
     */
    private void loadPositionList() {
        // 获取持仓列表
        getSubscription().add(positionObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof WacError) {
                            WacError error = (WacError) e;

                            if (error.getDetail() instanceof LanrovanParser.BusinessError) {
                                LanrovanParser.BusinessError businessError = (LanrovanParser.BusinessError) error
                                        .getDetail();
                                int code = businessError != null ? businessError.getCode() : 0;

                                // Code 1 is a business error that may still carry a position list:
                                // that list is shown with its timestamp and a notice row shows the
                                // message. Other errors show nothing here.
                                if (1 == code) {
                                    if (businessError.getData() instanceof PositionListBean) {
                                        updateTimestamp((PositionListBean) businessError.getData());
                                    }

                                    showErrorNotice(e.getMessage());
                                }
                            }
                        }

                        // When no list has been applied, including a code 1 error that carried
                        // none, the rows become a single type 400 row.
                        if (positionData == null) {
                            updateDisplayItems(null);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        applyPositionList((PositionListBean) o);
                    }

                    public void applyPositionList(PositionListBean positionList) {
                        // Each of the up to three emissions clears a top error notice and replaces
                        // the rows, so the last successful emission is what stays on screen.
                        removeErrorNotice();
                        updateTimestamp(positionList);
                    }

                }));

        // 获取滚动公告
        announceManager.loadAnnounce(getActivity(), getSubscription(),
                4, recyclerView);
    }

    /**
     * Refresh: one request with argument 3, delayed one second, then the announcements are
     * reloaded.
     */
    private void startPolling() {
        // 刷新持仓列表
        getSubscription().add(pollObservable()
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                        SDKLog.d("FpListFragment", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the initial load, errors other than business code 1 surface as a
                        // toast; code 1 shows the inline notice instead. Either way the pull
                        // animation is ended.
                        boolean showToast = true;

                        if (e instanceof WacError) {
                            WacError error = (WacError) e;

                            if (error.getDetail() instanceof LanrovanParser.BusinessError) {
                                LanrovanParser.BusinessError businessError = (LanrovanParser.BusinessError) error
                                        .getDetail();
                                int code = businessError.getCode();

                                if (1 == code) {
                                    if (businessError.getData() instanceof PositionListBean) {
                                        updateTimestamp((PositionListBean) businessError.getData());
                                    }

                                    showErrorNotice(e.getMessage());
                                    showToast = false;
                                }
                            }
                        }

                        if (showToast) {
                            JalvotraFundEnv.getUserToast().toast(e.getMessage());
                        }

                        finishRefresh();
                        SDKLog.e("FpListFragment", "onError: " + e);
                    }

                    @Override
                    public void onNext(Object o) {
                        applyPolledList((PositionListBean) o);
                    }

                    public void applyPolledList(PositionListBean positionList) {
                        SDKLog.d("FpListFragment", "onNext: " + " type: " + positionList
                                .getDataType() + " " + positionList);

                        // Same work as updateTimestamp, plus ending the pull and posting an
                        // AssetsEvent; the event is posted before the rows are rebuilt.
                        lastUpdateTimestamp = positionList.getTimestamp();
                        refreshHeader.setSubText(formatUpdateTime(lastUpdateTimestamp));
                        removeErrorNotice();
                        finishRefresh();
                        postAssetsEvent(positionList);

                        updateDisplayItems(positionList);
                    }
                }));

        // 获取滚动公告
        announceManager.loadAnnounce(getActivity(), getSubscription(),
                4, recyclerView);
    }

    /**
     * Posts on the default EventBus only when the first area is type 1 and has at least one
     * classify, carrying that classify's text1; a type 1 area later in the list posts nothing.
     * Only the polling path calls this, so the initial load posts no event.
     */
    private void postAssetsEvent(PositionListBean positionList) {
        if (positionList != null) {
            ArrayList<PositionListAreaBean> areas =
                    positionList.getAreas();

            if (areas != null && areas.size() != 0) {
                PositionListAreaBean firstArea = areas.get(0);
                if (firstArea.getType() == 1) {
                    ArrayList<PositionClassifyBean> classifies = firstArea.getClassifies();
                    if (classifies != null && classifies.size() != 0) {
                        AssetsEvent event = new AssetsEvent(classifies.get(0).getText1());
                        EventBus.getDefault().post(event);
                    }
                }
            }
        }

    }

    /**
     * concat subscribes to the three requests one after another, so arguments 1, 2 and 3 reach
     * onNext in that order; an error from one ends the sequence and the later requests are not
     * made.
     */
    Observable<PositionListBean> positionObservable() {
        return Observable.concat(
                DataObservables.getPositionList(1),
                DataObservables.getPositionList(2),
                DataObservables.getPositionList(3)
        );
    }

    /**
     * Polling asks only with argument 3.
     */
    Observable<PositionListBean> pollObservable() {
        return DataObservables.getPositionList(3);
    }

    /**
     * The guide is offered only when WeChat is installed, the user has closed it fewer than 3
     * times, and the stored close time is before the start of today. The time is keyed by the
     * user id string, the count by the user id string plus "_close_count".
     */
    private boolean shouldShowWechatGuide() {
        return PackageUtil.isWechatInstalled(getContext()) && JalvotraSdkCaches
                .getInt(JalvotraFundEnv.getAppInfoExtractWrap().getUserId() + "_close_count", 0) < 3
                && JalvotraSdkCaches
                .getLong(JalvotraFundEnv.getAppInfoExtractWrap().getUserId() + "", 0L) < DateTime.getTodayStart();
    }

    /**
     * Does nothing unless shouldShowWechatGuide passes. A failed request removes any guide row; a
     * result inserts or updates it through showWechatGuide.
     */
    private void loadWechatBindStatus() {
        if (shouldShowWechatGuide()) {
            getSubscription().add(
                    DataObservables.getWechatSubBindStatus(3).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    removeWechatGuide();
                                }

                                @Override
                                public void onNext(Object o) {
                                    applyWechatStatus((WechatSubBindStatusBean) o);
                                }

                                public void applyWechatStatus(WechatSubBindStatusBean bean) {
                                    showWechatGuide(bean);
                                }
                            })
            );
        }
    }

    /**
     * Records the list's timestamp, shows it as the refresh header's sub-text and rebuilds the
     * rows from the list.
     */
    private void updateTimestamp(PositionListBean positionList) {
        lastUpdateTimestamp = positionList.getTimestamp();
        refreshHeader.setSubText(formatUpdateTime(lastUpdateTimestamp));
        updateDisplayItems(positionList);
    }

    /**
     * Returns null for 0 or negative values, including the initial -1. Otherwise the value is read
     * as epoch milliseconds, formatted as MM-dd HH:mm in the China locale and placed into the
     * last-update string resource.
     */
    private String formatUpdateTime(long updateTime) {
        String lastUpdateTime = null;

        if (updateTime > 0) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
            lastUpdateTime = dateFormat.format(new Date(updateTime));
            lastUpdateTime = String.format(
                    getString(R.string.fin_sdk_position_error_last_update_time), lastUpdateTime);
        }

        return lastUpdateTime;
    }

    /**
     * A null argument keeps the previous classifyData and leaves the header untouched. With
     * amounts visible, the classify is stamped with positionData's data type before setData;
     * updateDisplayItems assigns positionData before building rows, so this is the type of the
     * list being applied. With amounts hidden, hideMoney gets the classify instead.
     */
    protected void bindHeaderData(PositionClassifyBean contentData) {
        classifyData = contentData != null ? contentData : classifyData;

        if (contentData != null) {
            if (securityMode) {
                headerView.hideMoney(classifyData);
            } else {
                if (positionData != null) classifyData.setDataType(positionData.getDataType());
                headerView.setData(classifyData);
            }

            updateTotalAssets();
        }
    }

    /**
     * Assigns positionData even for null, then replaces the adapter rows. A null list, or one with
     * no areas, yields a single type 400 row. Returns true only when the areas produced at least
     * one row; a list whose only area is type 1 feeds the header and leaves no rows, returning
     * false.
     */
    private boolean updateDisplayItems(PositionListBean positionList) {
        boolean updateResult = false;

        positionData = positionList;

        ArrayList<DisplayItem> adapterItems = new ArrayList<>();
        if (positionList != null) {
            ArrayList<PositionListAreaBean> areas = positionList.getAreas();

            if (areas != null && areas.size() > 0) {
                adapterItems.addAll(buildDisplayItems(areas));

                if (adapterItems.size() > 0) {
                    updateResult = true;
                }
            } else {
                adapterItems.add(new DisplayItem(400, null));
            }
        } else {
            adapterItems.add(new DisplayItem(400, null));
        }

        adapter.setDisplayItems(adapterItems);

        return updateResult;
    }

    /**
     * Example: areas of types 1, 3 (two classifies) and 4 (three classifies) give header data from
     * the first, then 600, 100, 500, 700, 500, then 600, 100, 520, 520.
     */
    private ArrayList<DisplayItem> buildDisplayItems(ArrayList<PositionListAreaBean> areas) {
        ArrayList<DisplayItem> displayItems = new ArrayList<>();

        for (PositionListAreaBean area : areas) {
            PositionClassifyBean classify = null;

            // A type 1 area feeds the header rather than producing list rows. An empty classify
            // list passes null.
            if (1 == area.getType()) {  // assets
                classify = area.getClassifies() != null && !area.getClassifies().isEmpty() ? area.getClassifies().get(0) : null;
                bindHeaderData(classify);
                continue;
            }

            // Every area other than types 1 and 2 starts with a type 600 row and a type 100 row
            // holding the area itself; a type 2 area gets only its classify rows.
            if (2 != area.getType()) {
                displayItems.add(new DisplayItem(600, null));
                displayItems.add(new DisplayItem(100, area));
            }

            if (4 == area.getType()) {
                displayItems.addAll(buildAwardItems(area));
                continue;
            }

            displayItems.addAll(buildClassifyItems(area));

        }

        return displayItems;
    }

    /**
     * A null classify list gives no rows. A 700 row goes only between entries, e.g. 3 classifies
     * give 500, 700, 500, 700, 500.
     */
    private ArrayList<DisplayItem> buildClassifyItems(PositionListAreaBean area) {
        ArrayList<DisplayItem> displayItems = new ArrayList<>();
        ArrayList<PositionClassifyBean> classifies = area.getClassifies();
        int count = classifies != null ? classifies.size() : 0;
        for (int index = 0; index < count; index++) {
            displayItems.add(new DisplayItem(500, classifies.get(index)));
            if (index < count - 1) {
                displayItems.add(new DisplayItem(700, null));

            }
        }
        return displayItems;
    }

    /**
     * Groups classifies in pairs into one type 520 row whose data is a map keyed awardView1 and
     * awardView2; an odd count leaves the last map with only awardView1, e.g. 3 classifies give 2
     * rows and 5 give 3. Null or empty classifies give none.
     */
    private ArrayList<DisplayItem> buildAwardItems(PositionListAreaBean area) {
        ArrayList<DisplayItem> displayItems = new ArrayList<>();
        ArrayList<PositionClassifyBean> classifies = area.getClassifies();

        int count = classifies != null ? classifies.size() : 0;

        // two awards per row
        for (int index = 0; index < count; ) {
            HashMap<String, DisplayItem> awardDisplayItems = new HashMap<>();
            awardDisplayItems.put("awardView1", new DisplayItem(520, classifies.get(index++)));

            if (index < count) {
                awardDisplayItems.put("awardView2", new DisplayItem(520, classifies.get(index++)));

            }

            displayItems.add(new DisplayItem(520, awardDisplayItems));
        }

        return displayItems;
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        String userToken = SDKManager.getInstance().getAccount().getToken();

        if (userToken != null && !userToken.equals(token)) {
            startPolling();
            announceManager.loadAnnounce(getActivity(), getSubscription(), 4, recyclerView);
            token = SDKManager.getInstance().getAccount().getToken();
        }

        JalvotraFundEnv.getActionRecord().record("SdkPositionEntry");
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ivUserAvatar || viewId != R.id.tvHeaderTotalAssets) {
        }
    }

    /**
     * Records two click events, then opens TransactionRecordActivity through Helper.createIntent.
     */
    private void openTransactionRecord() {
        JalvotraFundEnv.getActionRecord().record(5931);
        JalvotraFundEnv.getActionRecord().record("SdkPositionTransactionRecordClick");

        Intent intent = Helper.createIntent(getActivity(), TransactionRecordActivity.class);
        startActivity(intent);
    }

    private boolean hasWechatStatus(WechatSubBindStatusBean statusBean) {
        return statusBean != null;
    }

    /**
     * A null status removes the guide. Otherwise the first type 1100 row is updated in place; with
     * none, a new one is inserted just after the last notice row (type 900 or 1000) found, or at
     * index 0 when there is none, since errorItemPosition starts at -1.
     */
    private void showWechatGuide(WechatSubBindStatusBean statusBean) {
        if (!hasWechatStatus(statusBean)) {
            removeWechatGuide();
        } else {
            int errorItemPosition = -1;

            if (!displayItems.isEmpty()) {
                for (int i = 0; i < displayItems.size(); i++) {
                    DisplayItem item = displayItems.get(i);

                    if (item != null && 1100 == item.getType()) {
                        item.setData(statusBean);
                        adapter.notifyDataSetChanged();
                        return;
                    } else {
                        if (item != null && (900 == item.getType() || 1000 == item.getType())) {
                            errorItemPosition = i;
                        }
                    }
                }
            }

            displayItems.add(errorItemPosition + 1, new DisplayItem(1100, statusBean));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first type 1100 row found.
     */
    private void removeWechatGuide() {
        if (!displayItems.isEmpty()) {
            Iterator<DisplayItem> iterator = displayItems.iterator();
            while (iterator.hasNext()) {
                DisplayItem item = iterator.next();
                if (item != null && 1100 == item.getType()) {
                    iterator.remove();
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Reuses the first type 900 or 1000 row, so an announcement row can be turned into the error
     * notice; with neither present, a new error row is inserted at index 0.
     */
    private void showErrorNotice(String errMsg) {
        if (!displayItems.isEmpty()) {
            for (int i = 0; i < displayItems.size(); i++) {
                DisplayItem item = displayItems.get(i);

                if (item != null && (900 == item.getType() || 1000 == item.getType())) {
                    item.setType(1000);
                    item.setData(errMsg);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }

        displayItems.add(0, new DisplayItem(1000, errMsg));
        adapter.notifyDataSetChanged();
    }

    /**
     * Checks only index 0; an error row at any other position is left in place.
     */
    private void removeErrorNotice() {
        if (!displayItems.isEmpty()) {
            DisplayItem item = displayItems.get(0);

            if (item != null && 1000 == item.getType()) {
                displayItems.remove(0);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Adds the announcement row on top unless the first row is already an announcement or an error
     * notice; with an error notice on top, no announcement row is added.
     */
    private void addAnnounceItem() {
        if (!displayItems.isEmpty()) {
            DisplayItem item = displayItems.get(0);

            if (item != null && 1000 != item.getType() && 900 != item.getType()) {
                displayItems.add(0, new DisplayItem(900, null));
                adapter.notifyDataSetChanged();
            }
        } else {
            displayItems.add(new DisplayItem(900, null));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first type 900 row found.
     */
    private void removeAnnounceItem() {
        if (!displayItems.isEmpty()) {
            Iterator<DisplayItem> iterator = displayItems.iterator();
            while (iterator.hasNext()) {
                DisplayItem item = iterator.next();
                if (item != null && 900 == item.getType()) {
                    iterator.remove();
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Hands the fragment's displayItems to the base adapter, so this adapter and the fragment's
     * direct edits work on one list.
     */
    private class AssetsAdapter extends BaseRecyclerListAdapter {
        AssetsAdapter() {
            super(displayItems);
        }

        @Override
        protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder viewHolder = null;

            switch (viewType) {
                case 500:
                    viewHolder = new AssetsViewHolder(inflateLayout(R.layout.fin_sdk_list_asset_item, parent));
                    break;

                case 520:
                    viewHolder = new AwardsViewHolder(inflateLayout(R.layout.fin_sdk_list_awards_item, parent));
                    break;

                case 1000:
                    viewHolder = new ErrorNoticeViewHolder(inflateLayout(R.layout.fin_sdk_list_error_bar_view_item, parent));
                    break;

                case 900:
                    viewHolder = new AnnounceViewHolder(announceManager.getView());
                    break;

                case 1100:
                    viewHolder = new WechatSubBindGuideViewHolder(
                            inflateLayout(R.layout.fin_sdk_list_wechat_sub_bind_guide_item, parent));
                    break;

                default:
                    break;
            }

            return viewHolder;
        }

        @Override
        public void setDisplayItems(List<DisplayItem> sourceItems) {
            // keep the notice and wechat guide items at the top
            DisplayItem errorItem = null;
            DisplayItem wechatSubItem = null;
            if (!SdkAssetsFragment.this.displayItems.isEmpty()) {
                for (int i = 0; i < SdkAssetsFragment.this.displayItems.size(); i++) {
                    DisplayItem item = SdkAssetsFragment.this.displayItems.get(i);

                    if (item != null && (900 == item.getType() || 1000 == item.getType())) {
                        errorItem = item;
                    }

                    if (item != null && 1100 == item.getType()) {
                        wechatSubItem = item;
                    }
                }
            }

            SdkAssetsFragment.this.displayItems.clear();

            if (errorItem != null) {
                SdkAssetsFragment.this.displayItems.add(errorItem);
            }

            if (wechatSubItem != null) {
                SdkAssetsFragment.this.displayItems.add(wechatSubItem);
            }

            SdkAssetsFragment.this.displayItems.addAll(sourceItems);

            updateItems(SdkAssetsFragment.this.displayItems);
            notifyDataSetChanged();
        }
    }

    private class BaseAssetsViewHolder extends BaseRecyclerListAdapter.BaseViewHolder {
        public BaseAssetsViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Opens the item only when the bound object is a DisplayItem whose data is an FpItemBean,
         * such as the PositionClassifyBean rows tagged by the holders below.
         */
        @Override
        protected void onBindData(View view, Object bindData) {
            if (bindData instanceof DisplayItem) {
                DisplayItem data = (DisplayItem) bindData;

                if (data.getData() instanceof FpItemBean) {
                    openItem((FpItemBean) data.getData());
                }
            }
        }
    }

    private class AssetsViewHolder extends BaseAssetsViewHolder {
        AssetsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(DisplayItem data) {
            // Binds only when the root view is an AssetsView and the row holds a
            // PositionClassifyBean; the DisplayItem is stored as a tag on the same view that then
            // gets the click listener.
            if (itemView instanceof AssetsView && data.getData() instanceof PositionClassifyBean) {
                ((AssetsView) itemView).bindData(data);
                itemView.setTag(R.id.fin_sdk_view_bind_data, data);
                bindClickListener(itemView);
            }
        }
    }

    private class AwardsViewHolder extends BaseAssetsViewHolder {
        AwardView firstAwardView;
        AwardView secondAwardView;

        public AwardsViewHolder(View itemView) {
            super(itemView);

            firstAwardView = (AwardView) itemView.findViewById(R.id.awardView1);
            secondAwardView = (AwardView) itemView.findViewById(R.id.awardView2);
        }

        @Override
        public void bindData(DisplayItem data) {
            // A missing map entry sets that slot to INVISIBLE, which keeps its space in the layout
            // instead of collapsing it.
            if (data.getData() instanceof HashMap) {
                HashMap<String, DisplayItem> awardDisplayItems = (HashMap<String, DisplayItem>) data.getData();
                DisplayItem awardDisplayItem = awardDisplayItems.get("awardView1");

                if (awardDisplayItem != null) {
                    firstAwardView.setVisibility(View.VISIBLE);
                    firstAwardView.bindData(awardDisplayItem);
                    firstAwardView.setTag(R.id.fin_sdk_view_bind_data, awardDisplayItem);

                } else {
                    firstAwardView.setVisibility(View.INVISIBLE);
                }

                awardDisplayItem = awardDisplayItems.get("awardView2");
                if (awardDisplayItem != null) {
                    secondAwardView.bindData(awardDisplayItem);
                    secondAwardView.setTag(R.id.fin_sdk_view_bind_data, awardDisplayItem);
                    secondAwardView.setVisibility(View.VISIBLE);

                } else {
                    secondAwardView.setVisibility(View.INVISIBLE);
                }

                bindClickListener(firstAwardView);
                bindClickListener(secondAwardView);
            }
        }
    }

    private class ErrorNoticeViewHolder extends BaseAssetsViewHolder {
        public ErrorNoticeViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(DisplayItem data) {
            // A null or empty message leaves the text the view already shows, which may come from
            // an earlier bind of a reused view.
            if (itemView instanceof ErrorNoticeView && data.getData() instanceof String) {
                String errMsg = (String) data.getData();
                if (!TextUtils.isEmpty(errMsg)) {
                    ((ErrorNoticeView) itemView).setMessage(errMsg);
                }
            }
        }
    }

    private class AnnounceViewHolder extends BaseAssetsViewHolder {
        public AnnounceViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class WechatSubBindGuideViewHolder extends BaseAssetsViewHolder {

        public WechatSubBindGuideViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(DisplayItem data) {
            // Fills the notice text and wires the close and bind buttons for this status.
            if (data.getData() instanceof WechatSubBindStatusBean) {
                final WechatSubBindStatusBean bean = (WechatSubBindStatusBean) data.getData();
                ((TextView) itemView.findViewById(R.id.tvBenefitDesc)).setText(bean.getNotice());
                itemView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing removes the row, increments the per-user close count and saves
                        // the current time in seconds under the bare user id;
                        // shouldShowWechatGuide reads both keys, so after three closes the bind
                        // status is no longer requested.
                        removeWechatGuide();

                        int guideCount = JalvotraSdkCaches.getInt(JalvotraFundEnv
                                        .getAppInfoExtractWrap().getUserId() + "_close_count",
                                0);

                        JalvotraSdkCaches
                                .putInt(JalvotraFundEnv
                                                .getAppInfoExtractWrap().getUserId() + "_close_count",
                                        guideCount + 1);

                        long timestamp = System
                                .currentTimeMillis() / 1000;
                        JalvotraSdkCaches.putLong("" + JalvotraFundEnv
                                        .getAppInfoExtractWrap().getUserId(),
                                timestamp);

                        JalvotraFundEnv.getActionRecord().record("PositionWeChatBindClick");
                    }
                });

                itemView.findViewById(R.id.ivGoBind).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the status's bind link in the SDK web view.
                        FinanceWebViewSDK.start(getActivity(),
                                bean.getBindLink());

                        JalvotraFundEnv.getActionRecord().record("PositionWeChatBindCloseClick");
                    }
                });
            }
        }
    }

    /**
     * Skips empty URLs. Tries Router.routeTo first and falls back to the SDK web view when routing
     * returns false, then records the item's event id with its code. Any exception, including one
     * from a null item, is caught and printed.
     */
    private void openItem(FpItemBean item) {
        try {
            String url = item.getUrl();

            if (!TextUtils.isEmpty(url)) {
                Bundle bundle = new Bundle();
                bundle.putString("dataId", item.getCode());
                bundle.putString("extra_title", item.getTitle());

                if (!Router.routeTo(getContext(), url)) {
                    FinanceWebViewSDK.start(getContext(), url);
                }

                JalvotraFundEnv.getActionRecord().record(item.getEventId(), item.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
