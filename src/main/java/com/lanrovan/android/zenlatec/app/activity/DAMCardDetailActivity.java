/*
 * Shows one credit card's detail screen: a collapsible card-info header above an expandable list
 * of monthly bills, where each bill expands into cash-flow rows. It also offers refreshing bill
 * data through online-banking or email import, editing or deleting the card, and opening repayment
 * or installment flows. The activity is the view side of CardDetailPresenter, which owns the card
 * and model data and calls back into the view methods here to set the list state, bind card info
 * and report errors. A transparent list header and a computed white footer make the header
 * collapse and expand by scrolling the list itself, and touch and scroll callbacks snap it to one
 * of two states. Bank-login progress arrives from the bind loader while the screen is resumed and
 * becomes per-group sync text and loading flags through the adapter; EventBus events and activity
 * results trigger presenter reloads.
 */
package com.lanrovan.android.zenlatec.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.jalvotra.point.PointSDK;
import com.google.gson.Gson;
import com.lotuseed.android.Lotuseed;
import com.zenlatec.R;
import com.lanrovan.android.billimport.utils.DimenUtils;
import com.lanrovan.android.billimport.utils.StrUtils;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.zenlatec.DAMListener;
import com.lanrovan.android.zenlatec.DebtAssetSDKManager;
import com.lanrovan.android.zenlatec.app.base.DAMBaseActivity;
import com.lanrovan.android.zenlatec.app.base.widget.AnimatedExpandableListView;
import com.lanrovan.android.zenlatec.app.base.widget.DotLoadTextView;
import com.lanrovan.android.zenlatec.app.base.widget.FocusedTextView;
import com.lanrovan.android.zenlatec.app.base.widget.LoadingMoreView;
import com.lanrovan.android.zenlatec.app.base.widget.ShareEventViewGroup;
import com.lanrovan.android.zenlatec.app.base.widget.TopViewGroup;
import com.lanrovan.android.zenlatec.app.base.widget.dialog.DAMBaseDialog;
import com.lanrovan.android.zenlatec.app.base.widget.dialog.DAMNoticeDialog;
import com.lanrovan.android.zenlatec.app.callback.DAMEmailRefreshCallBack;
import com.lanrovan.android.zenlatec.app.dialog.DAMRepaymentDialog;
import com.lanrovan.android.zenlatec.app.dialog.MoreDialog;
import com.lanrovan.android.zenlatec.app.helper.DAMCardDetailFragmentHelper;
import com.lanrovan.android.zenlatec.app.holder.CardDateilChildHeaderHolder;
import com.lanrovan.android.zenlatec.app.holder.CreditAccountDetailHolder;
import com.lanrovan.android.zenlatec.app.model.CardDetailModel;
import com.lanrovan.android.zenlatec.app.presenter.CardDetailPresenter;
import com.lanrovan.android.zenlatec.app.view.CardDetailView;
import com.lanrovan.android.zenlatec.app.view.IHolder;
import com.lanrovan.android.zenlatec.app.vo.CashFlowDetailNew;
import com.lanrovan.android.zenlatec.app.vo.CreditCard;
import com.lanrovan.android.zenlatec.app.vo.DAMTagStr;
import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.app.vo.MonthBillGroupBean;
import com.lanrovan.android.zenlatec.db.dbbean.DAMDBeanBankContactInfo;
import com.lanrovan.android.zenlatec.event.CompleteCardEvent;
import com.lanrovan.android.zenlatec.event.DAMRefreshCreditCardEvent;
import com.lanrovan.android.zenlatec.event.DAMRefreshEvent;
import com.lanrovan.android.zenlatec.event.FailedRefreshEvent;
import com.lanrovan.android.zenlatec.event.ReImportEvent;
import com.lanrovan.android.zenlatec.remote.DAMRemoteClient;
import com.lanrovan.android.zenlatec.utils.DAMACache;
import com.lanrovan.android.zenlatec.utils.DAMAppDataUtils;
import com.lanrovan.android.zenlatec.utils.DAMJumpUtils;
import com.lanrovan.android.zenlatec.utils.DAMNetErrorUtils;
import com.lanrovan.android.zenlatec.utils.DAMToastUtils;
import com.lanrovan.android.zenlatec.utils.DAMViewUtils;
import com.lanrovan.android.zenlatec.utils.GotoBankUtil;
import com.lanrovan.android.zenlatec.utils.TimeStamp;
import com.lanrovan.android.zenlatec.utils.file.DAMFileUtils;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.lib.extension.rx.subjects.SubscriberHelper;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;
import com.lanrovan.sdk.bindcommon.utils.BACSimpleSubscriber;
import com.lanrovan.sdk.bindcommon.vo.BACImportExecutorResult;
import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;
import com.lanrovan.sdk.bindcommon.vo.BACNbkStatus;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAANbkLoginVerifyDialog;
import com.lanrovan.sdk.ebanklogin.helper.BAABgColorHelper;
import com.lanrovan.sdk.ebanklogin.loader.BAABindLoader;
import com.lanrovan.sdk.ebanklogin.utils.BAALoginError;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * One instance serves as click, touch and scroll listener and as the presenter's view. onClick
 * therefore dispatches on view id: the back and more buttons, the card-number hide toggle, and the
 * refresh and amount views that GroupHolder wires to this activity.
 */
public class DAMCardDetailActivity extends DAMBaseActivity implements View.OnClickListener, View.OnTouchListener, AbsListView.OnScrollListener, CardDetailView {

    /**
     * Created in onCreate before initViews, because initViews ends by handing the launch intent to
     * it. Almost every other method reads the card and the model through it.
     */
    private CardDetailPresenter presenter;
    View manualNoticeLayout;
    View rootLayout;
    TextView bankNameText;
    TextView userInfoText;
    //浮层
    ShareEventViewGroup fixedContainer;
    private AnimatedExpandableListView expandListView;
    /**
     * Bound in initListLayout. Its current type decides whether the list shows a single state row
     * or real month groups.
     */
    private MonthBillAdapter billAdapter;
    //透明header
    View transparentHeader;
    private LoadingMoreView loadingMoreView;
    //白色footer
    View whiteFooter;
    /**
     * 白色遮罩
     */
    View whiteCoverBg;
    //cover layout的父布局
    ViewGroup backLayout;
    /**
     * 白色遮罩层高度
     */
    private int coverHeight;
    /**
     * 点击返回点
     */
    ImageView backButton;
    ImageView moreButton;
    //cover layout
    TopViewGroup coverLayout;
    //有新账单
    ViewGroup newBillLayout;
    TextView noNewBillText;
    TextView flagText;
    TextView currencyText;
    TextView amountText;
    TextView dataSrcText;
    ViewGroup cardNoLayout;
    ViewGroup freeDayLayout;
    ViewGroup billDayLayout;
    ViewGroup repayDayLayout;
    ViewGroup limitLayout;
    ViewGroup creditPointLayout;
    //底部Loading View    loadingItemView
    View loadingItemView;
    TextView reloadText;
    TextView goToEmailText;
    TextView goToBankText;
    private PopupWindow popupWindow;
    private DAMBaseDialog deleteDialog;
    private MoreDialog moreDialog;
    /**
     * 拖动超过该距离后会吸附成另外一个状态
     */
    private static int snapThreshold = 100;
    private DAMCardDetailFragmentHelper detailHelper;
    /**
     * 收起状态时列表的偏移
     */
    private int collapseOffset;
    /**
     * 展开顶部高度 , 单位px
     */
    private int expandedHeaderHeight;
    /**
     * 底部白色区域高度  单位px
     */
    private int whiteHeight;
    /**
     * 滑动TouchDown的Y值
     */
    private float touchDownY;
    /**
     * 判断滑动的 touchSlop
     */
    private int touchSlop;
    /**
     * 整个屏幕显示的内容区域高度
     */
    private int contentHeight;
    /**
     * 分组Item的高度
     */
    private int groupItemHeight;

    /**
     * Last first-visible position reported by onScroll. Position 0 is the transparent header, so a
     * value below 1 means the header is still on screen and child 1 can be measured against the
     * collapse and expand edges.
     */
    private int firstVisibleItem;

    //装载item的布局param
    private AbsListView.LayoutParams headerLayoutParams;

    ImageView closeButton;
    View marqueeLayout;
    // 0 无操作, 1 重新登录, 2 重新导入, 3 导入结束
    private int importState = 0;
    private BAANbkLoginVerifyDialog loginVerifyDialog;
    private DAMRepaymentDialog repaymentDialog;
    private Subscription loginSubscription;
    private DAMACache cache;
    /**
     * Set only after a delete succeeds or a hide result comes back. It is sent in the result
     * intent so the caller learns the card was removed.
     */
    private boolean cardHidden;
    private BAABindLoader bindLoader;
    /**
     * Becomes true on the first ACTION_MOVE and is never reset. Until then, each footer-height
     * update re-pins the list to the collapsed position; after that, the user's scroll position is
     * left alone.
     */
    private boolean userScrolled = false;
    /**
     * Whether the card number is shown in full. Hiding it goes through the host's secret-setting
     * callback, while showing it again is immediate.
     */
    private boolean numberVisible = true;
    /**
     * Result of the ribbon check in updateCardInfo, which decides whether the marquee ribbon is
     * shown or hidden.
     */
    private boolean showMarquee = false;
    private DAMTagStr installmentTag = null;
    private LinearLayout calculatorLayout;
    private RelativeLayout immediateRepaymentLayout;
    //显示红点
    private View redDot;
    /**
     * Starts collapsed, matching the initial setSelectionFromTop with -coverHeight in
     * updateFooterHeight. Only snapHeaderByScroll and animateHeader change it.
     */
    private STATUS status = STATUS.HIDE_BIG_CARD_DETAIL;

