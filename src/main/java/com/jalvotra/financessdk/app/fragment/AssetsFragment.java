/*
 * Shows the user's asset positions in a pull-to-refresh RecyclerView under a parallax
 * AssetsHeaderView. Position lists for the assets, news and income data types are fetched; the
 * assets area feeds the header, and the other areas become typed DisplayItem rows. All rows live
 * in displayItems. AssetsAdapter rebuilds them on each list result, keeping any announce or error
 * bar row and any WeChat guide row at the top, while small helpers insert or remove those rows and
 * call notifyDataSetChanged. A static securityMode flag, persisted through ProfileUser, masks
 * amounts, and initViews must run before any load because every callback uses the views it
 * creates.
 */
package com.jalvotra.financessdk.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.view.ViewPropertyAnimatorCompatSet;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalvotra.financessdk.utils.DateTime;
import com.jalvotra.financessdk.utils.Helper;
import com.jalvotra.financessdk.utils.PackageUtil;
import com.jalvotra.financessdk.utils.SDKLog;
import com.finance.asset.utils.ViewUtils;
import com.jalvotra.financessdk.widget.AssetsHeaderView;
import com.jalvotra.financessdk.widget.AssetsInfoDialog;
import com.jalvotra.financessdk.widget.AssetsPullToRefreshHeader;
import com.jalvotra.financessdk.widget.AssetsView;
import com.jalvotra.financessdk.widget.AwardView;
import com.jalvotra.financessdk.widget.HeaderLayoutManagerFixed;
import com.jalvotra.financessdk.widget.ParallaxRecyclerAdapter;
import com.jalvotra.financessdk.widget.PtrClassicFrameLayoutExt;
import com.jalvotra.financessdk.widget.bulletin.AnnounceView;
import com.jalvotra.financessdk.widget.bulletin.AnnounceViewManager;
import com.sdk.finances.http.DataObservables;
import com.sdk.finances.http.WacaiParser;
import com.finance.shelf.data.entity.FpItemBean;
import com.finance.asset.data.entity.MyAssetsInfoBean;
import com.sdk.finances.http.model.PositionClassifyBean;
import com.sdk.finances.http.model.PositionListAreaBean;
import com.sdk.finances.http.model.PositionListBean;
import com.finance.asset.data.entity.WechatSubBindStatusBean;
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

