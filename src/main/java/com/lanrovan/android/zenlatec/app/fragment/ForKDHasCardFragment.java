/*
 * Runs the card home screen: a list of the user's imported credit cards and loans, with
 * pull-to-refresh, swipe rows for marking repayment, a parallax blue header, a promotional ribbon,
 * a banner and a pop-up ad. The fragment is the view half of ForKuaidaiHasCardPresenter: lifecycle
 * steps and user actions call into the presenter, and results come back through the HasCardView
 * callbacks such as showCardHome, onCardHomeRefreshed, onRepayResult and the error methods. A
 * loading view, a no-card view and the card list share one layout; onResume picks between them
 * from extras kept on the host activity's intent, which showNoCardPage and hideNoCardPage update.
 * EventBus events trigger reloads between onCreateView, where the fragment registers, and
 * onDestroyView, where it unregisters. setHasBackButton has to be called before the view is
 * created, because initViews reads the flag only once.
 */
package com.lanrovan.android.zenlatec.app.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.jalvotra.point.PointSDK;
import com.daimajia.swipe.util.Attributes;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zenlatec.R;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.zenlatec.DebtAssetSDKManager;
import com.lanrovan.android.zenlatec.app.activity.DAMCardDetailActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMCardDetailNewActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMEditCreditCardActivity;
import com.lanrovan.android.zenlatec.app.adapter.CardHomeAdapter;
import com.lanrovan.android.zenlatec.app.base.DAMBaseFragment;
import com.lanrovan.android.zenlatec.app.base.widget.CardInfoBlueHeader;
import com.lanrovan.android.zenlatec.app.base.widget.CardInfoTransparentBlueHeader;
import com.lanrovan.android.zenlatec.app.base.widget.HomeLoadingView;
import com.lanrovan.android.zenlatec.app.base.widget.NoCardView;
import com.lanrovan.android.zenlatec.app.base.widget.dialog.DAMBaseDialog;
import com.lanrovan.android.zenlatec.app.base.widget.dialog.DAMLongestFreeDayDialog;
import com.lanrovan.android.zenlatec.app.base.widget.dialog.DAMNoticeDialog;
import com.lanrovan.android.zenlatec.app.base.widget.dialog.DidiDialog;
import com.lanrovan.android.zenlatec.app.callback.BAABankParseCallBack;
import com.lanrovan.android.zenlatec.app.callback.DAMEmailRefreshCallBack;
import com.lanrovan.android.zenlatec.app.dialog.DAMRepayLoanDialog;
import com.lanrovan.android.zenlatec.app.dialog.DAMRepaymentDialog;
import com.lanrovan.android.zenlatec.app.presenter.ForKuaidaiHasCardPresenter;
import com.lanrovan.android.zenlatec.app.view.HasCardView;
import com.lanrovan.android.zenlatec.app.vo.BannerTop;
import com.lanrovan.android.zenlatec.app.vo.CardHome;
import com.lanrovan.android.zenlatec.app.vo.CreditInstallmentList;
import com.lanrovan.android.zenlatec.app.vo.DAMTagStr;
import com.lanrovan.android.zenlatec.app.vo.HomeAd;
import com.lanrovan.android.zenlatec.app.vo.RepayResponse;
import com.lanrovan.android.zenlatec.app.vo.TopMixRibbon;
import com.lanrovan.android.zenlatec.app.vo.TopRibbon;
import com.lanrovan.android.zenlatec.event.DAMRefreshCreditCardEvent;
import com.lanrovan.android.zenlatec.event.DAMRefreshEvent;
import com.lanrovan.android.zenlatec.event.DataAcceptEvent;
import com.lanrovan.android.zenlatec.event.ReImportEvent;
import com.lanrovan.android.zenlatec.utils.DAMACache;
import com.lanrovan.android.zenlatec.utils.DAMCardStatusUtil;
import com.lanrovan.android.zenlatec.utils.DAMDimenUtils;
import com.lanrovan.android.zenlatec.utils.DAMImageLoaderUtils;
import com.lanrovan.android.zenlatec.utils.DAMJumpUtils;
import com.lanrovan.android.zenlatec.utils.DAMLoadingDialogUtils;
import com.lanrovan.android.zenlatec.utils.DAMNetErrorUtils;
import com.lanrovan.android.zenlatec.utils.DAMSPUtils;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.android.zenlatec.utils.DAMToastUtils;
import com.lanrovan.android.zenlatec.utils.DateFormatUtils;
import com.lanrovan.android.zenlatec.utils.GotoBankUtil;
import com.lanrovan.android.zenlatec.utils.TimeStamp;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.RandomUtil;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.sdk.ebanklogin.utils.BAALoginError;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own listener for pull-to-refresh, the add-card button, list touches and list
 * scrolling, and as the HasCardView the presenter reports to.
 */
public class ForKDHasCardFragment extends DAMBaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, View.OnTouchListener, AbsListView.OnScrollListener, HasCardView {
    /**
     * Keys written here are bind_card_in_type, need_loaded, ALL_CARD_NUM and BANK_CARD_COUNT;
     * need_loaded is set false when the no-card page is reached and true when the user retries
     * after a load failure.
     */
    private DAMACache cacheStore;//存储界面数据
    private ListView cardListView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Raised by setLoading and cleared by stopRefreshing; while it is true, onRefresh does not
     * start a second presenter refresh.
     */
    private boolean loadingPending;
    /**
     * Top offset of the first list child from the last onScroll call, so the header is moved only
     * when that offset really changes.
     */
    private int lastHeaderTop = 0;
    private CardHomeAdapter cardAdapter;
    /**
     * Repay type of the most recent swipe mark; showMarkRepaidError uses it to title the failure
     * dialog.
     */
    private DAMCardStatusUtil.REPAY_TYPE repayType;
    private CardInfoTransparentBlueHeader transparentBlueHeader;
    private CardInfoBlueHeader blueHeader;
    private CardInfoTransparentBlueHeader.OnFreeClickListener freeClickListener;
    private DAMLongestFreeDayDialog freeDayDialog;
    private ForKuaidaiHasCardPresenter presenter;
    private SimpleDraweeView ribbonImage;