    /**
     * Posts scroll work to the main thread so it runs after the current event or layout pass.
     * smoothScrollDistance recreates it if it is null.
     */
    private Handler handler = new Handler();
    /**
     * False between ACTION_DOWN and ACTION_UP. An idle scroll state triggers snapping only when
     * the finger is up, so a fling that settles on its own still snaps.
     */
    private boolean notTouching = true;
    /**
     * Set by animateHeader before its smooth scroll. The next idle state consumes it and pins the
     * list exactly to the target offset instead of snapping again, which would otherwise start
     * another animation.
     */
    private boolean programmaticScroll = false;
    /**
     * Height given to the white footer. It is kept between calls because only NORMAL_DATA
     * recomputes it, and it is clamped at zero.
     */
    private int footerPadding = 0;
    /**
     * Previous footer height, so the footer's layout params are replaced only when the value
     * actually changes.
     */
    private int lastFooterPadding = 0;
    /**
     * Pending two-second timer that clears the sync display after a terminal login or import
     * status. Every handleLoginActuator call cancels it first, so a newer status keeps the display
     * alive.
     */
    private Subscription delaySubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dam_activity_card_detail);
        presenter = new CardDetailPresenter(this);
        // The guard skips registration if this instance is already registered. onDestroy
        // unregisters with the same check, and the onEventMainThread methods below receive the
        // events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
    }

    private void initViews() {

        manualNoticeLayout = findViewById(R.id.manualNoticeLayout);
        rootLayout = findViewById(R.id.rootLayout);
        bankNameText = (TextView) findViewById(R.id.tvBankName);
        userInfoText = (TextView) findViewById(R.id.tvUserInfo);
        backButton = (ImageView) findViewById(R.id.back_btn);
        moreButton = (ImageView) findViewById(R.id.ivPaymentMore);
        fixedContainer = (ShareEventViewGroup) findViewById(R.id.fixedContainerLayout);
        expandListView = (AnimatedExpandableListView) findViewById(R.id.expandListView);


        // Inflated without a parent. initListLayout gives it list layout params sized to the
        // expanded header and adds it as the list's header row.
        transparentHeader = LayoutInflater.from(this).inflate(R.layout.dam_layout_detail_transpant_header, null);
        whiteFooter = LayoutInflater.from(this).inflate(R.layout.dam_layout_detail_white_footer, null);
        whiteCoverBg = findViewById(R.id.whiteCoverBg);
        coverLayout = (TopViewGroup) transparentHeader.findViewById(R.id.cover_layout);
        backLayout = (ViewGroup) findViewById(R.id.backLayout);
        fixedContainer.setTopCoverView(coverLayout);
        coverLayout.setBackClickViewGroup(backLayout);
        calculatorLayout = (LinearLayout) findViewById(R.id.llCalculator);
        immediateRepaymentLayout = (RelativeLayout) findViewById(R.id.immediate_repayment_rl);
        redDot = (View) findViewById(R.id.red_dot);

        //初始化数据
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        //列表头信息初始化
        newBillLayout = (ViewGroup) findViewById(R.id.rlHasNewBill);
        noNewBillText = (TextView) findViewById(R.id.tvNotHasNewBill);
        flagText = (TextView) findViewById(R.id.tvFlag);
        currencyText = (TextView) findViewById(R.id.tvCurrency);
        amountText = (TextView) findViewById(R.id.tvAmount);
        dataSrcText = (TextView) findViewById(R.id.tvDataSrc);

        cardNoLayout = (ViewGroup) findViewById(R.id.cardNo_layout);
        freeDayLayout = (ViewGroup) findViewById(R.id.free_day_layout);
        billDayLayout = (ViewGroup) findViewById(R.id.bill_day_layout);
        repayDayLayout = (ViewGroup) findViewById(R.id.repay_day_layout);
        limitLayout = (ViewGroup) findViewById(R.id.limit_layout);
        creditPointLayout = (ViewGroup) findViewById(R.id.credit_point_layout);

        //底部loading  view
        loadingItemView = LayoutInflater.from(this).inflate(R.layout.dam_layout_detail_loading_item, null);

        reloadText = (TextView) loadingItemView.findViewById(R.id.tvReload);
        goToEmailText = (TextView) loadingItemView.findViewById(R.id.go_to_email);
        goToBankText = (TextView) loadingItemView.findViewById(R.id.go_to_bank);

        // Minimum finger travel the system treats as a drag. On ACTION_UP, onTouch uses it to tell
        // a tap from a drag.
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();

        closeButton = (ImageView) findViewById(R.id.close_btn);
        marqueeLayout = findViewById(R.id.marquee_layout);

        // Must run after the header, footer and loading row are inflated above, because it sizes
        // them and attaches them to the list. It also creates and binds the adapter.
        initListLayout();
        expandListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        expandListView.setOnScrollListener(this);
        expandListView.setOnTouchListener(this);

        reloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the row already shows the refreshing text, taps are ignored, so repeated
                // taps do not start overlapping refreshes. Otherwise the list switches to LOADING
                // before the presenter refreshes.
                if(!TextUtils.equals(reloadText.getText(), getString(R.string.cd_is_refreshing_bill_list))){
                    setListState(CardDetailPresenter.NOW_ITEM_TYPE.LOADING);
                    presenter.refresh();
                }
            }
        });
        // Opens the email-import entry page through the router, with this activity as host and
        // DAMEmailRefreshCallBack as the callback.
        goToEmailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lotuseed.onEvent("MANUAL_DETAIL_IMPORT_EMAIL");
                IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-email-login/getEntrancePage");
                bundle.setActivity(DAMCardDetailActivity.this);
                bundle.setCallBack(new DAMEmailRefreshCallBack());
                NeutronManage.getInstance().openBundle(bundle);
            }
        });
        // Sends the user to the bank detail page for this card's bank id, read from the presenter
        // at click time.
        goToBankText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lotuseed.onEvent("MANUAL_DETAIL_IMPORT_NETBANK");
                DAMJumpUtils.openBankDetail(DAMCardDetailActivity.this, presenter.getCreditCard().getBankId());
            }
        });

        // The same loader is used by subscribeLoginStatus to observe entry progress. It must be
        // set before onResume subscribes, which this ordering in onCreate guarantees.
        bindLoader = LoadManager.getInstance().getLoader(BAABindLoader.class);
        cache = DAMACache.getCache(this);
        detailHelper = new DAMCardDetailFragmentHelper(this, loadingItemView);
        // Runs last, after the adapter, cache and helper exist, so any view callback the presenter
        // makes while handling the intent finds them ready.
        presenter.handleIntent(getIntent());
        presenter.loadInstallmentTag();
    }

    /**
     * Stored only to be handed to the repayment dialog when showRepaymentDialog builds it.
     */
    @Override
    public void setInstallmentTag(DAMTagStr creditInstallment) {
        installmentTag = creditInstallment;
    }

    @Override
    public void showLoadError(WacError wacError) {
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Cleared here and set again in onStop, so the presenter knows whether the screen is
        // currently visible.
        presenter.setStopped(false);
    }

    /**
     * Derives all header and footer geometry from the screen size. With contentHeight 1600 px, the
     * expanded header is 1120, the cover is 700, the snap threshold is 280, the collapse offset is
     * 420 and the white area is 1180. Child 1's top therefore sits at 1120 when expanded and at
     * 420 when collapsed.
     */
    private void initListLayout() {
        // Screen height minus the status bar and a further 100 dp; every other size below is a
        // fraction of this value.
        contentHeight = com.lanrovan.lib.extension.util.DimenUtils.getScreenHeight(this) -
                com.lanrovan.lib.extension.util.DimenUtils.getStatusBarHeight(this)
                - DimenUtils.dp2px(this, 100);

        // Fixed height assumed per month group row. It sizes the white footer and decides how far
        // to scroll after expanding a group.
        groupItemHeight = DimenUtils.dp2px(this, 72);

        headerLayoutParams = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //顶部展开header高度
        expandedHeaderHeight = (int) (contentHeight * 0.7f);
        // Five eighths of the expanded header, truncated to int; 1120 / 8f * 5 gives 700.
        coverHeight = (int) (expandedHeaderHeight / 8f * 5);
        // Two fifths of the cover using integer steps, so 700 / 5 * 2 gives 280. It is assigned to
        // a static field and recomputed on every creation.
        snapThreshold = coverHeight / 5 * 2;
        //屏幕就收起高度
        collapseOffset = expandedHeaderHeight - coverHeight;
        // White area below the collapsed header edge. The state row is given exactly this height,
        // so a single loading or empty row fills the visible white part.
        whiteHeight = contentHeight - collapseOffset;

        // The header's height equals the expanded height. Scrolling the list by coverHeight
        // therefore moves the header's bottom from expandedHeaderHeight down to collapseOffset.
        headerLayoutParams.height = expandedHeaderHeight;
        //加载透传头部
        transparentHeader.setLayoutParams(headerLayoutParams);
        expandListView.addHeaderView(transparentHeader);
        //header
        RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        backLayoutParams.height = expandedHeaderHeight;
        // The back layout behind the list gets the same height as the transparent header, so the
        // two line up.
        backLayout.setLayoutParams(backLayoutParams);
        //lodingView 底部高度
        AbsListView.LayoutParams paramsStatus = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsStatus.height = whiteHeight;
        loadingItemView.setLayoutParams(paramsStatus);
        //白色遮罩
        RelativeLayout.LayoutParams coverBgParams = (RelativeLayout.LayoutParams) whiteCoverBg.getLayoutParams();
        coverBgParams.height = coverHeight;
        coverBgParams.topMargin = collapseOffset;
        // The white cover starts at the collapsed header edge and is as tall as the cover. It is
        // hidden on the first drag, on a refresh or amount tap, by hideCover, and in onStop.
        whiteCoverBg.setLayoutParams(coverBgParams);
        whiteCoverBg.setVisibility(View.VISIBLE);
        //底部loading
        loadingMoreView = new LoadingMoreView(this);
        expandListView.addFooterView(loadingMoreView.createView());
        loadingMoreView.hideLoadingMore();
        //白色
        expandListView.addFooterView(whiteFooter);
        //adapter
        billAdapter = new MonthBillAdapter();
        // Binding sets the adapter and computes the first footer height. Because userScrolled is
        // still false, this also pins the list to the collapsed position.
        billAdapter.bindListView(expandListView);
    }

    /**
     * Keeps the list tall enough to scroll the header into the collapsed position even with few
     * groups. Only NORMAL_DATA recomputes the padding. With whiteHeight 1180 and groupItemHeight
     * 216, three groups give 1180 - 648 = 532, while six groups give a negative value that is
     * clamped to 0. State rows reuse the previous padding.
     */
    private void updateFooterHeight(int groupSize, CardDetailPresenter.NOW_ITEM_TYPE itemType) {
        if (itemType == CardDetailPresenter.NOW_ITEM_TYPE.NORMAL_DATA) {
            int totalWhiteContentHeight = groupItemHeight * groupSize;
            footerPadding = whiteHeight - totalWhiteContentHeight;
        }
        if (footerPadding < 0) {
            footerPadding = 0;
        }

        // After the clamp, footerPadding cannot be negative here. Comparing with the last value
        // avoids replacing the footer's params, and the relayout that follows, when nothing
        // changed.
        if (footerPadding >= 0
                && footerPadding != lastFooterPadding) {
            AbsListView.LayoutParams params2 = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.height = footerPadding;
            whiteFooter.setLayoutParams(params2);
        }
        lastFooterPadding = footerPadding;

        // Until the user drags, each call re-pins the list so the header shows collapsed: placing
        // the header's top at -coverHeight puts child 1 at collapseOffset. The work is posted so
        // it runs after the adapter change has been laid out.
        if (!userScrolled) {
            expandListView.post(new Runnable() {
                @Override
                public void run() {
                    expandListView.requestFocusFromTouch();
                    expandListView.setSelectionFromTop(0, -coverHeight);
                }
            });
        }
    }

    /**
     * Fills the card area from the presenter's card and repay model: bill amount or no-bill text,
     * the data-source line, the detail rows and the holder line. Finally it decides whether to
     * show the ribbon.
     */
    @Override
    public void updateCardInfo() {

        // Unavailable or settled bills show only the col32 text. Otherwise col32 fills the flag
        // and col4 fills the amount.
        if (presenter.isBillUnavailable() || presenter.isSettled()) {
            newBillLayout.setVisibility(View.GONE);
            noNewBillText.setVisibility(View.VISIBLE);
            noNewBillText.setText(presenter.getCreditCard().getCardRepayModel().getCol32());
        } else {
            newBillLayout.setVisibility(View.VISIBLE);
            noNewBillText.setVisibility(View.GONE);

            flagText.setText(presenter.getCreditCard().getCardRepayModel().getCol32());
            amountText.setText(presenter.getCreditCard().getCardRepayModel().getCol4());
        }

        String dataSrcTime = presenter.getCreditCard().getCardRepayModel().getCurrentPeriodBillTime();
        if (StrUtils.isEmpty(dataSrcTime)) {
            dataSrcText.setVisibility(View.GONE);
        } else {
            dataSrcText.setVisibility(View.VISIBLE);
            // Source codes 0, 1 and 2 each pick a formatted string with the bill time; any other
            // code hides the line.
            switch (presenter.getCreditCard().getEntrySrc()) {
                case 0:
                    dataSrcText.setText(getString(R.string.data_come_from_ebank, dataSrcTime));
                    break;
                case 1:
                    dataSrcText.setText(getString(R.string.data_come_from_email, dataSrcTime));
                    break;
                case 2:
                    dataSrcText.setText(getString(R.string.data_come_from_manual, dataSrcTime));
                    break;
                default:
                    dataSrcText.setVisibility(View.GONE);
                    break;
            }
        }

        // freeTag can be replaced below. A missing repay day puts the unknown-repay-day text in
        // the free-days row, and a non-positive bill day then overrides it with the
        // unknown-bill-day text. For example, freedays "20", repay day "0" and bill day 5 leave
        // the free-days row showing the unknown-repay-day text.
        String freeTag;
        if (StrUtils.isBlank(presenter.getCreditCard().getCardRepayModel().getFreedays())) {
            freeTag = "未知";
        } else {
            freeTag = presenter.getCreditCard().getCardRepayModel().getFreedays().concat("天");
        }

        String repayTag;
        if (StrUtils.isEmptyOrZero(presenter.getCreditCard().getCardRepayModel().getRepayday())) {
            freeTag = getString(R.string.unknown_repay_day);
            repayTag = "未知";
        } else {
            repayTag = getString(R.string.every_month, presenter.getCreditCard().getCardRepayModel().getRepayday());
        }

        String billTag;

        // The bill day is numeric here, and 0 or below counts as unknown.
        if (presenter.getCreditCard().getCardRepayModel().getBillday() <= 0) {
            freeTag = getString(R.string.unknown_bill_day);
            billTag = "未知";
        } else {
            billTag = getString(R.string.every_month, presenter.getCreditCard().getCardRepayModel().getBillday() + "");
        }

        cardNoLayout.findViewById(R.id.card_value_layout).setVisibility(View.VISIBLE);
        ((TextView) cardNoLayout.findViewById(R.id.card_value)).setText(detailHelper.formatCardNo(presenter.getCreditCard(), numberVisible));

        // Without a full card number, the row becomes a prompt to complete it. A tap opens
        // CompleteCardActivity for result with request code 11123, the same code openEditCardPage
        // uses, so onActivityResult handles both the same way.
        if (StrUtils.isBlank(presenter.getCreditCard().getFullCardNo())) {
            Drawable drawable = getResources().getDrawable(R.drawable.card_detail_to_edit);
            drawable.setBounds(0, 10, drawable.getMinimumWidth(), drawable
                    .getMinimumHeight());
            ((TextView) cardNoLayout.findViewById(R.id.card_edit)).setCompoundDrawables(null, null, drawable, null);
            cardNoLayout.findViewById(R.id.card_edit).setVisibility(View.VISIBLE);
            cardNoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PointSDK.trackEvent("DETAIL_INFOMATION_EDIT_NUMBER");
                    Intent intent = new Intent(DAMCardDetailActivity.this, CompleteCardActivity.class);
                    intent.putExtra("accountId", presenter.getCreditCard().getId());
                    intent.putExtra("isManual", presenter.isManual());
                    Bundle bundle = new Bundle();
                    bundle.putString("AFTER_FINISH", "FINISH");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 11123);
                }
            });
        } else {
            // With a full number, the completion prompt and the row click are removed and the
            // visibility toggle is shown. onClick handles the toggle through the card_hide id, and
            // its icon reflects numberVisible.
            cardNoLayout.findViewById(R.id.card_edit).setVisibility(View.GONE);
            cardNoLayout.setOnClickListener(null);
            if (numberVisible) {
                ((ImageView) cardNoLayout.findViewById(R.id.card_hide)).setImageResource(R.drawable.card_detail_undisable);
            } else {
                ((ImageView) cardNoLayout.findViewById(R.id.card_hide)).setImageResource(R.drawable.card_detail_disable);
            }
            cardNoLayout.findViewById(R.id.card_hide).setVisibility(View.VISIBLE);
            cardNoLayout.findViewById(R.id.card_hide).setOnClickListener(this);
        }

        cardNoLayout.findViewById(R.id.card_unknown).setVisibility(View.GONE);


        // Free days and credit score pass no listener, so they never show the tap-to-set prompt.
        // Bill day, repay day and limit turn into a tap-to-set prompt when their value is blank,
        // and each opens the edit page at its own field.
        bindDetailItem(freeDayLayout, getString(R.string.free_day), freeTag, null);
        bindDetailItem(billDayLayout, getString(R.string.bill_day), billTag, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEditCardPage("show_billday");
            }
        });
        bindDetailItem(repayDayLayout, getString(R.string.repay_day), repayTag, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEditCardPage("show_repayday");
            }
        });
        bindDetailItem(limitLayout, getString(R.string.limit_amout), presenter.getCreditCard().getCardRepayModel().getCreditLinesString(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEditCardPage("show_limit");
            }
        });
        bindDetailItem(creditPointLayout, getString(R.string.last_credit_point),
                StrUtils.isBlank(presenter.getCreditCard().getCardRepayModel().getCreditScore()) ? "暂无" : presenter.getCreditCard().getCardRepayModel().getCreditScore(), null);


        // Builds the holder line. The manual holder name wins over the imported one, followed by
        // the last four digits of the full number or, failing that, the stored card number. A
        // holder X with a full number ending 1234 gives "X 1234"; with no holder, the line starts
        // with a space.
        String userInfoString = "";
        if (!StrUtils.isBlank(presenter.getCreditCard().getBankName())) {
            bankNameText.setText(presenter.getCreditCard().getBankName());
        } else {
            bankNameText.setText("未知银行");
        }

        if (!TextUtils.isEmpty(presenter.getCreditCard().getManualCardHolder())) {
            userInfoString = presenter.getCreditCard().getManualCardHolder();
        } else if (!TextUtils.isEmpty(presenter.getCreditCard().getCardHolder())) {
            userInfoString = presenter.getCreditCard().getCardHolder();
        }

        // The substring needs a full number of at least four characters; a shorter non-empty value
        // would throw StringIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(presenter.getCreditCard().getFullCardNo())) {
            userInfoString += " " + presenter.getCreditCard().getFullCardNo().substring(
                    presenter.getCreditCard().getFullCardNo().length() - 4,
                    presenter.getCreditCard().getFullCardNo().length());
        } else if (!TextUtils.isEmpty(presenter.getCreditCard().getCardNo())) {
            userInfoString += " " + presenter.getCreditCard().getCardNo();
        }

        // An empty result hides the holder line instead of showing blank text.
        if (!StrUtils.isEmpty(userInfoString)) {
            userInfoText.setText(userInfoString);
        } else {
            userInfoText.setVisibility(View.GONE);
        }

        // The helper decides from the card id, its incomplete prompts and the creation time. The
        // close button in showMarqueeRibbon saves a time through the presenter.
        showMarquee = detailHelper.shouldShowRibbon(this, presenter.getCreditCard().getId(), presenter.getCreditCard().getNotCompletedPrompts(), presenter.getCreditCard().getCreatetime());
        if (showMarquee) {
            showMarqueeRibbon();
        } else {
            marqueeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化卡详情
     *
     * @param detailLayout
     * @param key
     * @param value
     * @param clickListener
     */
    private void bindDetailItem(ViewGroup detailLayout, String key, String value, View.OnClickListener clickListener) {
        // A blank value with a listener becomes a tap-to-set prompt with an edit icon and a row
        // click. Any other case shows the value and removes the compound drawable. The key label
        // is set in both cases.
        if (StrUtils.isBlank(value) && clickListener != null) {
            ((TextView) detailLayout.findViewById(R.id.detail_value)).setText("点击设置");
            Drawable drawable = getResources().getDrawable(R.drawable.card_detail_to_edit);
            drawable.setBounds(0, 5, drawable.getMinimumWidth(), drawable
                    .getMinimumHeight());
            ((TextView) detailLayout.findViewById(R.id.detail_value)).setCompoundDrawablePadding(20);
            ((TextView) detailLayout.findViewById(R.id.detail_value)).setCompoundDrawables(null, null, drawable, null);
            detailLayout.setOnClickListener(clickListener);
        } else {
            ((TextView) detailLayout.findViewById(R.id.detail_value)).setText(value);
            ((TextView) detailLayout.findViewById(R.id.detail_value)).setCompoundDrawables(null, null, null, null);
        }
        ((TextView) detailLayout.findViewById(R.id.detail_key)).setText(key);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.card_hide) {
            if (numberVisible) {
                // Hiding is delegated to the host app. The number is masked only when its callback
                // reports the secret was set, and nothing happens when no listener is installed.
                if (DebtAssetSDKManager.getListener() != null) {
                    DebtAssetSDKManager.getListener().openSecretSetting(new DAMListener.openSecretListener() {
                        @Override
                        public void onSecretSet() {
                            ((TextView) cardNoLayout.findViewById(R.id.card_value)).setText(detailHelper.formatCardNo(presenter.getCreditCard(), false));
                            numberVisible = false;
                            ((ImageView) cardNoLayout.findViewById(R.id.card_hide)).setImageResource(R.drawable.card_detail_disable);
                        }
                    });
                }
            } else {
                ((TextView) cardNoLayout.findViewById(R.id.card_value)).setText(detailHelper.formatCardNo(presenter.getCreditCard(), true));
                ((ImageView) cardNoLayout.findViewById(R.id.card_hide)).setImageResource(R.drawable.card_detail_undisable);
                numberVisible = true;
            }
        } else if (id == R.id.back_btn) {
            finishWithResult();
        } else if (id == R.id.ivPaymentMore) {
            PointSDK.trackEvent("PAYMENT_INFO_MORE");
            showMoreDialog();
        } else if (id == R.id.moreRefresh || id == R.id.item_mb_refresh) {
            // After hiding the cover, email-sourced cards go to the bank detail page.
            // Online-banking cards set refresh type 1 before logging in, so sync text and loading
            // flags land on group 0, the not-out bill. Manual cards get nothing beyond the cover
            // and the tracking call.
            hideCoverIfNeeded();
            PointSDK.trackEventWithParam("DETAIL_UNSETTLED_REFRESH", presenter.getCreditCard().getCardRepayModel().getCurrentPeriodBillTime());
            if (presenter.getCreditCard().getEntrySrc() == CreditCard.IS_FROM_EMAIL) {
                DAMJumpUtils.openBankDetail(this, presenter.getCreditCard().getBankId());
            } else if (presenter.getCreditCard().getEntrySrc() == CreditCard.IS_FROM_EBANK) {
                presenter.getModel().setBankRefreshType(1);
                reloginEntry();
            }
        } else if (id == R.id.item_mb_amount) {
            hideCoverIfNeeded();
            // Tracks group 1's month and uses refresh type 2, which routes sync text into group 1.
            // Email-sourced cards open the email login instead.
            PointSDK.trackEventWithParam("DETAIL_BILL_REFRESH", presenter.getModel().getMonthBillGroups().get(1).month);
            if (presenter.getCreditCard().getEntrySrc() == CreditCard.IS_FROM_EMAIL) {
                presenter.openEmailLogin(this);
            } else if (presenter.getCreditCard().getEntrySrc() == CreditCard.IS_FROM_EBANK) {
                presenter.getModel().setBankRefreshType(2);
                reloginEntry();
            }
        }
    }

    /**
     * Removes the white cover. If the header is expanded and still on screen, it animates the
     * header to collapsed, starting from child 1's current top.
     */
    private void hideCoverIfNeeded() {
        if (whiteCoverBg.getVisibility() != View.GONE) {
            whiteCoverBg.setVisibility(View.GONE);
        }
        if (status == STATUS.SHOW_BIG_CARD_DETAIL && isListAtTop()) {
            animateHeader(STATUS.HIDE_BIG_CARD_DETAIL, expandListView.getChildAt(1).getTop(), 300, true);
        }
    }

    /**
     * 最多更多操作
     */
    private void showMoreDialog() {
        // A new dialog is built on each open unless one is already showing. Manual cards get
        // modify and delete items, other cards get repay detail and edit items, and any card whose
        // bank the bank profile knows gets the contact item.
        if (moreDialog == null || !moreDialog.isShowing()) {
            moreDialog = new MoreDialog(this);
            presenter.getCreditCard().getCardRepayModel().getPayOffStatus();
            if (presenter.getCreditCard().getEntrySrc() == CreditCard.IS_FROM_MANUAL) {
                moreDialog.addMenuItem(getResources().getString(R.string.modify_manual_card), getResources().getColor(R
                        .color.dig_blue), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openManualCardEdit();
                        moreDialog.dismiss();
                    }
                });
            }
            if (presenter.getCreditCard().getEntrySrc() != CreditCard.IS_FROM_MANUAL) {
                moreDialog.addMenuItem(getResources().getString(R.string.return_pay_detail), getResources().getColor(R
                        .color.dig_blue), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PointSDK.trackEvent("DETAIL_REPAY_DETAIL");
                        Intent intent = new Intent(DAMCardDetailActivity.this, DAMReturnPayDetailActivity.class);
                        intent.putExtra("userId", presenter.getCreditCard().getUid());
                        intent.putExtra("accountId", presenter.getCreditCard().getId());
                        intent.putExtra("position", presenter.getModel().getCurrentPosition());
                        startActivity(intent);
                        moreDialog.dismiss();
                    }
                });
            }

            if (presenter.getCreditCard().getEntrySrc() != CreditCard.IS_FROM_MANUAL) {
                moreDialog.addMenuItem(getResources().getString(R.string.title_edit_credit_card), getResources()
                        .getColor(R.color.dig_blue), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (presenter.getCreditCard() != null) {
                            openEditCardPage(null);
                            moreDialog.dismiss();
                        }
                    }
                });
            }
            if (DebtAssetSDKManager.getProfileBank().isExist(presenter.getCreditCard().getBankName())) {
                moreDialog.addMenuItem(getResources().getString(R.string.title_contact_banks), getResources()
                        .getColor(R.color.dig_blue), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PointSDK.trackEvent("PAYMENT_INFO_CALL_BANK");
                        // Collects every bank icon id from the bank profile. A card whose bank id
                        // is among them opens that bank's contact detail page by name; any other
                        // card opens the general contact list.
                        SparseBooleanArray supportBanks = new SparseBooleanArray();
                        List<DAMDBeanBankContactInfo> beanBankContactInfos = DebtAssetSDKManager.getProfileBank().getAllBankBean();
                        for (DAMDBeanBankContactInfo bankBeanSupports : beanBankContactInfos) {
                            supportBanks.put(bankBeanSupports.getBank_icon_id(), true);
                        }
                        Intent intent;
                        if (supportBanks.get(presenter.getCreditCard().getBankId(), false)) {
                            intent = new Intent(DAMCardDetailActivity.this, DAMBankContactDetailActivity.class);
                            intent.putExtra("bank_name", presenter.getCreditCard().getBankName());
                        } else {
                            intent = new Intent(DAMCardDetailActivity.this, DAMBankContactActivity.class);
                        }
                        startActivity(intent);
                        moreDialog.dismiss();
                    }
                });
            }
            if (presenter.getCreditCard().getEntrySrc() == CreditCard.IS_FROM_MANUAL) {
                moreDialog.addMenuItem(getResources().getString(R.string.delete_card), getResources().getColor(R
                        .color.dig_red), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PointSDK.trackEventWithParam("PAYMENT_INFO_HIDE_CARD", "" + presenter.getCreditCard().getId());
                        // The confirmation dialog is built once and reused on later opens. Confirm
                        // runs deleteCard, while cancel only tracks and closes.
                        if (deleteDialog == null) {
                            deleteDialog = new DAMBaseDialog(DAMCardDetailActivity.this, DAMAppDataUtils.getString(R
                                    .string.delete_card_dialog_title), DAMAppDataUtils.getString(R.string
                                    .delete_card_dilog_content), false);
                            deleteDialog.setConfirmText(R.string.I_need_delete);
                            deleteDialog.setCancelText(R.string.needSanSi);
                            deleteDialog.setDialogClickListener(new DAMBaseDialog.DialogClick() {
                                @Override
                                public void onCancel() {
                                    PointSDK.trackEvent("PAYMENT_INFO_HIDE_CARD_CANCEL");
                                    deleteDialog.dismiss();
                                }

                                @Override
                                public void onConfirm() {
                                    PointSDK.trackEvent("PAYMENT_INFO_HIDE_CARD_CONFIRM");
                                    deleteCard();
                                }
                            });
                        }
                        deleteDialog.setDividerHeight(0f);
                        deleteDialog.show();
                        moreDialog.dismiss();
                    }
                });
            }
            moreDialog.setCanceledOnTouchOutside(true);
            Window window = moreDialog.getWindow();
            window.setWindowAnimations(R.style.more_dialog_anim);
            moreDialog.show();
        }
    }

    /**
     * Passes the whole card under the same extra key that getCreditCardFromIntent reads.
     */
    private void openManualCardEdit() {
        Intent intent = new Intent(this, DAMManualCardActivity.class);
        intent.putExtra("credit_account", presenter.getCreditCard());
        startActivity(intent);
    }

    /**
     * Deletes through the endpoint matching the card kind. On success it returns position, id and
     * the hide flag to the caller, lowers the cached card count by one without going below zero (3
     * becomes 2, 0 stays 0), clears the imported-this-time flag and finishes. On error it shows
     * the network error and keeps the screen open.
     */
    private void deleteCard() {
        Response.Listener<JsonBoolean> sucListener = new Response.Listener<JsonBoolean>() {
            @Override
            public void onResponse(JsonBoolean response) {
                DAMToastUtils.showToast(DAMAppDataUtils.getString(R.string.delete_card_success));
                cardHidden = true;
                Intent intent = new Intent();
                intent.putExtra("item_position", presenter.getModel().getCurrentPosition());
                intent.putExtra("item_id", presenter.getCreditCard().getId());
                intent.putExtra("isHide", cardHidden);
                int cardNum = cache.getInt("ALL_CARD_NUM");
                if (cardNum <= 0) {
                    cardNum = 0;
                } else {
                    cardNum = cardNum - 1;
                }
                cache.putString("ALL_CARD_NUM", "" + cardNum);
                cache.putBoolean("HAS_IMPORT_CARD_THIS_TIME", false);
                setResult(RESULT_OK, intent);
                DAMCardDetailActivity.this.finish();
            }
        };
        WacErrorListener errorListener = new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
                DAMNetErrorUtils.showNetError(DAMCardDetailActivity.this, wacError);
            }
        };
        if (presenter.isManual()) {
            DAMRemoteClient.deleteMonthBill(presenter.getCreditCard().getId(), sucListener, errorListener);
        } else {
            DAMRemoteClient.deleteCreditCard(presenter.getCreditCard().getId(), sucListener, errorListener);
        }
    }


    @Override
    protected void onDestroy() {

        // Dismisses the popup and the delete dialog before the activity goes away, drops both
        // references, then unregisters from EventBus.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        deleteDialog = null;
        popupWindow = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();

    }

    /**
     * At idle after a programmatic animation, the list is pinned exactly to the target state: the
     * header top at -coverHeight when collapsed, or position 0 at the top when expanded. This
     * lands on the state's offset whatever distance the smooth scroll covered. At idle after a
     * fling with the finger up, the header snaps instead.
     */
    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            if (programmaticScroll) {
                programmaticScroll = false;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (status == STATUS.HIDE_BIG_CARD_DETAIL) {
                            expandListView.setSelectionFromTop(0, -(coverHeight));
                        } else {
                            expandListView.setSelection(0);
                        }
                    }
                });
            } else if (notTouching) {
                snapHeaderByScroll("isSCROLL_STATE_IDLE");
            }
        }
    }

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Tells the presenter whether the last row, the white footer, is visible. The count
        // includes the header and both footers.
        presenter.onScrollEnd(listView.getLastVisiblePosition() == listView.getCount() - 1);
        this.firstVisibleItem = firstVisibleItem;
    }

    private boolean isListAtTop() {
        return firstVisibleItem < 1;
    }

    /**
     * 1.展示状态 展开 -> 如果有滑动到初始位置，展示的是加载等状态,那么就是收缩状态
     * 2.其他状态下， 以及有对应的滑动的item，展示比例收缩展开
     *
     * @param motionEvent
     * @return
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true on ACTION_UP keeps the list from receiving that event, and this happens
        // only when a snap animation was started. Moves shorter than touchSlop count as taps and
        // fall through to the list's normal click handling.
        boolean handed = false;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                notTouching = false;
                touchDownY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                notTouching = true;
                float distanceMoved = motionEvent.getY() - touchDownY;
                if (Math.abs(distanceMoved) < touchSlop) {
                    //小于touch拖动距离，属于点击
                    handed = false;
                } else {  //显示需要比率切换状态
                    handed = snapHeaderByScroll("isTouch");
                }
                break;
            // Any drag marks the user as having scrolled, which stops automatic re-pinning, and
            // removes the white cover.
            case MotionEvent.ACTION_MOVE:
                if (!userScrolled) {
                    userScrolled = true;
                }
                if (whiteCoverBg.getVisibility() != View.GONE) {
                    whiteCoverBg.setVisibility(View.GONE);
                }
                break;
        }
        return handed;
    }

    /**
     * Decides the header state from child 1's top, the first row under the transparent header.
     * With collapseOffset 420, expandedHeaderHeight 1120 and snapThreshold 280: a top of 650 while
     * collapsed is 230 past the collapsed edge, within 280, so it scrolls back by 230. A top of
     * 800 is 380 past, so it expands with distance 800 - 1120 = -320.
     */
    private boolean snapHeaderByScroll(String log) {
        boolean handled = false;
        // With the header scrolled off, the state counts as collapsed and no animation runs.
        if (!isListAtTop()) {
            status = STATUS.HIDE_BIG_CARD_DETAIL;
        } else if (expandListView.getChildAt(1) != null) {
            int top = expandListView.getChildAt(1).getTop();
            // A top at or beyond either edge only records the state. Only a top strictly between
            // the edges animates and returns true.
            if (top <= collapseOffset) {
                //停在缩小状态
                status = STATUS.HIDE_BIG_CARD_DETAIL;
            } else if (top == expandedHeaderHeight) {
                //停在放大状态
                status = STATUS.SHOW_BIG_CARD_DETAIL;
            } else if (top > expandedHeaderHeight) {
                //停在放大状态
                status = STATUS.SHOW_BIG_CARD_DETAIL;
            } else if (top > collapseOffset && top < expandedHeaderHeight) {
                handled = true;
                //停在任意状态
                if (status == STATUS.HIDE_BIG_CARD_DETAIL) {
                    PointSDK.trackEvent("DETAIL_INFORMATION");
                    // Measured from the edge the header started at, so a short drag returns it to
                    // its previous state and a long one switches it.
                    if (top - collapseOffset <= snapThreshold) {
                        // 收缩
                        animateHeader(STATUS.HIDE_BIG_CARD_DETAIL, top, 300, true);
                    } else {
                        // 展开
                        animateHeader(STATUS.SHOW_BIG_CARD_DETAIL, top, 300, true);
                    }
                } else if (status == STATUS.SHOW_BIG_CARD_DETAIL) {
                    if (expandedHeaderHeight - top <= snapThreshold) {
                        //展开
                        animateHeader(STATUS.SHOW_BIG_CARD_DETAIL, top, 300, true);
                    } else {
                        //收缩
                        animateHeader(STATUS.HIDE_BIG_CARD_DETAIL, top, 300, true);
                    }
                }
            }
        }
        return handled;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles results from CompleteCardActivity and DAMEditCreditCardActivity, both started
        // with 11123. A hide result repeats the delete bookkeeping and finishes. Any other OK
        // result, with or without data, reloads. Non-OK results are ignored.
        if (requestCode == 11123) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    if (data.getBooleanExtra("isHide", false)) {
                        cardHidden = true;
                        Intent intent = new Intent();
                        intent.putExtra("item_position", presenter.getModel().getCurrentPosition());
                        intent.putExtra("item_id", presenter.getCreditCard().getId());
                        intent.putExtra("isHide", cardHidden);
                        int cardNum = cache.getInt("ALL_CARD_NUM");
                        if (cardNum <= 0) {
                            cardNum = 0;
                        } else {
                            cardNum = cardNum - 1;
                        }
                        cache.putString("ALL_CARD_NUM", "" + cardNum);
                        cache.putBoolean("HAS_IMPORT_CARD_THIS_TIME", false);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        presenter.refresh();
                    }
                } else {
                    presenter.refresh();
                }
            }
        }
    }


    /**
     * Scrolls so child 1's top moves from top to the target edge. Collapsing uses top -
     * collapseOffset; expanding uses top - expandedHeaderHeight, a negative value that scrolls
     * content down. The state is recorded before scrolling, and programmaticScroll makes the next
     * idle state pin instead of snap.
     */
    private void animateHeader(STATUS status,
                               int top,
                               int duration,
                               boolean codeHandle) {
        if (expandListView != null) {
            programmaticScroll = codeHandle;
            this.status = status;
            int distance;
            if (status == STATUS.HIDE_BIG_CARD_DETAIL) {
                //需要回缩
                distance = top - collapseOffset;
            } else {
                //需要展开
                distance = top - expandedHeaderHeight;
            }
            smoothScrollDistance(distance, duration);
        }
    }

    private void smoothScrollDistance(final int distance, final int duration) {
        if (handler == null) {
            handler = new Handler();
        }
        // Posting defers the smooth scroll until the current event or layout finishes, so it
        // starts from the list's settled position.
        handler.post(new Runnable() {
            @Override
            public void run() {
                expandListView.smoothScrollBy(distance, duration);
            }
        });
    }

    /**
     * A card completed elsewhere triggers a reload of this screen's data.
     */
    public void onEventMainThread(CompleteCardEvent event) {
        if (event != null) {
            presenter.refresh();
        }
    }

    public void onEventMainThread(DAMRefreshEvent event) {
        // Reacts only while a card is loaded and the account is logged in. It reloads the card
        // without requesting another refresh and sets an OK result so the caller knows data
        // changed.
        if (event != null && presenter.getCreditCard() != null && SDKManager.getInstance().getAccountManager().isLogged()) {
            presenter.setNeedRefresh(false);
            presenter.loadCreditCard();
            setResult(RESULT_OK);
        }
    }

    /**
     * handleLoginActuator posts this event after a successful import, so this screen receives its
     * own event. Manual cards only reload; other cards also clear the refresh request and set an
     * OK result.
     */
    public void onEventMainThread(DAMRefreshCreditCardEvent event) {
        if (event != null && presenter.getCreditCard() != null && SDKManager.getInstance().getAccountManager().isLogged()) {
            if (presenter.isManual()) {
                presenter.loadCreditCard();
            } else {
                presenter.setNeedRefresh(false);
                presenter.loadCreditCard();
                setResult(RESULT_OK);
            }
        }
    }

    /**
     * A re-import reported with RESULT_OK closes this screen with an OK result.
     */
    public void onEventMainThread(ReImportEvent event) {
        if (event != null && event.getCode() == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public void onEventMainThread(FailedRefreshEvent event) {
        if (event != null) {
            presenter.refresh();
        }
    }

    /**
     * Stops observing login progress while hidden, since onResume resubscribes, and marks the
     * presenter stopped. If month bills are loaded, it stores them in the bill cache keyed by card
     * id, together with the entry id and a refresh flag. The not-out bill is added when its id is
     * non-zero, and the whole cache is written to a file as JSON asynchronously.
     */
    @Override
    protected void onStop() {
        super.onStop();
        SubscriberHelper.unsubscribe(loginSubscription);
        loginSubscription = null;
        presenter.setStopped(true);
        if (presenter.getModel().getMonthBills() != null) {
            presenter.getModel().getCacheBillList().getIsRefresh().put(presenter.getCreditCard().getId(), true);
            presenter.getModel().getCacheBillList().getAccountAndEntryId().put(presenter.getCreditCard().getId(), presenter.getCreditCard().getEntryId());
            presenter.getModel().getCacheBillList().getmGroupList().put(presenter.getCreditCard().getId(), presenter.getModel().getMonthBills());
            if (presenter.getModel().getNotOutMonthBill().getId() != 0) {
                presenter.getModel().getCacheBillList().getNotOutBillMonth().put(presenter.getCreditCard().getId(), presenter.getModel().getNotOutMonthBill());
            }
            DAMFileUtils.writeJsonAsync(new Gson().toJson(presenter.getModel().getCacheBillList()), "cache_bill_list");
        }
        if (whiteCoverBg != null && whiteCoverBg.getVisibility() != View.GONE) {
            whiteCoverBg.setVisibility(View.GONE);
        }

    }


    /**
     * 重新导入
     */
    private void reloginEntry() {
        if (presenter.getCreditCard() != null) {
            // Clears the remembered expanded groups before logging in by the card's entry id;
            // without a card, nothing happens.
            presenter.getExpandedMap().clear();
            loginByEntry(presenter.getCreditCard().getEntryId());
        }
    }

    /**
     * Starts an online-banking login for the entry through the router. onDone only casts the
     * result and passes it on.
     */
    private void loginByEntry(long entryId) {
        NeutronManage.getInstance().openUrl("nt://sdk-ebank-login/loginByEntryId?entryId=" + entryId, null, new INeutronCallBack() {
            @Override
            public void onDone(Object o) {
                onLoginEntry((BACNbkEntry) o);
            }

            public void onLoginEntry(BACNbkEntry entry) {

            }

            @Override
            public void onError(Error error) {
                // Known error types show a message, and the missing-password and unsupported-login
                // cases also open the entry or bank login page.
                if (error instanceof BAALoginError) {
                    switch (((BAALoginError) error).getErrorType()) {
                        case IS_AVOID_REFRESH:
                            DAMToastUtils.showToast("账单已更新");
                            break;
                        case IS_BIND_DOING:
                            DAMToastUtils.showToast("该卡正在导入网银哦");
                            break;
                        case IS_NO_PSW:
                            DAMToastUtils.showToast("您之前使用登录网银没有勾选自动登录,请重新登录网银");
                            GotoBankUtil.openEntryLogin(DAMCardDetailActivity.this, ((BAALoginError) error).getEntryId());
                            break;
                        case IS_NO_ACCESS_SUPPORT:
                            DAMToastUtils.showToast("您之前使用的登录方式银行已不支持,请重新登录网银");
                            GotoBankUtil.openBankLogin(DAMCardDetailActivity.this, ((BAALoginError) error).getBankId());
                            break;
                        case IS_NO_ENTRY:
                            DAMToastUtils.showToast(error.getMessage() + "  请重试");
                            break;
                        default:
                            break;
                    }
                }
                // Runs for every error, so no group keeps a pending refresh type after a failed
                // start.
                presenter.getModel().setBankRefreshType(0);
            }
        });
    }


    /**
     * Main-thread handler for the delayed loading hide in showSyncTip and for delayedRefresh. It
     * adds no message handling of its own.
     */
    private Handler delayHandler = new Handler() {

    };

    /**
     * ListView适配器
     */
    private class MonthBillAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {


        /**
         * Starts as LOADING. getGroupCount can switch it between NORMAL_DATA and GROUP_EMPTY
         * depending on whether month groups exist.
         */
        private CardDetailPresenter.NOW_ITEM_TYPE currentType;

        /**
         * 存放当前的显示类型
         */
        public MonthBillAdapter() {
            currentType = CardDetailPresenter.NOW_ITEM_TYPE.LOADING;
        }

        /**
         * 绑定 ListView
         *
         * @param exListView
         */
        public void bindListView(ExpandableListView exListView) {
            exListView.setAdapter(this);
            updateFooterHeight(getGroupCount(), currentType);
        }

        /**
         * 设置并刷新 ListView
         *
         * @param status
         */
        public void setItemType(CardDetailPresenter.NOW_ITEM_TYPE status) {
            // Every type change goes through notifyDataSetChanged, which also recomputes the
            // footer height.
            currentType = status;
            notifyDataSetChanged();
        }

        public void showNormalData() {
            currentType = CardDetailPresenter.NOW_ITEM_TYPE.NORMAL_DATA;
            notifyDataSetChanged();
        }

        /**
         * 刷新列表数据后同时更新底部白色区域高度
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            // The footer update follows the base notify, so getGroupCount sees the current data
            // and may correct currentType before the padding is computed.
            updateFooterHeight(getGroupCount(), currentType);
        }

        @Override
        public int getGroupCount() {
            // State types show one row, the shared loading view. Otherwise the real group count is
            // used and the type is corrected: non-empty groups force NORMAL_DATA, and NORMAL_DATA
            // with no groups drops to GROUP_EMPTY while still returning 1. Calling this method can
            // therefore change currentType.
            if (currentType == CardDetailPresenter.NOW_ITEM_TYPE.MANUAL
                    || currentType == CardDetailPresenter.NOW_ITEM_TYPE.LOADING
                    || currentType == CardDetailPresenter.NOW_ITEM_TYPE.GROUP_EMPTY
                    ) {
                return 1; //显示状态item
            } else {
                int count = 1;
                if (presenter.getModel().getMonthBillGroups().size() > 0) {
                    currentType = CardDetailPresenter.NOW_ITEM_TYPE.NORMAL_DATA;
                    count = presenter.getModel().getMonthBillGroups().size();//返回正常的数据
                } else if (currentType == CardDetailPresenter.NOW_ITEM_TYPE.NORMAL_DATA) {
                    currentType = CardDetailPresenter.NOW_ITEM_TYPE.GROUP_EMPTY;
                }
                return count;
            }
        }

        @Override
        public int getRealChildrenCount(int groupPosition) {
            // Children exist only in NORMAL_DATA, and a group with no cache entry has none. A
            // loaded, non-refreshing group has one row per cash flow, plus a date header for
            // issued bills, so five flows give six rows. An empty or refreshing group gets one
            // status row.
            if (currentType != CardDetailPresenter.NOW_ITEM_TYPE.NORMAL_DATA) {
                return 0;
            } else {
                MonthBillGroupBean item = (MonthBillGroupBean) getGroup(groupPosition);
                if (presenter.getModel().getCashFlowCache().get(groupPosition) == null) {
                    return 0;
                }
                if (!StrongUtils.isEmpty(presenter.getModel().getCashFlowCache().get(groupPosition))
                        && !presenter.getModel().getRefreshFlags().get(groupPosition, false)
                        ) {
                    if (item.isNotOut) {
                        return presenter.getModel().getCashFlowCache().get(groupPosition).size();
                    } else {//正常账单，加入时间值
                        return presenter.getModel().getCashFlowCache().get(groupPosition).size() + 1;
                    }
                } else {//没有子栏目
                    return 1;
                }
            }
        }

        @Override
        public Object getGroup(int groupPosition) {
            return presenter.getModel().getMonthBillGroups().get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns null when the cache is empty or this group's list is empty. getRealChildView
            // treats a null child at index 0 as the no-data case.
            return presenter.getModel().getCashFlowCache().size() > 0 ?
                    StrongUtils.isEmpty
                            (presenter.getModel().getCashFlowCache().get(groupPosition)) ? null : presenter.getModel().getCashFlowCache().get(groupPosition).get(childPosition) : null;

        }

        @Override
        public long getGroupId(int groupPosition) {
            // Positions serve as ids, and since hasStableIds is false, rows are rebound by
            // position after each change.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * 获取 账单的item显示类型
         *
         * @return
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Every non-data state reuses the single loading view instance, and the helper
            // switches its content to match the state.
            if (currentType != CardDetailPresenter.NOW_ITEM_TYPE.NORMAL_DATA) {
                convertView = loadingItemView;
                detailHelper.showState(currentType);
            } else {
                //item 类型
                GroupHolder holder;
                // A view with no tag gets a fresh holder; a tagged view is reused.
                if (convertView == null || convertView.getTag() == null) {
                    holder = new GroupHolder();
                    convertView = holder.createView(DAMCardDetailActivity.this);
                    convertView.setTag(holder);
                } else {
                    holder = (GroupHolder) convertView.getTag();
                }
                holder.bindData(getGroup(groupPosition));
                // Only the first group hides its top divider.
                holder.setHeaderDividerVisible(groupPosition != 0);
                holder.setExpanded(isExpanded);
            }
            return convertView;
        }

        /**
         * Issued bills use child 0 for the billing-cycle header when they have flows. The
         * remaining rows map to cash flows, offset by one for issued bills and not offset for
         * not-out bills. When a group has no flows, its single row is a detail row bound with a
         * null item plus the loaded and refresh flags.
         */
        @Override
        public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                     View convertView, ViewGroup parent) {
            MonthBillGroupBean groupBean = (MonthBillGroupBean) getGroup(groupPosition);
            boolean hasList = false;
            if (getChild(groupPosition, 0) != null) {
                hasList = true;
            }
            if (childPosition == 0 && hasList && !groupBean.isNotOut) {
                CardDateilChildHeaderHolder childHolder;
                if (convertView == null ||
                        !(convertView.getTag() instanceof CardDateilChildHeaderHolder)) {
                    childHolder = new CardDateilChildHeaderHolder();
                    convertView = childHolder.createView(DAMCardDetailActivity.this);
                    convertView.setTag(childHolder);
                } else {
                    childHolder = (CardDateilChildHeaderHolder) convertView.getTag();
                }
                // The cycle header is filled only when both the start and end days exist.
                if (!StrUtils.isEmpty(groupBean.billStartDay) && !StrUtils.isEmpty(groupBean.billEndDay)) {
                    StringBuilder cycleDayStr = new StringBuilder();
                    cycleDayStr.append(groupBean.billStartDay);
                    cycleDayStr.append(" - ");
                    cycleDayStr.append(groupBean.billEndDay);
                    CardDateilChildHeaderHolder.Date dateBean = childHolder.new Date(groupBean.repayDay,
                            groupBean.minRepay, cycleDayStr.toString());
                    childHolder.bindData(dateBean);
                }
            } else {
                int headerTitleOffset;
                //已出账单的第一行是账单日期头部
                if (!groupBean.isNotOut) {
                    headerTitleOffset = childPosition - 1;
                } else {
                    headerTitleOffset = childPosition;
                }
                CashFlowDetailNew itemBean = (CashFlowDetailNew) getChild(groupPosition, headerTitleOffset);

                CreditAccountDetailHolder detailHolder;
                if (convertView == null ||
                        !(convertView.getTag() instanceof CreditAccountDetailHolder)) {
                    detailHolder = new CreditAccountDetailHolder();
                    convertView = detailHolder.createView(DAMCardDetailActivity.this);
                    convertView.setTag(detailHolder);
                } else {
                    detailHolder = (CreditAccountDetailHolder) convertView.getTag();
                }
                detailHolder.
                        bindData(itemBean,
                                presenter.getModel().getLoadedFlags().get(groupPosition), groupBean, presenter.getCreditCard().getEntrySrc(),
                                groupPosition, presenter.getModel().getRefreshFlags().get(groupPosition, false));
                detailHolder.setOnClickCallback(new CreditAccountDetailHolder.OnClick() {
                    @Override
                    public void onReloadClicked(int groupPosition) {
                        // Group 0 holds the not-out bill and reloads through a different presenter
                        // call. Either way, the group is recorded as expanded in the presenter's
                        // map.
                        if (groupPosition == 0) {
                            presenter.loadNotOutCashFlow();
                        } else {
                            presenter.loadCashFlowDetails(groupPosition);
                        }
                        presenter.getExpandedMap().put(groupPosition, true);
                    }

                    @Override
                    public void onBindEbankClicked() {
                        DAMJumpUtils.openBankDetail(DAMCardDetailActivity.this, presenter.getCreditCard().getBankId());
                    }
                });
                boolean isLastGroup = false;
                if (groupPosition == presenter.getModel().getMonthBillGroups().size() - 1) {
                    isLastGroup = true;
                }
                boolean isFirstFroup = false;
                if (childPosition == 0) {
                    isFirstFroup = true;
                }
                // Dividers: top on the first child, bottom only on the last child of the last
                // group, and an inner divider under every child except the last.
                detailHolder.setHeaderDividerVisible(isFirstFroup);
                detailHolder.setFooterDividerVisible(isLastGroup & isLastChild);
                detailHolder.setDividerVisible(!isLastChild);
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }


        /**
         * Writes the sync text into the group being refreshed: group 0 for refresh type 1, group 1
         * for type 2, and none for type 0. It then re-renders as normal data, which getGroupCount
         * turns back into GROUP_EMPTY when no groups exist.
         */
        public void setPaymentDesc(String desc) {

            if (presenter.getModel().getBankRefreshType() == 1) {            /*当前账单加载返回文字*/
                presenter.getModel().getMonthBillGroups().get(0).paymentDesc = desc;
            } else if (presenter.getModel().getBankRefreshType() == 2) {   /*关联账单加载*/
                presenter.getModel().getMonthBillGroups().get(1).paymentDesc = desc;
            }
            billAdapter.showNormalData();
        }


        /**
         * Sets the loading flag on the refreshed group. When loading ends, the group's text is
         * restored from the model before the refresh type is reset to 0, because the type decides
         * which group is touched.
         */
        public void setLoading(boolean isLoading) {
            if (presenter.getModel().getBankRefreshType() == 1) {            /*当前账单加载返回文字*/
                if (!isLoading) {
                    presenter.getModel().getMonthBillGroups().get(0).paymentDesc = presenter.getModel().getNotOutMonthBill().getPaymentDes();
                }
                presenter.getModel().getMonthBillGroups().get(0).isLoading = isLoading;
            } else if (presenter.getModel().getBankRefreshType() == 2) {   /*关联账单加载*/
                if (!isLoading) {
                    presenter.getModel().getMonthBillGroups().get(1).paymentDesc = presenter.getModel().getMonthBillList().get(0).getPaymentDes2();
                }
                presenter.getModel().getMonthBillGroups().get(1).isLoading = isLoading;
            }
            if (!isLoading) {
                presenter.getModel().setBankRefreshType(0);
            }

            billAdapter.showNormalData();
        }
    }


    /**
     * 卡详情列表
     */
    private class GroupHolder implements IHolder {
        private TextView monthText;
        private TextView yearText;
        private TextView latestMoneyText;
        private TextView refreshText;
        private View moreRefreshView;
        private TextView amountText;
        private TextView secondAmountText;
        private TextView loadingText;
        private ImageView indicator;
        private View itemDivider;
        private View refreshDivider;
        private View headerDivider;
        private View footerDivider;
        private DotLoadTextView dotLoadingView;
        private RelativeLayout rightDescLayout;

        @Override
        public View createView(Context context) {
            View rootView = null;
            // Without a context it returns null and leaves every field unset.
            if (context != null) {
                rootView = LayoutInflater.from(context).inflate(R.layout
                        .dam_item_month_bill_group, null);
                amountText = (TextView) rootView.findViewById(R.id.item_mb_amount);
                secondAmountText = (TextView) rootView.findViewById(R.id.item_mb_second_amount);
                refreshDivider = rootView.findViewById(R.id.item_refresh_div);

                monthText = (TextView) rootView.findViewById(R.id.item_mb_month_tv);
                refreshText = (TextView) rootView.findViewById(R.id.item_mb_refresh);
                moreRefreshView = rootView.findViewById(R.id.moreRefresh);
                yearText = (TextView) rootView.findViewById(R.id.item_mb_year);
                latestMoneyText = (TextView) rootView.findViewById(R.id.item_mb_littest_money);
                indicator = (ImageView) rootView.findViewById(R.id.item_mb_indicator);
                itemDivider = rootView.findViewById(R.id.item_div);
                headerDivider = rootView.findViewById(R.id.header_divider);
                footerDivider = rootView.findViewById(R.id.footer_divider);
                dotLoadingView = (DotLoadTextView) rootView.findViewById(R.id.dotLoadingView);
                dotLoadingView.setActivity(DAMCardDetailActivity.this);
                loadingText = (TextView) rootView.findViewById(R.id.loadingTxt);
                rightDescLayout = (RelativeLayout) rootView.findViewById(R.id.rlRightDesc);
            }
            return rootView;
        }

        /**
         * Sets the amount text, colours and clickability. Only the current bill with id -1 becomes
         * clickable, showing a fetch prompt that routes taps to onClick's amount branch. A current
         * bill with status id 6 or 7 uses the month colour instead of the amount colour, and
         * issued bills use the month colour.
         */
        void bindAmount(MonthBillGroupBean item) {
            if (StrUtils.isBlank(item.amount)) {
                this.amountText.setText("暂无账单金额");
                amountText.setTextSize(15.0F);
                secondAmountText.setVisibility(View.GONE);
                itemDivider.setVisibility(View.GONE);
            } else {
                amountText.setText(item.amount);
                if (!StrUtils.isBlank(item.secondAmount)) {
                    secondAmountText.setText(item.secondAmount);
                    secondAmountText.setVisibility(View.VISIBLE);
                    itemDivider.setVisibility(View.VISIBLE);
                } else {
                    secondAmountText.setVisibility(View.GONE);
                    itemDivider.setVisibility(View.GONE);
                }
            }
            amountText.setTextSize(18.0F);
            secondAmountText.setTextSize(18.0F);
            if (item.isNotOut || item.isCurrentBill) {
                if (item.isCurrentBill && item.id == -1) {
                    amountText.setText("获取本期账单");
                    amountText.setTextSize(15.0F);
                    amountText.setOnClickListener(DAMCardDetailActivity.this);
                    amountText.setClickable(true);
                    amountText.setTextColor(getResources().getColor
                            (R.color.card_detail_item_refresh));
                    secondAmountText.setTextColor(getResources()
                            .getColor(R.color.card_detail_item_refresh));
                } else {
                    if ((item.isCurrentBill && (presenter.getCreditCard().getCardRepayModel().getStatusId() == 6 || presenter
                            .getCreditCard().getCardRepayModel().getStatusId() == 7))) {
                        amountText.setTextColor(getResources().getColor(R.color.card_detail_item_month));
                        secondAmountText.setTextColor(getResources().getColor(R.color.card_detail_item_month));
                    } else {
                        amountText.setTextColor(getResources().getColor(R.color.card_detail_item_amount));
                        secondAmountText.setTextColor(getResources().getColor(R.color.card_detail_item_amount));
                    }
                    amountText.setClickable(false);
                }
            } else {
                amountText.setTextColor(getResources().getColor(R.color.card_detail_item_month));
                secondAmountText.setTextColor(getResources().getColor(R.color.card_detail_item_month));
                amountText.setClickable(false);
            }
        }

        @Override
        public void bindData(Object data) {
            if (data != null) {
                MonthBillGroupBean item = (MonthBillGroupBean) data;
                // Formats the amount: the unknown marker gives empty text, a negative number gives
                // a surplus prefix with its absolute value, and other numbers get a currency
                // prefix. Non-numeric text is shown as HTML, or an unknown label if that also
                // fails. In the non-loading path, bindAmount later sets the text from item.amount
                // again.
                try {
                    if (TextUtils.equals(item.amount, getString(R.string.unknown))) {
                        amountText.setText("");
                    } else if (Float.parseFloat(item.amount) < 0) {
                        amountText.setText("富余".concat(getString(R.string.money, Math.abs(Float.parseFloat(item.amount))
                        )));
                    } else {
                        amountText.setText("￥".concat(getString(R.string.money, Math.abs(Float.parseFloat(item.amount)))));
                    }
                } catch (Exception e) {
                    try {
                        amountText.setText(Html.fromHtml(item.amount));
                    } catch (Exception ee) {
                        amountText.setText("未知");
                    }
                } finally {
                    amountText.setTextSize(18);
                }
                // Not-out groups wire both refresh views to onClick, whose refresh branch starts a
                // type 1 refresh. Issued groups clear the refresh text and hide the extra view.
                if (item.isNotOut) {
                    if (!TextUtils.isEmpty(item.paymentDesc)) {
                        refreshText.setText(Html.fromHtml("<font color='#4088DB'>同步</font>"));
                    } else {
                        refreshText.setText(Html.fromHtml("<font color='#4088DB'>同步</font>"));
                    }
                    refreshText.setOnClickListener(DAMCardDetailActivity.this);
                    moreRefreshView.setOnClickListener(DAMCardDetailActivity.this);
                    refreshText.setVisibility(View.VISIBLE);
                    moreRefreshView.setVisibility(View.VISIBLE);
                } else {
                    refreshText.setText("");
                    moreRefreshView.setVisibility(View.GONE);
                }
                // Single-digit months are zero-padded inside the bean itself, so "3" becomes "03"
                // for later binds too.
                if (!StrUtils.isEmpty(item.month)) {
                    if (item.month.length() == 1) {
                        item.month = "0".concat(item.month);
                    }
                    monthText.setText(item.month);
                }
                // A current bill with id -1 or no description collapses the description and
                // refresh rows to zero height. Other not-out or current rows show 20 dp rows, and
                // issued bills hide both.
                if (item.isNotOut || item.isCurrentBill) {
                    if (item.isCurrentBill && (item.id == -1 || StrUtils.isEmpty(item.paymentDesc))) {
                        latestMoneyText.setVisibility(View.INVISIBLE);
                        refreshText.setVisibility(View.INVISIBLE);
                        moreRefreshView.setVisibility(View.GONE);
                        latestMoneyText.setHeight(0);
                        refreshText.setHeight(0);
                        refreshDivider.setVisibility(View.GONE);
                    } else {
                        if (!item.isCurrentBill) {
                            refreshText.setVisibility(View.VISIBLE);
                            moreRefreshView.setVisibility(View.VISIBLE);
                        }
                        latestMoneyText.setVisibility(View.VISIBLE);
                        if (!StrUtils.isEmpty(item.paymentDesc)) {
                            latestMoneyText.setText(item.paymentDesc + "    ");
                            refreshDivider.setVisibility(View.VISIBLE);
                        } else {
                            refreshDivider.setVisibility(View.GONE);
                            latestMoneyText.setText("");
                        }

                        latestMoneyText.setHeight(DimenUtils.dp2px(DAMCardDetailActivity.this, 20));
                        refreshText.setHeight(DimenUtils.dp2px(DAMCardDetailActivity.this, 20));
                    }
                } else {
                    latestMoneyText.setVisibility(View.INVISIBLE);
                    refreshText.setVisibility(View.INVISIBLE);
                    moreRefreshView.setVisibility(View.GONE);
                    refreshDivider.setVisibility(View.GONE);
                    latestMoneyText.setHeight(0);
                    refreshText.setHeight(0);
                }
                // With a year, the month is drawn at size 20 next to a year label, which not-out
                // bills mark with a suffix. Without a year, the month is drawn at size 14 and the
                // label is hidden.
                if (!StrUtils.isEmpty(item.year)) {
                    if (item.isNotOut) {
                        yearText.setText("月/" + item.year + "(未出)");
                    } else {
                        yearText.setText("月/" + item.year);
                    }
                    yearText.setVisibility(View.VISIBLE);
                    monthText.setTextSize(20);
                } else {
                    monthText.setTextSize(14);
                    yearText.setVisibility(View.GONE);
                }
                // During a sync, type 1 shows the refreshed group's text in the loading label and
                // hides refresh, while type 2 shows it in place of the amount in the refresh
                // colour.
                if (item.isLoading) {
                    refreshDivider.setVisibility(View.GONE);
                    if (presenter.getModel().getBankRefreshType() == 1) {
                        /*当前账单加载*/
                        refreshText.setVisibility(View.INVISIBLE);
                        moreRefreshView.setVisibility(View.GONE);
                        loadingText.setVisibility(View.VISIBLE);
                        loadingText.setText(item.paymentDesc);
                        latestMoneyText.setVisibility(View.INVISIBLE);
                        amountText.setTextColor(getResources().getColor(R.color.card_detail_item_amount));
                    } else if (presenter.getModel().getBankRefreshType() == 2) {
                        /*关联账单加载*/
                        amountText.setText(item.paymentDesc);
                        amountText.setTextColor(getResources().getColor(R.color.card_detail_item_refresh));
                        loadingText.setVisibility(View.GONE);
                    }
                } else {
                    // When not loading, the standard rows are restored first and then adjusted per
                    // source and status. The chain after bindAmount greys and disables refresh for
                    // not-out groups during a type 2 refresh, hides refresh for a current bill
                    // with a real id, and shows a fixed syncing label on not-out groups during a
                    // type 1 refresh.
                    loadingText.setVisibility(View.GONE);
                    refreshText.setVisibility(View.VISIBLE);
                    moreRefreshView.setVisibility(View.VISIBLE);
                    latestMoneyText.setVisibility(View.VISIBLE);
                    if (!StrUtils.isEmpty(item.paymentDesc)) {
                        if (item.isCurrentBill) {
                            latestMoneyText.setText(item.paymentDesc);
                        } else {
                            latestMoneyText.setText(item.paymentDesc + "    ");
                        }
                    } else {
                        latestMoneyText.setText("");
                    }
                    if (item.isCurrentBill) {
                        refreshDivider.setVisibility(View.GONE);
                        latestMoneyText.setText(item.paymentDesc);
                        // Email cards with a real current bill get an unclickable description,
                        // which uses the month colour for status id 6 or 7. Online-banking cards
                        // use the month colour for 6 or 7 and the highlight colour otherwise.
                        if (presenter.getCreditCard().getEntrySrc() == CreditCard.IS_FROM_EMAIL && item.id != -1) {
                            latestMoneyText.setTextColor(getResources().getColor(R.color.card_detail_item_littest_money));
                            latestMoneyText.setOnClickListener(null);
                            if ((presenter.getCreditCard().getCardRepayModel().getStatusId() == 6 || presenter.getCreditCard().getCardRepayModel
                                    ().getStatusId() == 7)) {
                                latestMoneyText.setText(item.paymentDesc);
                                latestMoneyText.setTextColor(getResources().getColor(R.color.card_detail_item_month));
                                latestMoneyText.setOnClickListener(null);
                            }
                        } else if (presenter.getCreditCard().getEntrySrc() == CreditCard.IS_FROM_EBANK) {
                            if ((presenter.getCreditCard().getCardRepayModel().getStatusId() == 6 || presenter.getCreditCard().getCardRepayModel
                                    ().getStatusId() == 7)) {
                                latestMoneyText.setTextColor(getResources().getColor(R.color.card_detail_item_month));
                                latestMoneyText.setOnClickListener(null);
                            } else {
                                latestMoneyText.setTextColor(getResources().getColor(R.color
                                        .card_detail_item_littest_money));
                            }
                        }
                    } else {
                        latestMoneyText.setTextColor(getResources().getColor(R.color.card_detail_item_littest_money));
                    }
                    bindAmount(item);
                    if (presenter.getModel().getBankRefreshType() == 2 && item.isNotOut) {
                        /*关联账单加载*/
                        if (StrUtils.isEmpty(item.paymentDesc)) {
                            refreshText.setText(Html.fromHtml("<font color='#e5e5e5'>同步</font>"));
                            refreshDivider.setVisibility(View.GONE);
                        } else {
                            refreshText.setText(Html.fromHtml("<font color='#e5e5e5'>同步</font>"));
                            refreshDivider.setVisibility(View.VISIBLE);
                        }
                        refreshText.setOnClickListener(null);
                        moreRefreshView.setOnClickListener(null);
                    } else if (item.isCurrentBill && item.id != -1) {
                        refreshText.setVisibility(View.INVISIBLE);
                        moreRefreshView.setVisibility(View.GONE);
                        refreshDivider.setVisibility(View.GONE);
                    } else if (presenter.getModel().getBankRefreshType() == 1 && item.isCurrentBill && item.id == -1) {
                        amountText.setTextColor(getResources().getColor(R.color.card_detail_item_month));
                        amountText.setOnClickListener(null);
                    } else if (presenter.getModel().getBankRefreshType() == 1 && item.isNotOut) {
                        /*当前账单加载*/
                        refreshText.setVisibility(View.INVISIBLE);
                        moreRefreshView.setVisibility(View.GONE);
                        refreshDivider.setVisibility(View.GONE);
                        loadingText.setVisibility(View.VISIBLE);
                        loadingText.setText("正在同步");
                        latestMoneyText.setVisibility(View.INVISIBLE);
                    }
                }
                // The dot animation shows only when the amount text equals the syncing literal
                // exactly, so texts carrying a percentage do not trigger it.
                if (amountText.getVisibility() == View.VISIBLE && "正在同步".equals(amountText.getText())) {
                    dotLoadingView.setVisibility(View.VISIBLE);
                } else {
                    dotLoadingView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * The indicator's selected state mirrors whether the group is expanded; a null indicator
         * is skipped.
         */
        public void setExpanded(boolean isExpanded) {
            if (indicator != null) {
                if (isExpanded) {
                    indicator.setSelected(true);
                } else {
                    indicator.setSelected(false);
                }
            }
        }

        public void setHeaderDividerVisible(boolean isVisible) {
            if (isVisible) {
                DAMViewUtils.show(headerDivider);
            } else {
                DAMViewUtils.hide(headerDivider);
            }
        }

    }

    /**
     * 头部展示状态
     */
    private enum STATUS {SHOW_BIG_CARD_DETAIL, HIDE_BIG_CARD_DETAIL}

    /**
     * Connects the verification dialog to the bind loader for one actuator. Confirm submits the
     * entered code. Cancel abandons the actuator, clears the sync display, resubscribes to the
     * entry's progress, and resets and closes the dialog.
     */
    private class MyNbkLoginVerifyListener implements BAANbkLoginVerifyDialog.NbkLoginVerifyListener {


        private BACNbkLoginActuator actuator;

        public MyNbkLoginVerifyListener(BACNbkLoginActuator actuator) {
            this.actuator = actuator;
        }

        @Override
        public void onConfirm(String prompt) {
            LoadManager.getInstance().getLoader(BAABindLoader.class).submitCaptcha(actuator, prompt);
        }

        @Override
        public void onCancel() {
            LoadManager.getInstance().getLoader(BAABindLoader.class).cancelActuator(actuator);
            handleLoginActuator(null);
            if (presenter.getCreditCard() != null) {
                subscribeLoginStatus(presenter.getCreditCard().getEntryId());
            }
            loginVerifyDialog.reset();
            loginVerifyDialog.dismiss();
            setLoadingVisible(false);
        }
    }


    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the back button.
        finishWithResult();
    }

    @Override
    public void onFatalError(WacError wacError) {
        // Any fatal load error closes the screen after a toast.
        DAMToastUtils.showToast("请求出错，请重试");
        finish();
    }

    /**
     * Back navigation reports RESULT_CANCELED with the list position. Deletion and hiding report
     * RESULT_OK instead.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("item_position", presenter.getModel().getCurrentPosition());
        setResult(RESULT_CANCELED, intent);
        finish();
    }


    /**
     * Each actuator emission first updates the verification dialog. Establishing shows a loading
     * message, taken from the result's message or a default; waiting for input shows the form with
     * bank name and card number; any other status dismisses it. handleLoginActuator then turns the
     * status into sync text. The dialog must already exist, which onResume ensures before
     * subscribing.
     */
    private Subscriber<BACNbkLoginActuator> createLoginSubscriber() {
        return new BACSimpleSubscriber<BACNbkLoginActuator>() {
            @Override
            public void onNext(BACNbkLoginActuator actuator) {
                if (actuator != null && actuator.getLastExecutorStatus() != null && (actuator.getLastExecutorStatus().status == BACNbkStatus
                        .WaitInteractions || actuator.getLastExecutorStatus().status == BACNbkStatus.EstablishingInteractions)) {
                    if (actuator.getLastExecutorStatus().status == BACNbkStatus.EstablishingInteractions) {
                        String desc = null;
                        if (actuator.getLastExecutorStatus().result != null) {
                            desc = actuator.getLastExecutorStatus().result.getMessage();
                        }
                        if (desc == null) {
                            desc = "正在发送数据...";
                        }
                        loginVerifyDialog.showLoading(desc);
                        loginVerifyDialog.show();
                    } else {
                        loginVerifyDialog.setListener(new MyNbkLoginVerifyListener(actuator));
                        loginVerifyDialog.showVerification(actuator.getLastLoginVerification(), (presenter.getCreditCard() == null ? "" : presenter.getCreditCard().getBankName()), presenter.getCreditCard() == null ? "" : presenter.getCreditCard().getCardNo(), actuator.getLastExecutorStatus());
                        loginVerifyDialog.show();
                    }
                } else {
                    loginVerifyDialog.dismiss();
                }
                handleLoginActuator(actuator);

            }
        };
    }

    /**
     * Turns one actuator status into the refreshed group's text and loading flag. A null,
     * abandoned or status-less actuator only clears loading, which is how the delayed timer and
     * the cancel paths end a sync. Otherwise loading is shown first, then each status sets the
     * text, importState and the card's refreshing flag.
     */
    private void handleLoginActuator(BACNbkLoginActuator actuator) {
        SubscriberHelper.unsubscribe(delaySubscription);
        delaySubscription = null;
        importState = 0;
        if (actuator == null || actuator.isAbandoned() || actuator.getLastExecutorStatus() == null || actuator.getLastExecutorStatus().status == null) {
            setLoadingVisible(false);
        } else {
            setLoadingVisible(true);
            boolean isLoading = true;
            switch (actuator.getLastExecutorStatus().status) {
                case Login:
                case LoginProgress:
                    isLoading = true;
                    //登录阶段进度每次加1%，最多到10%
                    if (presenter.getModel().getBankProgress() < 10) {
                        // Login phases creep up one percent per status event, capped at 10:
                        // progress 3 shows 4%, and 10 stays at 10%.
                        presenter.getModel().setBankProgress(presenter.getModel().getBankProgress() + 1);
                        showSyncTip("正在同步" + presenter.getModel().getBankProgress() + "%", true);
                    } else {
                        showSyncTip("正在同步" + presenter.getModel().getBankProgress() + "%", true);
                    }
                    break;
                case WaitInteractions:
                    isLoading = false;
                    showSyncTip("需要验证码才能完成刷新", true);
                    break;
                case LoginFailure:
                    isLoading = false;
                    importState = 3;
                    String loginFailureReason = actuator.getLastExecutorStatus().result == null ? null : actuator.getLastExecutorStatus().result.getMessage();
                    // With no reason, the toast text is empty. The refresh type is then cleared
                    // and the entry login page opened.
                    DAMToastUtils.showToast(StrUtils.isEmpty(loginFailureReason) ? "" : loginFailureReason + ",连接失败");
                    setLoadingVisible(false);
                    if (presenter.getCreditCard() != null) {
                        presenter.getModel().setBankRefreshType(0);
                        GotoBankUtil.openEntryLogin(DAMCardDetailActivity.this, presenter.getCreditCard().getEntryId());
                    }
                    break;
                case LoginSuccessful:
                    isLoading = true;
                    break;
                case ImportFailure:
                    isLoading = false;
                    String importFailureReason = actuator.getLastExecutorStatus().result == null ? null : actuator.getLastExecutorStatus().result.getMessage();
                    importState = 3;
                    showSyncTip(StrUtils.isEmpty(importFailureReason) ? ""
                            : importFailureReason + ",导入数据失败", false);
                    break;
                case ImportSuccessful:
                    isLoading = false;
                    importState = 3;
                    showSyncTip("导入数据成功", false);
                    if (presenter.getCreditCard() != null) {
                        // Flags the account in the cache for a reload and posts the refresh event
                        // that this activity receives itself, which reloads the card.
                        DAMACache.getCache(this).putBoolean
                                ("account_id_needrefresh"
                                        + presenter.getCreditCard().getId(), true);
                    }
                    EventBus.getDefault().post(new DAMRefreshCreditCardEvent());
                    break;
                case SuspendedLoginProgress:
                    isLoading = false;
                    importState = 1;
                    // Only a suspended login shows a reconnect notice here. A suspended import
                    // only records state 2, which a notice still open can resume on confirm.
                    showVerifyNotice("连接银行中断", "重连", actuator);
                    break;
                case SuspendedImportProgress:
                    isLoading = false;
                    importState = 2;
                    break;
                case ImportProgress:
                    isLoading = true;
                    if (actuator.getLastExecutorStatus().result != null &&
                            actuator.getLastExecutorStatus().result instanceof BACImportExecutorResult) {
                        BACImportExecutorResult loadingResult = (BACImportExecutorResult) actuator
                                .getLastExecutorStatus()
                                .result;
                        // Resets the login creep counter and floors the displayed import progress
                        // at 10%: progress 4.7 shows 10%, and 57.9 shows 57% after truncation.
                        presenter.getModel().setBankProgress(0);
                        if ((int) loadingResult.getProgress() < 10) {
                            showSyncTip("正在同步10%", isLoading);
                        } else {
                            showSyncTip("正在同步" + (int) loadingResult.getProgress() + "%", isLoading);
                        }
                    }
                    break;
                default:
                    break;
            }

            // 结束状态下2秒后收起加载提示
            if (actuator.getLastExecutorStatus().status == BACNbkStatus.ImportFailure
                    || actuator.getLastExecutorStatus().status == BACNbkStatus.ImportSuccessful
                    || actuator.getLastExecutorStatus().status == BACNbkStatus.LoginFailure) {
                // Terminal statuses schedule handleLoginActuator(null) two seconds later. A newer
                // status cancels it at the start of the next call.
                delaySubscription = Observable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                handleLoginActuator(null);
                            }
                        });
            }
            // Copies the computed loading flag onto the card object.
            presenter.getCreditCard().setRefreshing(isLoading);
        }

    }

    /**
     * Puts msg into the refreshed group. Loading keeps the loading display on; otherwise it is
     * cleared one second later through delayHandler.
     */
    private void showSyncTip(String msg, boolean isLoading) {
        if (billAdapter != null) {
            billAdapter.setPaymentDesc(msg);

            if (isLoading) {
                setLoadingVisible(true);
            } else {
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setLoadingVisible(false);
                    }
                }, 1000);
            }
        }
    }

    private void setLoadingVisible(final boolean isLoading) {
        // runOnUiThread runs the adapter update immediately when already on the UI thread, and
        // posts it otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                billAdapter.setLoading(isLoading);
            }
        });
    }

    /**
     * Shows the title as sync text and opens a non-cancelable two-button notice. Cancel clears
     * loading and abandons the actuator. Confirm acts on importState as it is when pressed: 1
     * recovers the login, 2 resumes imports, 0 with no actuator shows a retry failure, and 0 with
     * an actuator does nothing.
     */
    private void showVerifyNotice(String title, String confirm, final BACNbkLoginActuator actuator) {
        showSyncTip(title, false);
        DAMNoticeDialog dialog = new DAMNoticeDialog(this, R.drawable.error, null, title);
        dialog.setCancelable(false);
        dialog.showTwoButtons();
        dialog.setConfirmText(confirm);
        dialog.setDialogBtnClickListener(new DAMNoticeDialog.DialogBtnClick() {
            @Override
            public void onCancel() {
                setLoadingVisible(false);
                if (actuator != null) {
                    LoadManager.getInstance().getLoader(BAABindLoader.class).cancelActuator(actuator);
                }
            }

            @Override
            public void onConfirm() {
                if (importState == 0 && actuator == null) {
                    DAMToastUtils.showToast("重试失败");
                    setLoadingVisible(false);
                } else {
                    switch (importState) {
                        case 1:
                            LoadManager.getInstance().getLoader(BAABindLoader.class).recoverLogin(actuator);
                            break;
                        case 2:
                            LoadManager.getInstance().getLoader(BAABindLoader.class).resumeImports();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        // The verification dialog is created before subscribing because the login subscriber shows
        // and dismisses it. Both the subscription and the bind-doing check need a loaded card.
        if (loginVerifyDialog == null) {
            loginVerifyDialog = new BAANbkLoginVerifyDialog(this);
        }
        if (presenter.getCreditCard() != null) {
            subscribeLoginStatus(presenter.getCreditCard().getEntryId());
        }
        if (presenter.getCreditCard() != null) {
            checkEntryBindDoing(presenter.getCreditCard().getEntryId());
        }
        super.onResume();
    }

    @Override
    public void subscribeLoginStatus(long entryId) {
        // Drops any earlier subscription first, so this screen holds only one progress observer at
        // a time.
        SubscriberHelper.unsubscribe(loginSubscription);
        loginSubscription = bindLoader.observeEntryProgress(entryId).subscribe(createLoginSubscriber());

    }

    @Override
    public void checkEntryBindDoing(long entryId) {
        // If a bind for the entry is still running, refresh type 1 is set so incoming progress
        // shows on the current-bill group. Router errors are ignored.
        NeutronManage.getInstance().openUrl("nt://sdk-ebank-login/isEntryBindDoing?entryId=" + entryId, null, new INeutronCallBack() {
            @Override
            public void onDone(Object o) {
                onBindDoing((Boolean) o);
            }

            public void onBindDoing(Boolean bindDoing) {
                if (bindDoing) {
                    presenter.getModel().setBankRefreshType(1);
                }
            }

            @Override
            public void onError(Error error) {

            }
        });
    }


    @Override
    public void onNetError(WacError wacError) {
        DAMNetErrorUtils.showNetError(this, wacError);
    }


    public void showMarqueeRibbon() {
        marqueeLayout.setVisibility(View.VISIBLE);
        FocusedTextView tv = (FocusedTextView) marqueeLayout.findViewById(R.id.marquee_text);

        tv.setText(presenter.getNotCompletedText());

        // Closing saves the current time through the presenter and hides the ribbon. Tapping the
        // ribbon opens the edit page with no preselected field.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                marqueeLayout.setVisibility(View.GONE);
                presenter.saveRibbonTime(TimeStamp.getInstance().getCurrentTime());
            }
        });

        marqueeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PointSDK.trackEvent("DETAIL_EDIT_INFOMATION_RIBBON");
                openEditCardPage(null);
            }
        });
    }

    /**
     * Opens the edit page for result 11123, with an optional show_type naming the field to open
     * first. Without a card, nothing happens.
     */
    public void openEditCardPage(String type) {
        if (presenter.getCreditCard() != null) {
            Intent intent = new Intent(DAMCardDetailActivity.this, DAMEditCreditCardActivity.class);
            intent.putExtra("accountId", presenter.getCreditCard().getId());
            intent.putExtra("isManual", presenter.isManual());
            if (!StrUtils.isEmpty(type)) {
                intent.putExtra("show_type", type);
            }
            startActivityForResult(intent, 11123);
        }
    }

    public void openInstallment() {
        if (DebtAssetSDKManager.getListener() != null) {
            // Hands the presenter-built repay URL to the host listener, if one is installed.
            DebtAssetSDKManager.getListener().handlerUrl(this, presenter.buildRepayUrl());
        }
    }

    @Override
    public void hideLoadingMore() {
        loadingMoreView.hideLoadingMore();
    }

    @Override
    public void showLoadingMore() {
        loadingMoreView.showLoadingMore();
    }

    @Override
    public void setListState(CardDetailPresenter.NOW_ITEM_TYPE status) {
        billAdapter.setItemType(status);
    }

    @Override
    public void showNormalData() {
        // Hides the load-more footer before switching the list to the data state.
        loadingMoreView.hideLoadingMore();
        setListState(CardDetailPresenter.NOW_ITEM_TYPE.NORMAL_DATA);
    }


    @Override
    public void setRedDotVisible(boolean isShow) {
        redDot.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 弹出还款列表
     *
     * @param bean
     */
    public void showRepaymentDialog(CreditCard bean) {
        // A new dialog is built only when none is showing. It receives the repay type, the card
        // and the installment tag. A manual repayment success reloads the data, and opening the
        // dialog hides the red dot.
        if (repaymentDialog == null || !repaymentDialog.isShowing()) {

            repaymentDialog = new DAMRepaymentDialog(this, presenter.getRepayType(), bean, null, installmentTag, "");
            repaymentDialog.setManualRepayListener(new DAMRepaymentDialog.ManualRepayListener() {
                @Override
                public void onRepaySuccess() {
                    presenter.refresh();
                }
            });
            Window window = repaymentDialog.getWindow();
            window.setWindowAnimations(R.style.repayment_dialog_anim);
            redDot.setVisibility(View.GONE);
            repaymentDialog.setCanceledOnTouchOutside(true);
            repaymentDialog.show();
        }

    }

    /**
     * 延迟更新列表
     */
    @Override
    public void delayedRefresh() {
        // Switches to the data state 1.5 seconds later on the main thread.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showNormalData();
            }
        }, 1500);
    }

    /**
     * 跳转页面
     *
     * @param url
     */
    public void handleUrl(String url) {
        if (DebtAssetSDKManager.getListener() != null) {
            DebtAssetSDKManager.getListener().handlerUrl(this, url);
        }
    }


    /**
     * 获取当前页面CreditCard
     *
     * @return
     */
    @Override
    public CreditCard getCreditCardFromIntent() {
        Intent creditCardIntent = getIntent();
        if (creditCardIntent != null) {
            Bundle bundle = creditCardIntent.getExtras();
            // Any failure, such as missing extras or a value of another type, is caught and yields
            // null.
            try {
                Object object = bundle.get("credit_account");
                return (CreditCard) object;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 保存当前页面CreditCard
     *
     * @param creditCard
     */
    @Override
    public void saveCreditCardToIntent(CreditCard creditCard) {
        // Writes into the same launch intent that getCreditCardFromIntent reads, so a later read
        // returns this card.
        getIntent().putExtra("credit_account", creditCard);
    }

    /**
     * 设置背景颜色
     *
     * @param color
     */
    @Override
    public void setBackgroundColorType(BAABgColorHelper.COLOR_TYPE color) {
        // Colour types other than these three leave the background unchanged.
        if (color == BAABgColorHelper.COLOR_TYPE.BULE) {
            rootLayout.setBackgroundResource(R.color.card_detail_blue);
        } else if (color == BAABgColorHelper.COLOR_TYPE.GREEN) {
            rootLayout.setBackgroundResource(R.color.card_detail_green);
        } else if (color == BAABgColorHelper.COLOR_TYPE.YELLOW) {
            rootLayout.setBackgroundResource(R.color.card_detail_yellow);
        }
    }

    /**
     * 绑定初始数据并设置列表和按钮的点击事件
     *
     * @param codeChange
     */

    @Override
    public void bindInitData(CardDetailModel.VOInitData codeChange) {
        detailHelper.setColorType(codeChange.getColorType());
        detailHelper.setManual(codeChange.isManual());
        // Manual cards start in the MANUAL state; other cards start in LOADING until data arrives.
        if (codeChange.isManual()) {  //未整理卡
            setListState(CardDetailPresenter.NOW_ITEM_TYPE.MANUAL);
        } else {
            setListState(CardDetailPresenter.NOW_ITEM_TYPE.LOADING);
        }
        if (!StrUtils.isBlank(codeChange.getCreditCard().getBankName())) {
            bankNameText.setText(codeChange.getCreditCard().getBankName());
        } else {
            bankNameText.setText("未知银行");
        }
        if (!StrUtils.isEmpty(presenter.getCardHolderInfo())) {
            userInfoText.setText(presenter.getCardHolderInfo());
        } else {
            userInfoText.setVisibility(View.GONE);
        }
        // Group clicks are handled here and consumed by returning true. The exception is a tap on
        // group 0 while the single state row is shown, which returns false so the list handles it.
        // Expanded groups collapse with animation, while closed ones are reported to the presenter
        // and then expanded.
        expandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int position, long id) {
                if (expandListView.isGroupExpanded(position)) {
                    expandListView.collapseGroupAnimated(position);
                } else {
                    if (position == 0 && billAdapter.currentType != CardDetailPresenter.NOW_ITEM_TYPE.NORMAL_DATA) {
                        return false;
                    }
                    presenter.onGroupOpened(position);
                    expandListView.expandGroupAnimated(position);

                    if (status != STATUS.SHOW_BIG_CARD_DETAIL) {    //在点击属于较大的item时，需要上滚动一下较好
                        // When the header is collapsed, this makes room below the tapped group.
                        // With contentHeight 1600 and groupItemHeight 216, a row ending at 1500
                        // has 100 px left, so the list scrolls up 116; a row ending at 1700
                        // scrolls up 316.
                        int itemVisibleHeight = contentHeight - view.getBottom();
                        if (itemVisibleHeight < 0 || itemVisibleHeight < groupItemHeight) {  //防止组太大，正常情况下top +height大于0,
                            // 这里立即滚动一下，保存最大小于height
                            smoothScrollDistance(-itemVisibleHeight + groupItemHeight, 200);
                        }
                    }
                }
                return true;
            }
        });
        expandListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
            }
        });


        immediateRepaymentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the current time under the red-dot key before opening the repayment
                // dialog.
                cache.putString("CARD_DETAIL_RED_DOT_TIME",
                        TimeStamp.getInstance().getCurrentTime().toString());
                showRepaymentDialog(presenter.getCreditCard());
            }
        });

        calculatorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PointSDK.trackEvent("DETAIL_INSTALLMENT");
                openInstallment();
            }
        });
    }

    /**
     * 隐藏覆盖的图层
     */
    @Override
    public void showDefaultBankRefresh() {
        // Marks the group chosen by the current refresh type as loading.
        setLoadingVisible(true);
    }

    @Override
    public void hideCover() {
        // Hides the white cover only if it is not already gone.
        if (whiteCoverBg.getVisibility() != View.GONE) {
            whiteCoverBg.setVisibility(View.GONE);
        }
    }
}