public class AssetsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Data type codes, passed to DataObservables.getPositionList and compared with
     * PositionListAreaBean.getType() in buildDisplayItems; the assets area (1) fills the header
     * instead of producing rows.
     */
    private static final int DATA_TYPE_ASSETS=1;

    /**
     * News areas get no space or header row before their content rows.
     */
    private static final int DATA_TYPE_NEWS=2;

    /**
     * Income is the only type requested again on pull-to-refresh and when the fragment is shown.
     */
    private static final int DATA_TYPE_INCOME=3;

    /**
     * Areas of this type become paired award rows; the same value is passed to
     * AnnounceViewManager.loadAnnounce.
     */
    private static final int DATA_TYPE_ANNOUNCE =4;


    /**
     * Row view types stored in DisplayItem.getType(). This one is the placeholder row for a
     * missing or empty list.
     */
    private static final int ITEM_ERROR_NOTICE=400;

    /**
     * Section header row, placed after an ITEM_SPACE row for each non-news area and carrying the
     * area bean.
     */
    private static final int ITEM_HEADER=100;

    private static final int ITEM_CONTENT=500;

    /**
     * Used both for each AwardView's inner item and for the outer row, whose data is a HashMap
     * keyed by AWARD_VIEW_1 and AWARD_VIEW_2.
     */
    private static final int ITEM_AWARD=520;

    /**
     * Separator placed between content rows, never after the last one.
     */
    private static final int ITEM_LINE=700;

    private static final int ITEM_SPACE =600;

    /**
     * Announce row; its view comes from announceViewManager rather than from inflation.
     */
    private static final int ITEM_ANNOUNCE =900;

    /**
     * Top error bar; showErrorNotice may turn an existing announce row into one, so the two types
     * share the top slot.
     */
    private static final int ITEM_ERROR_NOTICE_BAR =1000;

    private static final int ITEM_WECHAT_SUB_SUBSCRIBE=1100;


    /**
     * Once the current user has closed the guide this many times, canShowWechatGuide stays false.
     */
    private static final int SUB_BIND_GUIDE_CLOSE_LIMIT = 3;



    /**
     * Gates the debug logging in animateView and updateTitleBarAlpha.
     */
    private static boolean logEnabled=true;



    /**
     * Every row the adapter shows; passed to AssetsAdapter's constructor and edited in place by
     * the add and remove helpers below.
     */
    private List<DisplayItem> displayItems =new ArrayList<>();


    private ProfileUser profileUser;

    /**
     * Static, so every instance shares it; loaded from and saved to ProfileUser under
     * KEY_ASSETS_SECURITY_MODE.
     */
    public static boolean securityMode=false;


    private static final String AWARD_VIEW_1 ="awardView1";

    private static final String AWARD_VIEW_2="awardView2";

    private static final String KEY_ASSETS_SECURITY_MODE="key_assets_security_mode";


    /**
     * Set from fin_sdk_size44 at the end of initViews and used as the unit length in
     * calcTitleAlpha.
     */
    private static int headeHeightPx=0;


    private RecyclerView recyclerView;
    private HeaderLayoutManagerFixed layoutManager;

    private AssetsAdapter adapter;

    private AssetsHeaderView headerView;

    private PtrClassicFrameLayoutExt pullRefreshLayout;

    private AssetsPullToRefreshHeader pullRefreshHeader;


    private View titleBar;

    private ImageView avatarView;

    private TextView totalAssetsView;



    private AssetsInfoDialog infoDialog;


    /**
     * Last list given to updateDisplayItems, or null when the last one was null;
     * loadPositionList's onError shows the placeholder only while it is null.
     */
    private PositionListBean positionList;

    /**
     * First classify of the assets area; kept across results that lack one, it feeds the header
     * and the total text and is opened on header click.
     */
    private PositionClassifyBean assetsData;

    /**
     * Filled by loadAssetsInfo and pushed into infoDialog.
     */
    private MyAssetsInfoBean myAssetsInfo;


    /**
     * Passed as the retry count to the assets info and WeChat status requests.
     */
    private final int retryLimit=3;


    /**
     * Timestamp of the latest list, formatted into the refresh header sub text; -1 means none yet.
     */
    private long lastUpdateTime=-1;


    /**
     * Makes loadAssetsInfo issue its request at most once per fragment instance.
     */
    private boolean assetsRequested=false;


    private AnnounceViewManager announceViewManager;


    // Cache key of the current user, read each time so that a user switch is picked up
    private static String userIdKey() {
        return "" + JalvotraFundEnv.getAppInfoExtractWrap().getUserId();
    }


    @Override
    public View onSuperCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the view is not attached and gets no layout params from
        // container.
        View view = inflater.inflate(R.layout.fin_sdk_assets_fragment, null);
        return view;

    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Profile and securityMode are read before initViews, so updateTotalAssetsText there
        // already masks or shows the amount, and the hide button can persist through profileUser.
        profileUser=new ProfileUser(JalvotraFundEnv.getContext());
        securityMode= profileUser.getBoolean(KEY_ASSETS_SECURITY_MODE, false);
        // initViews must come before the loads, because their callbacks use adapter, headerView
        // and pullRefreshHeader.
        initViews(view);
        loadPositionList();
        loadAssetsInfo();
        // Records a fixed action id with the environment's action recorder; the other numeric
        // record calls in this class work the same way.
        JalvotraFundEnv.getActionRecord().record(5930);

    }

    private void loadAssetsInfo() {
        // Errors are ignored, leaving myAssetsInfo null and the dialog as it was created.
        if (!assetsRequested) {
            getSubscription().a(DataObservables.getMyAssetsInfo(retryLimit).b(Schedulers.io()).a(AndroidSchedulers.mainThread()).b(new Subscriber<MyAssetsInfoBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(MyAssetsInfoBean myAssetsInfoBean) {
                    // The dialog already exists from initViews, so the new info is handed to it as
                    // well.
                    myAssetsInfo= myAssetsInfoBean;
                    if (infoDialog!=null) {
                        infoDialog.setAssetsInfo(myAssetsInfo);
                    }
                }
            }));
        }
        // Set right after the first subscription, so later calls do nothing.
        assetsRequested=true;
    }

    private void initViews(View view) {
        // Created with the current myAssetsInfo, which is still null on the first pass because
        // loadAssetsInfo runs after initViews; onNext fills it in later.
        infoDialog=new AssetsInfoDialog(getContext(), myAssetsInfo);
        titleBar =view.findViewById(R.id.llAssetsTitleBar);
        avatarView= (ImageView) view.findViewById(R.id.ivUserAvatar);
        totalAssetsView= (TextView) view.findViewById(R.id.tvHeaderTotalAssets);
        updateTotalAssetsText();
        avatarView.setOnClickListener(this);
        totalAssetsView.setOnClickListener(this);
        pullRefreshLayout= (PtrClassicFrameLayoutExt) view.findViewById(R.id.pull_refresh_scrollview);
        // Without a refresh layout, no pull handler or refresh header is set and pullRefreshHeader
        // stays null.
        if(pullRefreshLayout!=null){
            pullRefreshHeader=new AssetsPullToRefreshHeader(getActivity());
            pullRefreshLayout.setHeaderView(pullRefreshHeader);
            pullRefreshLayout.a(pullRefreshHeader);
            pullRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // A pull is allowed only while the first list position is visible, that is,
                    // when the list is at its top.
                    return layoutManager.getFirstVisiblePosition()==0;
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    refreshData();
                }
            });
            pullRefreshHeader.setOnSizeChangeListener(new AssetsPullToRefreshHeader.OnHeaderSizeChangeListener() {
                @Override
                public void onSizeChanged(int size) {
                    // Scale is header height plus pull size, divided by header height: a 300 px
                    // header pulled 60 px gives 1.2, and a size of 0 gives 1.0.
                    scaleHeader(1.0f * (headerView.getHeight()+size)/headerView.getHeight());
                }
            });
        }

        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        layoutManager = new HeaderLayoutManagerFixed(getContext());

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The header is inflated against recyclerView and handed both to the layout manager and,
        // further down, to the adapter as its parallax header.
        headerView= (AssetsHeaderView) BaseRecyclerListAdapter.inflateLayout(R.layout.fin_sdk_list_asset_header_item,recyclerView);
        layoutManager.setHeaderView(headerView);
        avatarView.setOnClickListener(this);
        totalAssetsView.setOnClickListener(this);

        headerView.setOnHideMoneyButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reveal and hide paths record different action ids. The header is updated
                // from assetsData before the flag flips, so this branch tests the old mode.
                if (securityMode) {
                    JalvotraFundEnv.getActionRecord().record(5933);
                    headerView.revealAssets(assetsData);
                } else {
                    JalvotraFundEnv.getActionRecord().record(5932);
                    headerView.hideAssets(assetsData);
                }

                // The flipped value is saved with apply, then the button, the title text and all
                // rows refresh to match.
                securityMode =!securityMode;
                profileUser.edit().putBoolean(KEY_ASSETS_SECURITY_MODE, securityMode).apply();
                headerView.updateHideMoneyButton();
                updateTotalAssetsText();
                adapter.notifyDataSetChanged();
            }
        });

        headerView.setOnAssetsHelpInfoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog();
            }
        });

        headerView.setOnAssetsClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // assetsData is a PositionClassifyBean passed as an FpItemBean; a null value ends
                // in openItemUrl's catch.
                openItemUrl(assetsData);
            }
        });

        headerView.setOnTransactionRecordClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens TransactionRecordActivity after recording its action id.
                openTransactionRecord();
            }
        });

        adapter = new AssetsAdapter();
        adapter.setClipHeader(false);
        adapter.setParallaxHeader(headerView, recyclerView);
        adapter.setOnParallaxScroll(new ParallaxRecyclerAdapter.OnParallaxScroll() {
            @Override
            public void onParallaxScroll(final float percentage, View parallaxView) {

                // Posted to the RecyclerView so the title and header update after the current
                // scroll pass; negative percentages are dropped.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (percentage>=0){
                            animateView(percentage);
                        }
                    }
                });

            }
        });
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops, the header views are restored and the title bar and total
                // text are animated back.
                if (newState==RecyclerView.SCROLL_STATE_IDLE){
                    showHeaderAnimation();
                }
            }
        });

        // Needs recyclerView already set, since the view creator inflates announce views against
        // it.
        initAnnounceManager();

        headeHeightPx=getResources().getDimensionPixelSize(R.dimen.fin_sdk_size44);
    }

    private void initAnnounceManager() {
        // The manager inflates announce views from fin_sdk_list_asset_header_announce_view and
        // adds or removes the single ITEM_ANNOUNCE row when it reports a change.
        announceViewManager=new AnnounceViewManager();
        announceViewManager.setViewCreator(new AnnounceViewManager.IAnnounceViewCreator() {
            @Override
            public AnnounceView create() {
                 return  (AnnounceView) BaseRecyclerListAdapter.inflateLayout(R.layout.fin_sdk_list_asset_header_announce_view, recyclerView);
            }
        });

        announceViewManager.setAddListener(new AnnounceViewManager.OnAnnounceViewAddListener() {
            @Override
            public void onAdd() {
                addAnnounceItem();
            }
        });

        announceViewManager.setRemoveListener(new AnnounceViewManager.OnAnnounceViewRemoveListener() {
            @Override
            public void onRemove() {
                removeAnnounceItem();
            }
        });
    }


    private void updateTotalAssetsText(){
        String title;
        // In security mode a masked placeholder replaces the amount; otherwise assetsData's text1
        // is shown, or "--" before any assets area has arrived.
        if (securityMode){
            title = getString(R.string.fin_sdk_total_assets_with_x, "* * * *");
        }else{
            title=getString(R.string.fin_sdk_total_assets_with_x_money,assetsData!=null?assetsData.getText1():"--");
        }
        totalAssetsView.setText(title);
    }

    private void showInfoDialog() {
        infoDialog.show();
    }

    private void animateView(float percent) {
        if (logEnabled) SDKLog.debug("assets", " animateView  percent: " + percent);
        // The title bar fade and the header's own scroll state are driven by the same percentage.
        updateTitleBarAlpha(percent);
        headerView.updateScrollPercent(percent);

    }

    private void showHeaderAnimation(){
        // Restores the header views, then plays ViewUtils.animateAlpha for the title bar and the
        // total text together in one set, with target 1 and with 200 and 500 as the last
        // arguments.
        headerView.restoreViews();
        ViewPropertyAnimatorCompatSet animatorCompatSet=new ViewPropertyAnimatorCompatSet();
        animatorCompatSet.play(ViewUtils.animateAlpha(titleBar, 1, 200));
        animatorCompatSet.play(ViewUtils.animateAlpha(totalAssetsView, 1, 500));
        animatorCompatSet.start();
    }

    private void updateTitleBarAlpha(float percent) {
        // Converts the scroll percentage into pixels of header height; for example, 0.5 of a 400
        // px header is 200 px.
        float height=headerView.getHeight()*percent;
        float alpha=calcTitleAlpha(height);
        if (logEnabled) SDKLog.debug("assets", " animateTopHeader alpha: " + alpha+" percent: " +percent);
        // At zero alpha the bar is set GONE instead of being left transparent.
        if (Float.compare(alpha, 0) >0) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setAlpha(alpha);
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    private float calcTitleAlpha(float height) {
        // Alpha is clamp(1.5 - h/(2H), 0, 1) with H = headeHeightPx. For H = 88: any h up to 88
        // gives 1 (the 1.5 at h = 0 is clamped down), 132 gives 0.75, 176 gives 0.5, and 264 or
        // more gives 0, so the bar fades out between H and 3H.
        return Math.min(Math.max((3.0f/2-height/(2*headeHeightPx)),0),1);
    }

    private void refreshData() {
        // A pull re-requests only the income list and the announcements, then rechecks the WeChat
        // guide; onFragmentShow does the same.
        startPolling();
        loadWechatBindStatus();
    }

    private void finishRefresh(){
        // Called from both callbacks of startPolling, so the pull header is released on success
        // and on error.
        if (pullRefreshLayout.c()){
            pullRefreshLayout.d();
        }
    }

    private void scaleHeader(final float factor){
        // Posted to headerView so the scale is applied on a later pass rather than inside the size
        // callback.
        headerView.post(new Runnable() {
           @Override
           public void run() {
               headerView.setScaleFactor(factor);
           }
        });
    }


    /**
     * Asks for the assets, news and income position lists. onNext clears the error bar, refreshes
     * the update time and rebuilds the rows. On error with business code 1, the error may carry a stale list
     * whose timestamp is still shown next to the error bar. If no list has been shown yet, the
     * error placeholder row is shown.
     */
    private void loadPositionList() {

        getSubscription().a(createAssetsObservable()
                .b(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .a(new Observer<PositionListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a WacError carrying a BusinessError with code 1 produces the error
                        // bar; that error may also carry a list whose timestamp still updates the
                        // header text.
                        if (e instanceof WacError){
                            WacError wacError=(WacError)e;
                            if (wacError.getErrorData() instanceof WacaiParser.BusinessError){
                                WacaiParser.BusinessError businessError=(WacaiParser.BusinessError) wacError.getErrorData();
                                int errorCode=businessError!=null?businessError.getCode():0;
                                if (1==errorCode){
                                    if (businessError.getData() instanceof PositionListBean){
                                        updateLastUpdateTime((PositionListBean) businessError.getData());
                                    }
                                    showErrorNotice(e.getMessage());
                                }
                            }

                        }

                        // Other errors leave the current rows as they are; only a fragment that
                        // has no list yet shows the placeholder.
                        if (positionList==null){
                            updateDisplayItems(null);

                        }
                    }

                    @Override
                    public void onNext(PositionListBean positionListBean) {
                        // The error bar is removed before the rows are rebuilt, because
                        // setDisplayItems would otherwise keep it on top.
                        removeErrorNotice();
                        updateLastUpdateTime(positionListBean);
                        updateDisplayItems(positionListBean);
                    }
                }));

    }

    private void startPolling(){

            // Only the DATA_TYPE_INCOME list is requested here.
            getSubscription().a(createRefreshObservable().c(1, TimeUnit.SECONDS)
                    .b(Schedulers.io())
                    .a(AndroidSchedulers.mainThread())
            .a(new Observer<PositionListBean>() {
                @Override
                public void onCompleted() {
                    SDKLog.debug("FpListFragment", "onCompleted");
                }

                @Override
                public void onError(Throwable e) {
                    if (e instanceof WacError){
                        WacError wacError=(WacError)e;
                        if (wacError.getErrorData() instanceof WacaiParser.BusinessError){
                            WacaiParser.BusinessError businessError=(WacaiParser.BusinessError) wacError.getErrorData();
                            int errorCode=businessError.getCode();
                            if (1==errorCode){
                                if (businessError.getData() instanceof PositionListBean){
                                    updateLastUpdateTime((PositionListBean) businessError.getData());
                                }
                                showErrorNotice(e.getMessage());
                            }
                        }

                    }
                    // The pull state ends on any error, whether it is a business error or not.
                    finishRefresh();
                    SDKLog.e("FpListFragment", "onError: " + e);
                }

                @Override
                public void onNext(final PositionListBean positionListBean) {
                    SDKLog.debug("FpListFragment", "onNext:  type: " + positionListBean.getDataType() + " " + positionListBean);

                    // Same time update as updateLastUpdateTime, written inline.
                    lastUpdateTime=positionListBean.getTimestamp();
                    pullRefreshHeader.setSubText(formatLastUpdateTime(lastUpdateTime));
                    removeErrorNotice();
                    finishRefresh();
                    // The AssetsEvent is posted before the rows are rebuilt.
                    postAssetsEvent(positionListBean);
                    updateDisplayItems(positionListBean);
                }

            }));

        // Announcements load along with the list on every call; the manager then calls back
        // addAnnounceItem or removeAnnounceItem.
        announceViewManager.loadAnnounce(getActivity(),getSubscription(), DATA_TYPE_ANNOUNCE, recyclerView);
    }

    private void postAssetsEvent(PositionListBean listBean){
        // Posts only when the first area has type 1 (the assets type) with at least one classify;
        // that classify's text1 goes out in an AssetsEvent on the default EventBus.
        if (listBean!=null){
            ArrayList<PositionListAreaBean> areaBeans=listBean.getAreas();
            if (areaBeans!=null&&areaBeans.size()!=0){
                PositionListAreaBean areaBean=areaBeans.get(0);
                if (areaBean.getType()==1){
                    ArrayList<PositionClassifyBean> dateBeans=areaBean.getClassifies();
                    if (dateBeans !=null&& dateBeans.size()!=0){
                        EventBus.getDefault().post(new AssetsEvent(dateBeans.get(0).getText1()));
                    }

                }
            }
        }
    }

    private void updateLastUpdateTime(PositionListBean positionListBean){
        // A null list leaves the previous time and sub text unchanged.
        if (positionListBean!=null) {
            lastUpdateTime = positionListBean.getTimestamp();
            pullRefreshHeader.setSubText(formatLastUpdateTime(lastUpdateTime));
        }
    }

    private boolean canShowWechatGuide(){
        // All three must hold: WeChat is installed, the user has closed the guide fewer than
        // SUB_BIND_GUIDE_CLOSE_LIMIT times, and the close time stored under the user key is below
        // DateTime.todayStart(). A user who never closed it has count 0 and time 0, so the guide
        // may show.
        return PackageUtil.isWechatInstalled(getContext())&& JalvotraSdkCaches.getInt(userIdKey() + "_close_count", 0) < SUB_BIND_GUIDE_CLOSE_LIMIT
        && JalvotraSdkCaches.getLong(userIdKey(), 0L) < DateTime.todayStart();
    }

    private void loadWechatBindStatus() {
        // When the guide may not show, no request is made and any existing guide row stays.
        if (canShowWechatGuide()) {

            getSubscription().a(DataObservables.getWechatSubBindStatus(retryLimit)
                    .b(Schedulers.io())
                    .a(AndroidSchedulers.mainThread())
                    .a(new Observer<WechatSubBindStatusBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request removes any guide row.
                            removeWechatBindGuide();
                        }

                        @Override
                        public void onNext(WechatSubBindStatusBean statusBean) {
                            updateWechatBindGuide(statusBean);

                        }
                    }));
        }
    }

    private String formatLastUpdateTime(long timestamp){
        String result=null;
        // Returns null for 0 and for the initial -1.
        if (timestamp>0){
            // The timestamp is read as milliseconds by Date and shown as month-day hour:minute,
            // then placed into the fin_sdk_position_error_last_update_time string.
            SimpleDateFormat timeFormat=new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
            result=timeFormat.format(new Date(timestamp));
            result=String.format(getString(R.string.fin_sdk_position_error_last_update_time), result);
        }
        return result;

    }


    protected void updateAssetsData(PositionClassifyBean assetsData){
        // A null argument keeps the earlier assetsData and skips the header update entirely,
        // because the check below tests the argument, not the field.
        this.assetsData =assetsData!=null?assetsData: this.assetsData;
        if (assetsData!=null) {
            // In security mode only hideAssets runs, so the data type is not stamped.
            if (securityMode) {
                headerView.hideAssets(this.assetsData);
            } else {
                // positionList is already the list being built, because updateDisplayItems sets it
                // before buildDisplayItems runs.
                if (positionList!=null) {
                    this.assetsData.setDataType(positionList.getDataType());
                }
                headerView.setAssetsData(this.assetsData);
            }
            updateTotalAssetsText();
        }
    }


    private boolean updateDisplayItems(PositionListBean listBean){
        boolean result=false;
        // Stored even when null, which lets loadPositionList's onError tell whether any list has
        // been shown.
        positionList =listBean;
        ArrayList<DisplayItem> menuItems=new ArrayList<>();
        if (listBean!=null){
            ArrayList<PositionListAreaBean> areas=listBean.getAreas();
            if (areas!=null&&areas.size()>0){
                menuItems.addAll(buildDisplayItems(areas));
                // True only when the areas produced at least one row; a list holding only the
                // assets area yields no rows and no placeholder.
                if (menuItems.size()>0){
                    result=true;
                }
            }else{
                // Empty or missing areas and a null list both become a single placeholder row.
                menuItems.add(new DisplayItem(ITEM_ERROR_NOTICE ,null));
            }
        }else{
            menuItems.add(new DisplayItem(ITEM_ERROR_NOTICE,null));
        }


        // The adapter keeps any top announce or error bar row and the WeChat guide row ahead of
        // these rows.
        adapter.setDisplayItems(menuItems);

        return result;
    }

    private ArrayList<DisplayItem> buildDisplayItems(ArrayList<PositionListAreaBean> areas){
        ArrayList<DisplayItem> items=new ArrayList<>();
        // Rows per area: for non-news areas a space row and a header row, then award rows for
        // announce-type areas or content rows for the others.
        for(PositionListAreaBean areListBean:areas){
            if (DATA_TYPE_ASSETS==areListBean.getType()){
                // Only the first classify of the assets area is used; an empty list passes null.
                updateAssetsData(areListBean.getClassifies()!=null&&!areListBean.getClassifies().isEmpty()?areListBean.getClassifies().get(0):null);
                continue;
            }
            if (DATA_TYPE_NEWS != areListBean.getType()){
                items.add(new DisplayItem(ITEM_SPACE, null));
                items.add(new DisplayItem(ITEM_HEADER, areListBean));
            }
            if (DATA_TYPE_ANNOUNCE==areListBean.getType()){
                items.addAll(buildAwardItems(areListBean));
            }else{
                items.addAll(buildClassifyItems(areListBean));
            }
        }
        return items;
    }

    private ArrayList<DisplayItem> buildClassifyItems(PositionListAreaBean listBean ){
        ArrayList<DisplayItem> items=new ArrayList<>();
        ArrayList<PositionClassifyBean> classifyBeans=listBean.getClassifies();
        int len=classifyBeans!=null?classifyBeans.size():0;
        // Content rows with separators between them: three classifies give content, line, content,
        // line, content.
        for(int index=0;index<len;index++){
            items.add(new DisplayItem(ITEM_CONTENT, classifyBeans.get(index)));
            if (index<(len-1)){
                items.add(new DisplayItem(ITEM_LINE, null));
            }
        }
        return items;
    }


    private ArrayList<DisplayItem> buildAwardItems(PositionListAreaBean listBean){
        ArrayList<DisplayItem> items=new ArrayList<>();
        ArrayList<PositionClassifyBean> classifyBeans=listBean.getClassifies();
        int len=classifyBeans!=null? classifyBeans.size():0;
        // Two classifies per row, with the index advanced inside the body. Five classifies give
        // three rows, and the last one holds only AWARD_VIEW_1.
        for(int index=0;index<len;){
            HashMap<String, DisplayItem> bindItem = new HashMap<>();
            bindItem.put(AWARD_VIEW_1, new DisplayItem(ITEM_AWARD, classifyBeans.get(index)));
            index++;
            if (index<len){
                bindItem.put(AWARD_VIEW_2, new DisplayItem(ITEM_AWARD, classifyBeans.get(index)));
                index++;
            }
            items.add(new DisplayItem(ITEM_AWARD,bindItem));
        }
        return items;
    }

    Observable<PositionListBean> createAssetsObservable(){
        // Passes the assets, news and income position-list requests to Observable.a and returns
        // the single observable it builds for loadPositionList.
        return Observable.a(
               DataObservables.getPositionList(DATA_TYPE_ASSETS),
                DataObservables.getPositionList(DATA_TYPE_NEWS),
                DataObservables.getPositionList(DATA_TYPE_INCOME));

    }

    Observable<PositionListBean> createRefreshObservable(){
        // Pull-to-refresh and fragment show ask only for the income list.
        return DataObservables.getPositionList(DATA_TYPE_INCOME);
    }

    @Override
    public void onFragmentShow() {
        // Each time the fragment is shown, the income list, the announcements and the WeChat guide
        // are reloaded, as on a pull refresh.
        startPolling();
        loadWechatBindStatus();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ivUserAvatar || viewId == R.id.tvHeaderTotalAssets) {
            // no action is bound to the avatar or the total assets text
        }

    }

    private void openTransactionRecord() {
        JalvotraFundEnv.getActionRecord().record(5931);
        Intent intent= Helper.createIntent(getActivity(),TransactionRecordActivity.class);
        startActivity(intent);
    }


    private boolean isBindStatusValid(WechatSubBindStatusBean statusBean){
        // Any non-null status counts as valid; its fields are not checked.
        return statusBean!=null;
    }

    private void updateWechatBindGuide(WechatSubBindStatusBean statusBean){
        if(!isBindStatusValid(statusBean)){
            removeWechatBindGuide();
            return ;
        }
        int pos=-1;

        // One scan: an existing guide row gets the new status and the method returns; otherwise
        // pos ends at the last announce or error bar row seen.
        if (!displayItems.isEmpty()){
            for (int i=0,size=displayItems.size();i<size;i++){
                DisplayItem item=displayItems.get(i);
                if (item!=null&&ITEM_WECHAT_SUB_SUBSCRIBE ==item.getType()){
                    item.setData(statusBean);
                    adapter.notifyDataSetChanged();

                    return ;
                }if(item!=null&&(ITEM_ANNOUNCE==item.getType()||ITEM_ERROR_NOTICE_BAR ==item.getType())){
                    pos=i;
                }

            }
        }

        // Inserted just below that top row, or at index 0 when none was found (pos is -1).
        displayItems.add(pos+1,new DisplayItem(ITEM_WECHAT_SUB_SUBSCRIBE,statusBean));
        adapter.notifyDataSetChanged();
    }

    private void removeWechatBindGuide() {
        if (!displayItems.isEmpty()){
            // Removes only the first guide row found.
            for (Iterator<DisplayItem> it=displayItems.iterator();it.hasNext();){
                DisplayItem item=it.next();
                if (item!=null&&ITEM_WECHAT_SUB_SUBSCRIBE ==item.getType()){
                    it.remove();
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    private void showErrorNotice(String errMsg){
        if (!displayItems.isEmpty()){
            // The first announce or error bar row is reused as an error bar, so the error text
            // replaces an announcement rather than stacking above it.
            for(int i=0,size=displayItems.size();i<size;i++){
                DisplayItem item=displayItems.get(i);
                if( item!=null&&(ITEM_ANNOUNCE==item.getType()||ITEM_ERROR_NOTICE_BAR ==item.getType())){
                    item.setType(ITEM_ERROR_NOTICE_BAR);
                    item.setData(errMsg);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
        // With no such row, the bar goes to the top.
        displayItems.add(0,new DisplayItem(ITEM_ERROR_NOTICE_BAR,errMsg));
        adapter.notifyDataSetChanged();
    }

    private void removeErrorNotice(){
        if (!displayItems.isEmpty()){
            // Only index 0 is checked; an error bar lower in the list stays.
            DisplayItem item=displayItems.get(0);
            if (item!=null&&ITEM_ERROR_NOTICE_BAR ==item.getType()){
                displayItems.remove(0);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void addAnnounceItem(){
        if (!displayItems.isEmpty()){
            DisplayItem item=displayItems.get(0);
            // Inserted at the top only when the top row is neither an error bar nor an announce
            // row, so an error bar keeps the slot; a null top row also blocks the insert.
            if (item!=null&&ITEM_ERROR_NOTICE_BAR !=item.getType()&&ITEM_ANNOUNCE!=item.getType()){
                displayItems.add(0,new DisplayItem(ITEM_ANNOUNCE,null));
                adapter.notifyDataSetChanged();
            }
        }else{
            // An empty list simply gets the announce row.
            displayItems.add(new DisplayItem(ITEM_ANNOUNCE,null));
            adapter.notifyDataSetChanged();
        }
    }

    private void removeAnnounceItem(){
        if (!displayItems.isEmpty()){
            for (Iterator<DisplayItem> it=displayItems.iterator();it.hasNext();){
                DisplayItem item=it.next();
                // Removes only the first announce row found.
                if (item!=null&&ITEM_ANNOUNCE ==item.getType()){
                    it.remove();
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }


    private class AssetsAdapter extends BaseRecyclerListAdapter{

        /**
         * Hands displayItems to the base adapter; the fragment's helpers edit that list and then
         * call notifyDataSetChanged.
         */
        AssetsAdapter() {
            super(displayItems);
        }

        @Override
        protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder viewHolder=null;
            // Only these five types get a holder here; any other type returns null.
            switch (viewType){
                case ITEM_CONTENT:
                    viewHolder=new AssetsViewHolder(inflateLayout(R.layout.fin_sdk_list_asset_item, parent));
                    break;

                case  ITEM_ANNOUNCE:
                    // The announce holder wraps the manager's view instead of inflating a new one.
                    viewHolder=new AnnounceViewHolder(announceViewManager.getView());
                    break;

                case ITEM_ERROR_NOTICE_BAR:
                    viewHolder=new ErrorNoticeViewHolder(inflateLayout(R.layout.fin_sdk_list_error_bar_view_item,parent));
                    break;

                case ITEM_WECHAT_SUB_SUBSCRIBE:
                    viewHolder=new WechatSubBindGuideViewHolder(inflateLayout(R.layout.fin_sdk_list_wechat_sub_bind_guide_item,parent));
                    break;
                case ITEM_AWARD:
                    viewHolder=new AwardsViewHolder(inflateLayout(R.layout.fin_sdk_list_awards_item, parent));
                    break;
            }
            return viewHolder;
        }

        @Override
        public void setDisplayItems(List<DisplayItem> items) {
            DisplayItem announce=null;
            DisplayItem subGuide=null;
            // Before the rows are replaced, the last announce or error bar row and the last guide
            // row in the current list are kept.
            if (!displayItems.isEmpty()){
                for (int i=0,size=displayItems.size();i<size;i++){
                    DisplayItem item= displayItems.get(i);
                    if(item!=null&&(ITEM_ANNOUNCE==item.getType()||ITEM_ERROR_NOTICE_BAR ==item.getType())){
                        announce=item;
                    }if (item!=null&&ITEM_WECHAT_SUB_SUBSCRIBE ==item.getType()){
                        subGuide=item;
                    }

                }
            }
            // Order after the rebuild: kept announce or error bar row, kept guide row, then the
            // new rows, which keeps removeErrorNotice's index 0 check valid.
            displayItems.clear();
            if (announce!=null) {
                displayItems.add(announce);
            }
            if (subGuide!=null) {
                displayItems.add(subGuide);
            }
            displayItems.addAll(items);
            // updateItems is given the list that was just rebuilt.
            updateItems(displayItems);
            notifyDataSetChanged();
        }
    }

    private class AssetsViewHolder extends BaseAssetsViewHolder{


        AssetsViewHolder(View itemView) {
            super(itemView);
        }


        @Override
        public void bindData(DisplayItem data) {
            // Binds only when the inflated view is an AssetsView and the item holds a
            // PositionClassifyBean; the DisplayItem is stored as a tag before the click listener
            // is bound.
            if(itemView instanceof AssetsView){
                if (data.getData() instanceof PositionClassifyBean) {
                    ((AssetsView)itemView).bindData(data);
                    itemView.setTag(R.id.fin_sdk_view_bind_data, data);
                    bindClickListener(itemView);
                }
            }
        }




    }

    private class BaseAssetsViewHolder extends BaseRecyclerListAdapter.BaseViewHolder{


        public BaseAssetsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBindData(View view, Object data) {
            // Given a view and its data: when the data is a DisplayItem wrapping an FpItemBean,
            // the bean's url is opened; anything else is ignored.
            if(data instanceof DisplayItem) {
                DisplayItem displayItem= (DisplayItem) data;
                if (displayItem.getData() instanceof FpItemBean) {
                    FpItemBean itemBean= (FpItemBean) displayItem.getData();
                    openItemUrl(itemBean);
                }
            }
        }
    }


    private class AnnounceViewHolder extends BaseAssetsViewHolder{

        public AnnounceViewHolder(View itemView) {
            super(itemView);
        }

    }


    private class AwardsViewHolder extends BaseAssetsViewHolder{

        AwardView awardView1,awardView2;

        public AwardsViewHolder(View itemView) {
            super(itemView);
            awardView1 = (AwardView) itemView.findViewById(R.id.awardView1);
            awardView2 = (AwardView) itemView.findViewById(R.id.awardView2);
        }

        @Override
         public void bindData(DisplayItem data) {
            // Outer award rows carry the HashMap built by buildAwardItems; other data leaves the
            // views unchanged.
            if (data.getData() instanceof HashMap) {

                HashMap<String, DisplayItem> items = (HashMap<String, DisplayItem>) data.getData();
                DisplayItem item1 = items.get(AWARD_VIEW_1);
                if (item1 != null) {
                    awardView1.setVisibility(View.VISIBLE);
                    awardView1.bindData(item1);
                    awardView1.setTag(R.id.fin_sdk_view_bind_data, item1);
                } else {
                    // INVISIBLE rather than GONE keeps the empty slot's space, so a lone award
                    // keeps its position.
                    awardView1.setVisibility(View.INVISIBLE);
                }

                DisplayItem item2 = items.get(AWARD_VIEW_2);
                if (item2 != null) {
                    awardView2.bindData(item2);
                    awardView2.setTag(R.id.fin_sdk_view_bind_data, item2);
                    awardView2.setVisibility(View.VISIBLE);
                }else{
                    awardView2.setVisibility(View.INVISIBLE);
                }
                // Click listeners are bound on both views, even when one of them is invisible.
                bindClickListener (awardView1);
                bindClickListener(awardView2);
            }
        }
    }

    private class ErrorNoticeViewHolder extends BaseAssetsViewHolder{

        public ErrorNoticeViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(DisplayItem data) {
            // Text is shown only for a non-empty string message; otherwise the view keeps what it
            // had.
            if (itemView instanceof ErrorNoticeView&&data.getData()instanceof String){
                String errMsg=(String) data.getData();
                if (!TextUtils.isEmpty(errMsg)){
                    ((ErrorNoticeView)itemView).showMessage(errMsg);
                }

            }
        }
    }

    private class WechatSubBindGuideViewHolder extends BaseAssetsViewHolder{

        public WechatSubBindGuideViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(DisplayItem data) {
            if (data.getData()instanceof WechatSubBindStatusBean){
                final WechatSubBindStatusBean statusBean=(WechatSubBindStatusBean) data.getData();
                ((TextView)itemView.findViewById(R.id.tvBenefitDesc)).setText(statusBean.getNotice());
                // Listeners are set again on every bind and capture this row's statusBean.
                itemView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing removes the row, raises the per-user close count and stores the
                        // close time in seconds under the bare user key, which canShowWechatGuide
                        // compares with DateTime.todayStart().
                        removeWechatBindGuide();
                        int count=JalvotraSdkCaches.getInt(userIdKey() + "_close_count", 0);
                        JalvotraSdkCaches.putInt(userIdKey() + "_close_count", count+1);
                        long time=System.currentTimeMillis()/1000;
                        JalvotraSdkCaches.putLong(userIdKey(), time);
                        JalvotraFundEnv.getActionRecord().record("PositionWeChatBindCloseClick");
                    }
                });

                itemView.findViewById(R.id.ivGoBind).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the status bean's bind link in the SDK web view.
                        FinanceWebViewSDK.start(getActivity(),statusBean.getBindLink());
                        JalvotraFundEnv.getActionRecord().record("PositionWeChatBindClick");
                    }
                });



            }
        }
    }


    private void openItemUrl(FpItemBean assetsItemBean) {
        // Any exception, including one from a null bean, is caught and its stack trace printed.
        try {
            String actionUrl = assetsItemBean.getUrl();
            // A null or empty url does nothing, and no action is recorded.
            if(!TextUtils.isEmpty(actionUrl)) {
                Bundle extras = new Bundle();
                extras.putString("dataId", assetsItemBean.getCode());
                extras.putString("extra_title", assetsItemBean.getTitle());
                // Router.routeTo is tried first; when it returns false, the url opens in the SDK
                // web view. The event id and code are recorded either way.
                if (!Router.routeTo(getContext(), actionUrl)) {
                    FinanceWebViewSDK.start(getActivity(), actionUrl);
                }
                JalvotraFundEnv.getActionRecord().record(assetsItemBean.getEventId(), assetsItemBean.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