    /**
     * Held true for about 200 ms after a finger lift or a swipe close, and consumeClick swallows
     * item clicks during that window; volatile because a background thread clears it.
     */
    private volatile boolean swipeBlocked = false;
    /**
     * Created lazily on first use, from the main thread, so runnables posted to it run on the main
     * thread.
     */
    private Handler handler;
    /**
     * Resting top of the blue header in pixels (44 dp); onScroll offsets it from here.
     */
    private int headerBaseTop;
    /**
     * Scroll distance in pixels (76 dp) over which the header fades and between whose ends
     * snapHeaderToPosition settles the list.
     */
    private int headerTravel;
    /**
     * Adapter position of the first visible row; the transparent header view is position 0, so a
     * value of 0 or below means the header is still on screen.
     */
    private int firstVisibleIndex;

    private NoCardView noCardView;
    private HomeLoadingView homeLoadingView;

    /**
     * Once true, showGuide schedules no further 30-second auto-hide for this fragment instance.
     */
    private boolean autoHideScheduled = false;
    /**
     * Tip view last passed to showGuide; it is faded out by the timer or as soon as a row swipes
     * open.
     */
    private View pendingTipView;


    private View homeBackButton;
    /**
     * Read in initViews to decide whether the two back buttons are shown and wired to finish the
     * activity.
     */
    private boolean hasBackButton;

    /**
     * Taken from each CardHome that arrives and handed to DAMRepaymentDialog; stays "0" until the
     * first load.
     */
    private String repayCouponAmount = "0";//还款红包金额

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.dam_fragment_has_card_for_kuaidai, container, false);
        PointSDK.trackEvent("DAM_HOME_PAGE_ENTER");
        // The cache and presenter are created before initViews, so every listener wired there
        // finds both in place when it fires.
        cacheStore = DAMACache.getCache(getActivity());
        presenter = new ForKuaidaiHasCardPresenter(this);
        initViews(parent);
        setupAddCardButton(parent);

        // Skips registration when the fragment is already subscribed, for example when the view is
        // created again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return parent;
    }

    //页面被回收后恢复时需要刷新数据
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The flag is written on every save, so any later restore from saved state triggers a
        // refresh in onViewStateRestored.
        super.onSaveInstanceState(outState);
        outState.putBoolean("need_refresh", true);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The bundle is null on first creation, so a fresh start gets no extra refresh here; this
        // path passes false, while pull-to-refresh passes true.
        if (savedInstanceState != null && savedInstanceState.getBoolean("need_refresh", false)) {
            presenter.onRefresh(false);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the spinner and clears loadingPending, so a refresh that was running when the
        // screen left view does not block the next pull.
        stopRefreshing();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    private void initViews(View parent) {

        homeBackButton = parent.findViewById(R.id.home_back);

        // Without the flag the back button keeps whatever visibility the layout gives it and gets
        // no click handler.
        if (hasBackButton) {
            homeBackButton.setVisibility(View.VISIBLE);
            homeBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }

        // 无卡界面
        noCardView = (NoCardView) parent.findViewById(R.id.nocard_view);
        noCardView.setActivity(getActivity());
        View noCardBtn = noCardView.findViewById(R.id.no_card_back);
        if (hasBackButton) {
            noCardBtn.setVisibility(View.VISIBLE);
            noCardBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
        // The no-card view reports three outcomes: binding needed, which shows the retry dialog; a
        // card now exists, which leaves the no-card state and loads the home data; or no card,
        // which opens email import.
        noCardView.setNoCardInterFace(new NoCardView.NoCardInterFace() {
            @Override
            public void onNeedBind() {
                showLoadFailDialog();
            }

            @Override
            public void onHasCard() {
                hideNoCardPage();
            }


            // Opens the email-login entrance through the Neutron router. On success it posts a
            // ReImportEvent and a DAMRefreshCreditCardEvent, and this fragment handles the latter
            // itself with a presenter refresh if the user is logged in. On error it loads the home
            // ad.
            @Override
            public void onCardEmpty() {//无卡直接跳转邮箱login
                if (getActivity() != null) {
                    IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-email-login/getEntrancePage");
                    bundle.setActivity(getActivity());
                    bundle.setCallBack(new INeutronCallBack() {
                        @Override
                        public void onDone(Object o) {
                            EventBus.getDefault().post(new ReImportEvent(-1));//通知邮箱导入成功
                            EventBus.getDefault().post(new DAMRefreshCreditCardEvent());//刷新首页信用卡数据
                        }

                        @Override
                        public void onError(Error error) {
                            presenter.loadHomeAd();
                        }
                    });
                    NeutronManage.getInstance().openBundle(bundle);
                }
            }

        });
        //需要显示loading界面
        homeLoadingView = (HomeLoadingView) parent.findViewById(R.id.homeloading_view);
        // The loading view ends with either a no-card status code, passed to showNoCardPage, or
        // success, which hides both overlays and loads the card home.
        homeLoadingView.setHomeLoadingInterface(new HomeLoadingView.HomeLoadingInterface() {
            @Override
            public void onLoadingType(int getBillStatus) {
                showNoCardPage(getBillStatus);
            }

            @Override
            public void onLoad() {
                hideNoCardPage();
            }
        });
        headerBaseTop = DAMDimenUtils.dip2px(getActivity(), 44);
        headerTravel = DAMDimenUtils.dip2px(getActivity(), 76);
        refreshLayout = (SwipeRefreshLayout) parent.findViewById(R.id.swipeLayout);
        ribbonImage = (SimpleDraweeView) parent.findViewById(R.id.IvRibbon);
        blueHeader = (CardInfoBlueHeader) parent.findViewById(R.id.downRedHeader);

        cardAdapter = new CardHomeAdapter(getActivity());
        cardAdapter.setKuaidaiStyle(true);
        cardListView = (ListView) parent.findViewById(R.id.listview);
        // Single mode lets only one row be open at a time.
        cardAdapter.setSwipeMode(Attributes.Mode.Single);//单次展开
        cardAdapter.setCardView(this);

        //一键还款点击监听
        cardAdapter.setRepayClickListener(new CardHomeAdapter.RepayClickListener() {
            @Override
            public void onRepayClick(CardHome.CardInfoHomeBean bean, DAMCardStatusUtil.REPAY_TYPE repayType) {
                if (bean != null) {
                    if (presenter.isThirdPartyImport(bean)) {//网贷
                        if (presenter.hasRepayUrl(bean)) {
                            // 打开网贷还款链接
                            openUrl(bean.getRepayUrl());
                        }
                    } else if (presenter.isImportTypeFour(bean)) {//快贷
                        showLoanRepayDialog(bean, repayType);
                    } else {
                        showRepaymentDialog(bean, repayType);
                    }

                }
            }
        });
        //标记还款监听
        cardAdapter.setSwipeRepayListener(new CardHomeAdapter.SwipeRepayListener() {
            @Override
            public void onRepay(long cardId, DAMCardStatusUtil.REPAY_TYPE repayType, int entrySrc) {
                //还款状态打点
                if (presenter.isSetPaid(repayType)) {
                    //有还款状态
                    PointSDK.trackEvent("MAIN_SCROLL_SET_PAID");
                } else {//无还款状态
                    PointSDK.trackEvent("MAIN_SCROLL_SET_NOPAID");
                }
                // The qualified name is needed here because the callback parameter has the same
                // name as the field.
                ForKDHasCardFragment.this.repayType = repayType;
                presenter.repay(cardId, repayType, entrySrc);
            }
        });

        //去导入
        cardAdapter.setGetBillListener(new CardHomeAdapter.GetBillListener() {
            // Bank (0) and email (1) imports need a bill day before a new bill can be fetched, so
            // a card without one first gets the complete-bill-day prompt. Manual cards (2) get the
            // import dialog, and other import types are ignored.
            @Override
            public void onGetBill(CardHome.CardInfoHomeBean bean) {
                switch (bean.getImportType()) {
                    //银行账单、邮箱账单
                    case 0:
                    case 1:
                        if (presenter.isBillDaySet(bean)) {  //账单日都有
                            startBillImport(bean);
                        } else {
                            showCompleteBillDayDialog(bean, bean.getId());
                        }
                        break;
                    //手动导入
                    case 2:
                        showImportDialog();
                        break;
                    default:
                        break;
                }

            }
        });
        // Closing a swiped row blocks item clicks for 200 ms, so the tap that closes a row is not
        // also taken as a tap on it. If the sleep is interrupted, the flag stays true.
        cardAdapter.setSwipeListener(new CardHomeAdapter.OnSwipeListener() {
            @Override
            public void onSwipeClosed() {
                swipeBlocked = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(200);
                            swipeBlocked = false;
                        } catch (InterruptedException e) {
                            swipeBlocked = true;
                        }
                    }
                }).start();
            }

            @Override
            public void onSwipeOpened() {
                hideGuide(pendingTipView);
            }
        });
        // Returns true, after closing every row, when a row is open or the 200 ms block is active;
        // the adapter then drops that click.
        cardAdapter.setItemClickListener(new CardHomeAdapter.OnItemClick() {
            @Override
            public boolean consumeClick() {
                if (null != cardAdapter && (cardAdapter.hasSwipedItem() || swipeBlocked)) {
                    cardAdapter.closeAllItems();
                    return true;
                }
                return false;
            }
        });

        cardAdapter.setQaClickListener(new CardHomeAdapter.OnQaClick() {
            @Override
            public void onQaClicked() {
                final DAMBaseDialog qaDialog = new DAMBaseDialog(getActivity(), "温馨提醒", "如果您的信用卡账单已在其他渠道还款, 请及时更新账单或手动设置还款状态。", true);
                qaDialog.setConfirmLonelyText("知道了");
                qaDialog.show();
            }
        });

        //展开
        freeClickListener = new CardInfoTransparentBlueHeader.OnFreeClickListener() {
            @Override
            public void onClick(ArrayList<CardHome.CardInfoHomeBean> freebillCardList) {
                showFreeDaysDialog(freebillCardList);
            }
        };

        // The transparent header is added as a list header before setAdapter, which older ListView
        // versions require. It therefore sits at position 0, the case onScroll and
        // onScrollStateChanged test for.
        transparentBlueHeader = new CardInfoTransparentBlueHeader(getActivity(), freeClickListener);
        transparentBlueHeader.setContactView(this);

        cardListView.addHeaderView(transparentBlueHeader);
        // Links the separately laid-out blue header, which onScroll moves and fades, to the
        // transparent header in the list.
        transparentBlueHeader.setDownRedHeader(blueHeader);

        cardListView.setAdapter(cardAdapter);

        // The adapter doubles as the item click listener, so row taps go through its consumeClick
        // check.
        cardListView.setOnItemClickListener(cardAdapter);
        cardListView.setOnScrollListener(this);
        cardListView.setOnTouchListener(this);

        //下拉刷新
        loadingPending = false;
        refreshLayout.setColorSchemeResources(R.color.title_red, R.color.gala_red,
                R.color.index_card_red, R.color.add_card_yellow, R.color.card_detail_yellow);
        // The user must pull 300 px before a refresh fires.
        refreshLayout.setDistanceToTriggerSync(300);
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        refreshLayout.setOnRefreshListener(this);
    }

    private void setupAddCardButton(View view) {
        view.findViewById(R.id.add_card_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Records two analytics events and stores the entry source under bind_card_in_type before
        // the import page opens.
        if (v.getId() == R.id.add_card_btn) {
            PointSDK.trackEvent("MAIN_ICON_ADD");
            PointSDK.trackEventWithParam("BIND_FROM", "MAIN_ICON_ADD");
            openAddCardPage();

            cacheStore.putString("bind_card_in_type", "MAIN_ICON_ADD");
        }
    }

    @Override
    public void onRefresh() {
        // An open swiped row is closed first, so the list is not refreshed under a half-open row.
        if (cardAdapter != null && cardAdapter.hasSwipedItem()) {
            cardAdapter.closeAllItems();
        }
        // Stops overlapping refreshes; the flag is cleared by stopRefreshing once a result or an
        // error arrives, or when the fragment stops.
        if (!loadingPending) {
            setLoading();
            presenter.onRefresh(true);
        }
    }

    /**
     * 展开免息期
     */
    private void showFreeDaysDialog(ArrayList<CardHome.CardInfoHomeBean> freebillCardList) {
        // A null or empty list shows nothing. The dialog is built once and reused, with only its
        // card list replaced on later calls.
        if (!StrongUtils.isEmpty(freebillCardList)) {
            if (freeDayDialog == null) {
                freeDayDialog = new DAMLongestFreeDayDialog(getActivity(), freebillCardList);
                freeDayDialog.setItemClickListener(new DAMLongestFreeDayDialog.ItemClickListener() {
                    @Override
                    public void onItemClick(CardHome.CardInfoHomeBean cardinfo) {
                        onCardClick(cardinfo);
                    }
                });
            } else {
                freeDayDialog.setCardList(freebillCardList);
            }
            freeDayDialog.show();
        }
    }

    /**
     * 标记还款弹框
     */
    public void showRepaymentDialog(final CardHome.CardInfoHomeBean bean, DAMCardStatusUtil.REPAY_TYPE repay_type) {
        // A null bean shows nothing. The installment tag set by showInstallments and the coupon
        // amount from the last CardHome are passed in; on success only this account is refreshed.
        if (bean != null) {
            DAMRepaymentDialog dialog = new DAMRepaymentDialog(getActivity(), repay_type, null, bean, presenter.getTagStr(), repayCouponAmount);
            dialog.setManualRepayListener(new DAMRepaymentDialog.ManualRepayListener() {
                @Override
                public void onRepaySuccess() {
                    presenter.refreshAccount(bean.getId());
                }
            });
            dialog.show();
        }
    }

    /**
     * Unlike the card repay dialog, a manual loan repayment reloads every card rather than a
     * single account.
     */
    public void showLoanRepayDialog(final CardHome.CardInfoHomeBean bean, DAMCardStatusUtil.REPAY_TYPE repay_type) {
        if (bean != null) {
            DAMRepayLoanDialog dialog = new DAMRepayLoanDialog(getActivity(), bean.getId(), bean.getImportType(), bean.getProductCode(), repay_type);
            dialog.setManualRepayListener(new DAMRepayLoanDialog.ManualRepayListener() {
                @Override
                public void onManualRepay() {
                    presenter.loadCards();
                }
            });
            dialog.show();
        }
    }

    private void openAddCardPage() {
        // Used by the add-card button and by the import dialog for manual cards.
        DAMJumpUtils.openBillImportWithCode(getActivity(), "0,1,2,3", 1004);
    }

    @Override
    public void clearRefreshIndex(boolean isDestroy) {
        // putExtra returns the same intent, so this changes the activity's own intent and sets it
        // back.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            getActivity().setIntent(intent.putExtra("refresh_index", false));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The header is snapped only when the list comes to rest with the header still at least
        // partly on screen.
        if (firstVisibleIndex <= 0 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            snapHeaderToPosition();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Gives the blue header a parallax effect: it moves at one third of the list's scroll. For
        // example, with headerBaseTop 88 px and headerTravel 152 px, a child top of -60 gives
        // goalTop 88 + (-20) = 68 and a text alpha of 60/152, about 0.39. Integer division rounds
        // toward zero, so -50 moves the header by -16.
        firstVisibleIndex = firstVisibleItem;
        if (firstVisibleItem <= 0) {
            View child = cardListView.getChildAt(0);
            if (child != null) {
                int realTop = child.getTop();
                // Scroll events often repeat the same offset, and this check skips the header
                // update for those.
                if (lastHeaderTop != realTop) {
                    lastHeaderTop = realTop;
                    int goalTop = headerBaseTop + realTop / 3;
                    if (blueHeader != null) {
                        blueHeader.setTop(goalTop);
                        float percent = Math.abs((float) realTop / headerTravel);
                        blueHeader.setTextColorAlpha(percent);

                    }
                }
            }
        }
    }

    /**
     * Settles the header fully open or fully closed, whichever is nearer. With headerTravel 152
     * the midpoint is 76. At top 50 the list scrolls by -50 over (100/152)*300, about 197 ms, back
     * to open; at top 100 it scrolls by 52 over 2*(1-100/152)*300, about 205 ms, to closed. The
     * duration peaks near 300 ms at the midpoint.
     */
    private void snapHeaderToPosition() {
        View child = cardListView.getChildAt(0);
        if (child != null) {
            int top = Math.abs(child.getTop());
            if (top <= (headerTravel / 2)) {
                float percent = (top * 2f / headerTravel);
                smoothScrollListBy(-top, (int) (percent * 300));
            } else if (top > (headerTravel / 2)) {
                float percent = 2 * (1f - ((float) top / headerTravel));
                smoothScrollListBy(headerTravel - top, (int) (percent * 300));
            }
        }

    }

    /**
     * Posting the scroll runs it on a later pass of the main loop, outside the scroll-listener
     * callback that asked for it.
     */
    private void smoothScrollListBy(final int distance, final int duration) {
        if (handler == null) {
            handler = new Handler();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                cardListView.smoothScrollBy(distance, duration);
            }
        });
    }

    @Override
    public void showGuide(View view) {
        // Acts only on a visible view, and only when no auto-hide has been scheduled yet and the
        // preference does not already mark the tip as hidden; the tip is then faded out after 30
        // seconds.
        if (view != null && !autoHideScheduled && !DAMSPUtils.getInstance().isTipHidden() && view.getVisibility() == View.VISIBLE) {
            pendingTipView = view;
            autoHideScheduled = true;
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Any exception from the delayed hide is printed and swallowed, so the timer
                    // callback cannot crash the main loop.
                    try {
                        hideGuide(pendingTipView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 30 * 1000);
        }
    }

    @Override
    public void hideGuide(final View view) {
        // Views that are null or not visible are ignored, so repeated calls, from the timer and
        // from a swipe, run the fade only once.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            // Stored before the fade starts, so showGuide will not schedule this tip again.
            DAMSPUtils.getInstance().setTipHidden(true);
            ObjectAnimator hideAnim = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
            hideAnim.setDuration(500);
            hideAnim.start();
            hideAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The view is set to GONE after the fade, on end or on cancel, so it also
                    // stops taking layout space.
                    view.setVisibility(View.GONE);


                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every finger lift on the list raises swipeBlocked for 200 ms. The method returns false,
        // so the list still handles the touch itself.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                swipeBlocked = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(200);
                            swipeBlocked = false;
                        } catch (InterruptedException e) {
                            swipeBlocked = true;
                        }
                    }
                }).start();
                break;
        }
        return false;
    }

    @Override
    public void showCardHome(CardHome cardHome) {
        // A null CardHome leaves the list and header unchanged but is still passed on to
        // presenter.setCardHome.
        if (cardHome != null) {
            repayCouponAmount = cardHome.getRepayCouponAmount();
            cardAdapter.setCards(cardHome.getCardList());
            //刷新header的快贷欠款总金额
            if (transparentBlueHeader != null) {
                // The header shows the total unpaid loan amount carried in this CardHome.
                transparentBlueHeader.setDebtMoney(cardHome.getKuaidaiSumUnpaidAmout());
            }
        }
        presenter.setCardHome(cardHome);
    }

    @Override
    public void onRepayResult(RepayResponse response, long id, int importType) {
        if (getActivity() != null) {
            if (response != null) {
                hideLoading();
                if (response.isSuccess()) {
                    presenter.refreshAccount(id);
                    DAMToastUtils.show(getActivity(), "设置成功");

                } else {
                    showMarkRepaidError(response.getMessage());
                }
            }
        }
    }

    @Override
    public void onSetPaidError(WacError wacError) {
        if (getActivity() != null) {
            hideLoading();
            // A null error gives empty text, which showMarkRepaidError replaces with its fallback
            // message.
            showMarkRepaidError(wacError == null ? "" : wacError.getMessage());
        }
    }


    @Override
    public void onCardHomeRefreshed(CardHome cardHome) {
        if (getActivity() != null && cardHome != null) {
            repayCouponAmount = cardHome.getRepayCouponAmount();
            //首页刷新一次时间戳更新
            DateFormatUtils.saveDayStart("add_card_refresh_time", TimeStamp.getInstance().getCurrentTime().longValue());
            presenter.saveCardHomeCache(cardHome);
            //判断卡列表是否为空
            if (StrongUtils.isEmpty(cardHome.getCardList())) {//要跳转到无卡页面
                showNoCardPage(4);
                cacheStore.putBoolean("need_loaded", false);
            } else {
                showCardHome(cardHome);
            }
            hideLoading();
            stopRefreshing();
        }
    }

    @Override
    public void onCardHomeError(WacError wacError) {
        if (getActivity() != null) {
            presenter.clearWhite();
            hideLoading();
            stopRefreshing();
            if (wacError != null) {
                if (TextUtils.equals(wacError.getErrorMessage(), "无数据")) {
                    presenter.resetBillListRefresh();
                    //清空首页存储的卡数量
                    cacheStore.putString("ALL_CARD_NUM", "0");
                    cacheStore.putString("BANK_CARD_COUNT", "0");
                    cacheStore.putBoolean("need_loaded", false);
                    showNoCardPage(2);//显示无卡界面
                } else {
                    DAMNetErrorUtils.handleError(getActivity(), wacError);
                }
            }
        }
    }

    @Override
    public void showTopRibbon(TopRibbon topRibbon) {
        if (getActivity() != null && topRibbon == null) {
        }
    }

    //随机只显示一个
    @Override
    public void showMixRibbon(TopMixRibbon topRibbon) {
        // Picks one entry at random from the right-side list. The ribbon is hidden when that list
        // is empty or the picked entry is null or has no link. A missing image URL uses the
        // built-in ribbon drawable; otherwise the image is loaded only when the URL differs from
        // the one stored in the view's tag.
        if (getActivity() != null && topRibbon != null) {
            List<TopMixRibbon.RibbonBean> rightRibbonList = topRibbon.getRightRibbonList();
            if (StrongUtils.isEmpty(rightRibbonList)) {
                ribbonImage.setVisibility(View.GONE);
            } else {
                final TopMixRibbon.RibbonBean ribbonBean = rightRibbonList.get(RandomUtil.nextInt(rightRibbonList.size()));
                if (ribbonBean == null || DAMStrUtils.isEmpty(ribbonBean.getLinkUrl())) {
                    ribbonImage.setVisibility(View.GONE);
                } else {
                    ribbonImage.setVisibility(View.VISIBLE);
                    ribbonImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PointSDK.trackEventWithParam("MAIN_RIBBON", String.valueOf(ribbonBean.getId()));
                            openUrl(ribbonBean.getLinkUrl());
                        }
                    });
                    if (DAMStrUtils.isEmpty(ribbonBean.getImgUrl())) {
                        ribbonImage.setImageResource(R.drawable.ribbon);
                    } else {
                        // Only the GIF branch of loadRibbonImage stores the URL in the tag, so for
                        // other images this tag stays unset and the image is loaded on each call.
                        String imgUrl = (String) ribbonImage.getTag();
                        if (imgUrl == null || DAMStrUtils.isEmpty(imgUrl)) {
                            loadRibbonImage(ribbonImage, ribbonBean.getImgUrl());
                        } else {
                            if (!ribbonBean.getImgUrl().equals(imgUrl)) {
                                loadRibbonImage(ribbonImage, ribbonBean.getImgUrl());
                            }
                        }
                    }
                }
            }
        }
    }

    public void loadRibbonImage(SimpleDraweeView simpleDraweeView, String imageUrl) {
        // The check is case-sensitive: a URL ending in "gif" goes through a Fresco controller with
        // autoplay, while other URLs, including ones ending in "GIF", go through setImageURI. The
        // decode is resized to the view's layout width and height, and the previous controller is
        // reused.
        if (imageUrl.endsWith("gif")) {
            ImageDecodeOptions decodeOptions = ImageDecodeOptions.newBuilder()
                    .setDecodePreviewFrame(true).build();
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                    .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                    .setImageDecodeOptions(decodeOptions)
                    .setResizeOptions(new ResizeOptions(simpleDraweeView.getLayoutParams().width, simpleDraweeView.getLayoutParams().height))
                    .build();
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setUri(imageUrl)
                    .setImageRequest(request)
                    .setOldController(simpleDraweeView.getController())
                    .setAutoPlayAnimations(true)
                    .build();
            simpleDraweeView.setTag(imageUrl);
            simpleDraweeView.setController(controller);
        } else {
            simpleDraweeView.setImageURI(imageUrl);
        }
    }


    @Override
    public void onTopRibbonError(WacError wacError) {
        if (getActivity() == null) {
            return;
        }
    }

    @Override
    public void onMixRibbonError(WacError wacError) {
        // A failed ribbon request hides the ribbon rather than leaving an old one in place.
        if (getActivity() != null) {
            ribbonImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBanner(BannerTop bannerTop) {
        if (getActivity() != null && bannerTop != null) {
            if (!StrongUtils.isEmpty(bannerTop.getBannerList())) {
                for (final BannerTop.TopBannerBean bean : bannerTop.getBannerList()) {
                    if (bean != null) {
                        if (bean.isActivityType()) {
                            if (cardAdapter != null) {
                                cardAdapter.setTopBanner(bean);
                            }
                            break;
                        }
                    }
                }
            } else {
                if (cardAdapter != null) {
                    cardAdapter.setTopBanner(null);
                }
            }
        }
    }

    @Override
    public void onBannerError(WacError wacError) {
        if (getActivity() == null) {
            return;
        }
        if (cardAdapter != null) {
            cardAdapter.setTopBanner(null);
        }
    }

    @Override
    public void showInstallments(CreditInstallmentList creditInstallmentList) {
        if (getActivity() != null) {
            if (creditInstallmentList != null) {
                if (!StrongUtils.isEmpty(creditInstallmentList.getCreditInstallmentList())) {
                    presenter.setTagStr(creditInstallmentList.getCreditInstallmentList().get(0));
                }
            }
        }
    }

    @Override
    public void onInstallmentError(WacError wacError) {
        if (getActivity() == null) {
            return;
        }
    }


    @Override
    public void setLoading() {
        loadingPending = true;
    }

    /**
     * Clears the refresh guard and stops the spinner only if it is still running.
     */
    private void stopRefreshing() {
        if (loadingPending) {
            loadingPending = false;
        }
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onCardClick(final CardHome.CardInfoHomeBean bean) {
        if (bean != null) {

            if (presenter.isThirdPartyImport(bean) && presenter.hasLoanDetailUrl(bean)) {   //网贷，打开H5详情页
                openUrl(bean.getLoanDetailUrl());
            } else if (presenter.isImportTypeFour(bean)) {//快贷
                openCardDetailNew(bean.getId());
            } else {   //打开原生页面
                Intent intent = new Intent(getActivity(), DAMCardDetailActivity.class);
                intent.putExtra("accountId", bean.getId());
                intent.putExtra("bankId", bean.getBankId());
                intent.putExtra("isManual", presenter.isImportTypeTwo(bean.getImportType()));
                // This activity is started from the host activity, not the fragment, so the 1007
                // result reaches onActivityResult here only if the host activity passes it on.
                getActivity().startActivityForResult(intent, 1007);
            }

        }
    }

    public void openCardDetailNew(long cardId) {
        Intent intent = new Intent(getActivity(), DAMCardDetailNewActivity.class);
        intent.putExtra("accountId", cardId);
        // Started from the fragment, so the 1011 result comes back to this fragment's
        // onActivityResult.
        startActivityForResult(intent, 1011);
    }

    /**
     * 银行账单和邮箱账单分别处理
     */
    private void startBillImport(final CardHome.CardInfoHomeBean bean) {
        // Import types other than 0 and 1 do nothing here.
        if (bean.getImportType() == 0) {//走银行爬虫
            importBankBill(bean);
        } else if (bean.getImportType() == 1) {//走邮箱导入
            importEmailBill(bean);
        }
    }

    /**
     * 银行账单导入
     */
    private void importBankBill(final CardHome.CardInfoHomeBean bean) {
        // Starts the bank's auto-login import for the card's crawler entry. The base callback
        // handles the error first. An error for a bill that is already up to date shows a toast;
        // an error because the card is still binding shows a toast and opens the card's detail
        // page to wait there.
        GotoBankUtil.openEntryAutoLogin(getActivity(), bean.getCrawlerEntryId(), new BAABankParseCallBack() {
            @Override
            public void onError(Error error) {
                super.onError(error);
                if (error instanceof BAALoginError) {
                    switch (((BAALoginError) error).getErrorType()) {
                        //爬虫判重拦截返回
                        case IS_AVOID_REFRESH:
                            DAMToastUtils.show(getActivity(), "账单已更新");
                            break;
                        //爬虫绑定中拦截返回
                        case IS_BIND_DOING:
                            DAMToastUtils.show(getActivity(), "该卡正在导入中");
                            //去详情界面等待
                            onCardClick(bean);
                            break;
                        default:
                            break;
                    }

                }
            }
        });
    }


    /**
     * 如果已经绑定邮箱,则直接去邮箱登录界面
     * 如果未绑定邮箱,去邮箱导入界面
     */
    private void importEmailBill(CardHome.CardInfoHomeBean bean) {
        if (bean != null) {
            // Cards with no stored mailbox go to the general email import entrance. Cards with one
            // go straight to the login page, with the address placed into the route's query
            // string. Both routes use DAMEmailRefreshCallBack.
            if (DAMStrUtils.isEmpty(bean.getMail())) {//走邮箱导入流程  邮箱不存在
                IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-email-login/getEntrancePage");
                bundle.setActivity(getActivity());
                bundle.setCallBack(new DAMEmailRefreshCallBack());
                NeutronManage.getInstance().openBundle(bundle);
            } else {//邮箱登录
                IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-email-login/getEmailLoginPage?email=" + bean.getMail() + "&password=PASSWORD_PLACEHOLDER");
                bundle.setActivity(getActivity());
                bundle.setCallBack(new DAMEmailRefreshCallBack());
                NeutronManage.getInstance().openBundle(bundle);
            }
        }
    }

    /**
     * 导入弹框
     */
    private void showImportDialog() {
        // The labels are swapped: the cancel-side button reads import and opens the add-card page,
        // while the confirm-side button reads cancel and does nothing.
        final DAMBaseDialog dialog = new DAMBaseDialog(getActivity(), "导入信用卡账单", "可以获取每月信用卡账单金额、消费明细和还款提醒", false);
        dialog.setCancelText("导入");
        dialog.setConfirmText("取消");
        dialog.setDialogClickListener(new DAMBaseDialog.DialogClick() {
            @Override
            public void onCancel() {
                openAddCardPage();
            }

            @Override
            public void onConfirm() {
            }
        });
        dialog.show();
    }


    /**
     * 完善信息弹框
     */
    private void showCompleteBillDayDialog(final CardHome.CardInfoHomeBean bean, final long rowId) {
        if (bean != null) {
            // Same swapped buttons: the cancel side opens the editor with the bill-day field under
            // request 1010, whose result then starts the import, and the confirm side imports
            // without a bill day.
            final DAMBaseDialog dialog = new DAMBaseDialog(getActivity(), "补全账单日", "账单日为空会导致无法获取本期账单", false);
            dialog.setCancelText("补全");
            dialog.setConfirmText("取消");
            dialog.setDialogClickListener(new DAMBaseDialog.DialogClick() {
                @Override
                public void onCancel() {
                    openEditPage(rowId, "show_billday", bean.getImportType(), 1010);
                }

                @Override
                public void onConfirm() {
                    startBillImport(bean);
                }
            });
            dialog.show();
        }
    }

    @Override
    public void openEditPage(long cardId, String key, int importType, int code) {
        // Negative ids are ignored; 0 and above open the editor.
        if (cardId >= 0) {
            Intent intent = new Intent(getActivity(), DAMEditCreditCardActivity.class);
            intent.putExtra("show_type", key);
            intent.putExtra("isManual", presenter.isImportTypeTwo(importType));
            intent.putExtra("accountId", cardId);
            startActivityForResult(intent, code);
        }
    }

    @Override
    public void openUrl(String url) {
        // An empty URL shows a toast asking the user to pull to refresh. Otherwise the URL goes to
        // the listener registered on DebtAssetSDKManager, and nothing happens if none is
        // registered.
        if (DAMStrUtils.isEmpty(url)) {
            DAMToastUtils.show(getActivity(), "请下拉刷新后再重试点击！");
        } else {
            if (DebtAssetSDKManager.getListener() != null) {
                DebtAssetSDKManager.getListener().handlerUrl(getActivity(), url);
            }
        }

    }

    @Override
    public void showLoading() {
        DAMLoadingDialogUtils.showLoading(getActivity());
    }

    public void hideLoading() {
        DAMLoadingDialogUtils.hideLoading(getActivity());
    }

    private void showMarkRepaidError(String text) {
        // Empty or null text is shown as the fallback message; the title comes from the repay type
        // of the last swipe mark.
        String errorMsg = DAMStrUtils.isEmpty(text) ? "未知" : text;
        final DAMBaseDialog dialog = new DAMBaseDialog(getActivity(), DAMCardStatusUtil.markFailedTitle(repayType), errorMsg, true);
        dialog.setDialogClickListener(new DAMBaseDialog.DialogClick() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Only the confirm button closes the dialog here; the cancel callback does
                // nothing.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the intent marks the no-card state, that page is shown with the stored type, and the
        // type is then overwritten with 1, so later resumes use type 1. Otherwise each resume
        // shows the loading view and reloads, and the result comes back through
        // HomeLoadingInterface.
        if (getActivity().getIntent().getBooleanExtra("is_goto_nocard", false)) {//跳回到无卡界面
            showNoCardPage(getActivity().getIntent().getIntExtra("nocard_type", 0));
            getActivity().getIntent().putExtra("nocard_type", 1);
        } else {
            showHomeLoading();
        }

        // Any row left open is closed when the screen comes back.
        if (cardAdapter != null) {
            cardAdapter.closeAllItems();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters with the view, since the event handlers reach views and the presenter; the
        // spinner is stopped before the view goes away.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        refreshLayout.setRefreshing(false);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The native card detail (1007) reloads on both OK and CANCELED, so backing out still
        // refreshes. The loan detail (1011) and request 1008 reload only on OK.
        if (requestCode == 1007) {//卡详情返回刷新
            if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                presenter.loadCards();
            }
        } else if (requestCode == 1011 && resultCode == Activity.RESULT_OK) {//快贷关闭刷新
            presenter.loadCards();
        } else {
            // Request 1010 comes from the complete-bill-day dialog; a returned id above 0 is
            // looked up among the loaded cards and its import is started.
            if (requestCode == 1010 && resultCode == Activity.RESULT_OK && data != null) {//补全账单日后导入账单
                long cardId = data.getLongExtra("accountId", -1);
                if (cardId > 0) {
                    startBillImport(presenter.findCardById(cardId));
                }
            }
            if (requestCode == 1008 && resultCode == Activity.RESULT_OK) {
                presenter.loadCards();
            }
        }
    }

    /**
     * The onEventMainThread name makes EventBus deliver these events on the main thread. A
     * DataAcceptEvent reloads the cards only for a logged-in user.
     */
    public void onEventMainThread(DataAcceptEvent event) {
        if (SDKManager.getInstance().getUserManager().isLogged()) {
            presenter.loadCards();
        }
    }

    public void onEventMainThread(DAMRefreshEvent event) {
        // A null event or account id 0 is ignored; otherwise only that account is refreshed.
        if (event == null || event.getAccountId() == 0) return;
        presenter.refreshAccount(event.getAccountId());
    }

    public void onEventMainThread(DAMRefreshCreditCardEvent event) { //信用卡添加bus 刷新信用卡数据
        if (SDKManager.getInstance().getUserManager().isLogged()) {
            presenter.onRefresh(false);
        }
    }

    //隐藏loading页面和无卡页面
    public void hideNoCardPage() {
        // Hides both overlays, records that the no-card state has ended so onResume will not
        // restore it, turns pull-to-refresh back on and loads the card home.
        if (getActivity() != null) {
            noCardView.setVisibility(View.GONE);
            homeLoadingView.setVisibility(View.GONE);
            getActivity().getIntent().putExtra("is_goto_nocard", false);
            refreshLayout.setEnabled(true);
            // refresh_index comes from the activity intent and is forced to false by
            // clearRefreshIndex.
            presenter.loadCardHome(getActivity().getIntent().getBooleanExtra("refresh_index", false));
        }
    }

    //显示无卡界面
    public void showNoCardPage(int getBillStatus) {
        // Records the no-card state on the intent so onResume can restore it, and turns off
        // pull-to-refresh so the hidden list cannot refresh. Status codes seen here are 2 from a
        // no-data error, 4 from an empty card list, and whatever the intent or loading view
        // supplies.
        if (getActivity() != null) {
            noCardView.setVisibility(View.VISIBLE);
            homeLoadingView.setVisibility(View.GONE);
            getActivity().getIntent().putExtra("is_goto_nocard", true);//在intent中记录无卡状态
            refreshLayout.setEnabled(false);
            noCardView.handleBindType(getBillStatus);
        }
    }

    /**
     * Shows the loading view over everything and starts its load; the outcome returns through the
     * HomeLoadingInterface set in initViews.
     */
    public void showHomeLoading() {
        homeLoadingView.setVisibility(View.VISIBLE);
        noCardView.setVisibility(View.GONE);
        homeLoadingView.loadData();
    }

    public void showLoadFailDialog() {
        // The retry button marks the page data as needing a load and restarts the loading view;
        // the other button only closes the dialog.
        DAMNoticeDialog nd = new DAMNoticeDialog(getActivity(), R.drawable.error, null, "加载失败");
        nd.setConfirmText("重试");
        nd.setCancelText("确定");
        nd.showTwoButtons();
        nd.setDialogBtnClickListener(new DAMNoticeDialog.DialogBtnClick() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                cacheStore.putBoolean("need_loaded", true);//重置界面数据为需要更新
                showHomeLoading();
            }
        });
        nd.show();
    }

    @Override
    public void showHomeAd(final HomeAd ad) {
        //记录广告展示时间
        DateFormatUtils.saveDayStart("home_ad_has_show", TimeStamp.getInstance().getCurrentTime().longValue());

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        DAMImageLoaderUtils.getInstance().loadImage(ad.getImgUrl(), options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (getActivity() != null) {
                    DidiDialog didiDialog = new DidiDialog(getActivity(), ad.getId());
                    didiDialog.setClickListener(new DAMBaseDialog.DialogClick() {
                        @Override
                        public void onCancel() {
                            PointSDK.trackEventWithParam("POPUP_WINDOW_CLOSE", ad.getId() + "");
                        }

                        @Override
                        public void onConfirm() {
                        }
                    });
                    didiDialog.bindUrl(ad.getLinkUrl());
                    didiDialog.setEventImage(bitmap);
                    PointSDK.trackEventWithParam("POPUP_WINDOW_SHOW", ad.getId() + "");
                    didiDialog.show();
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }


    /**
     * 设置是否有返回按钮
     */
    public void setHasBackButton(boolean b) {
        // Takes effect only if set before onCreateView, since initViews reads it once when wiring
        // the back buttons.
        hasBackButton = b;
    }

}
