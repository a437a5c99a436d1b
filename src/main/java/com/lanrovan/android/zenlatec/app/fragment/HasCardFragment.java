/*
 * Runs the credit-card home screen. It shows a pull-to-refresh card list under a collapsing
 * header, plus a no-card view and a loading view that can replace that list, and dialogs for
 * repaying, importing bills and filling in a missing bill day. HasCardPresenter fetches the data
 * and calls back into the HasCardView methods here, such as showCardHome, onCardHomeRefreshed and
 * the ribbon, banner and installment callbacks. User actions from the adapter, the headers and the
 * dialogs go back to the presenter or open other pages. The host activity's Intent holds shared
 * state: is_goto_nocard, nocard_type and refresh_index, which are written here and decide on each
 * onResume which view shows. EventBus registration lasts from onCreateView to onDestroyView, and
 * the scroll callbacks move a red header with the list and snap it open or collapsed when
 * scrolling stops.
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
import com.lanrovan.android.zenlatec.app.base.widget.CardInfoRedHeader;
import com.lanrovan.android.zenlatec.app.base.widget.CardInfoTransparentHeader;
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
import com.lanrovan.android.zenlatec.app.presenter.HasCardPresenter;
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

public class HasCardFragment extends DAMBaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, View.OnTouchListener, AbsListView.OnScrollListener, HasCardView {
    private SwipeRefreshLayout swipeRefreshLayout;
    private DAMACache cache;
    /**
     * True from setLoading until stopRefreshing. onRefresh checks it, so a second pull gesture
     * does not start another request while one is still running.
     */
    private boolean loading;
    /**
     * Created in onCreateView before initViews, because most listeners wired there call straight
     * into it.
     */
    private HasCardPresenter presenter;
    /**
     * Set only by the swipe repay listener to the last requested mark. showErrorDialog reads it
     * for the failure title, so error dialogs from other paths use whatever was last stored, or
     * null before any swipe.
     */
    private DAMCardStatusUtil.REPAY_TYPE repayType;
    private ListView listView;
    private SimpleDraweeView ribbonImage;
    private SimpleDraweeView leftRibbonImage;
    private CardHomeAdapter adapter;
    private CardInfoTransparentHeader transparentHeader;
    private CardInfoRedHeader redHeader;
    private CardInfoTransparentHeader.OnFreeClickListener freeClickListener;
    private DAMLongestFreeDayDialog longestFreeDayDialog;
    /**
     * Created lazily by smoothScrollHeader or showGuide, both of which run on the UI thread, so
     * runnables posted to it also run on that thread.
     */
    private Handler handler;
    /**
     * Pixel value converted from 44dp in initViews. It is the red header's resting top, which
     * onScroll offsets by a third of the list's scroll.
     */
    private int baseTop;
    /**
     * Pixel value converted from 75dp. It is the scroll span over which the header collapses and
     * the text fades, and snapToNearestHeader splits it at half.
     */
    private int collapseDistance;
    /**
     * Last firstVisibleItem reported by onScroll. onScrollStateChanged only snaps while the header
     * row at position 0 is still first.
     */
    private int firstVisiblePosition;
    private NoCardView noCardView;
    private View homeBackButton;
    private boolean hasBack;
    private HomeLoadingView loadingView;
    /**
     * The guide view last passed to showGuide. It is kept so that both the 30-second timer and
     * onSwipeOpened fade the same view.
     */
    private View pendingGuideView;
    /**
     * Previous top of the first list child. onScroll skips the header updates when this value has
     * not changed.
     */
    private int lastTop = 0;

    /**
     * Written from short-lived background threads and read on the UI thread, which is why it is
     * volatile. It is true for about 200 ms after a touch-up or a swipe close, so consumeClick can
     * swallow the click that ends the gesture.
     */
    private volatile boolean scrollPaused = false;
    /**
     * Limits showGuide to one run per fragment instance, even while the preference flag is still
     * unset.
     */
    private boolean guideShown = false;
    /**
     * Coupon amount from the latest card home response. It stays at the string "0" until a
     * response arrives and is passed to every repayment dialog.
     */
    private String repayCouponAmount = "0";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.dam_fragment_has_card, container, false);
        // Tracks the page-enter analytics event every time the view is created, not once per
        // fragment.
        PointSDK.trackEvent("DAM_HOME_PAGE_ENTER");

        // The cache and the presenter must exist before initViews, because the listeners it
        // installs use both.
        cache = DAMACache.getCache(getActivity());
        presenter = new HasCardPresenter(this);
        initViews(parent);

        bindAddCardButton(parent);

        // Guarded so a recreated view does not register the same subscriber twice. onDestroyView
        // unregisters with the same check, which keeps the two calls balanced.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return parent;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always stores true, so any later restore of this fragment's state reloads data in
        // onViewStateRestored.
        outState.putBoolean("need_refresh", true);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getBoolean("need_refresh", false)) {
            // Passes false. The pull gesture in onRefresh passes true and sets the loading flag
            // first.
            presenter.pullRefresh(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears both the loading flag and the spinner, so a refresh cut short by leaving the
        // screen does not block the next pull.
        stopRefreshing();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //初始化视图
    private void initViews(View parent) {
        homeBackButton = parent.findViewById(R.id.home_back);
        // The back buttons appear only when setHasBack(true) ran before the view was created.
        // Otherwise they keep the layout's visibility and get no click listener.
        if (hasBack) {
            homeBackButton.setVisibility(View.VISIBLE);
            homeBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }

        noCardView = (NoCardView) parent.findViewById(R.id.nocard_view);
        noCardView.setActivity(getActivity());
        View noCardBtn = noCardView.findViewById(R.id.no_card_back);
        if (hasBack) {
            noCardBtn.setVisibility(View.VISIBLE);
            noCardBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }

        // NoCardView reports three outcomes. A bind need shows the retry dialog, a found card
        // swaps back to the list, and an empty result opens the email import entry page.
        noCardView.setNoCardInterFace(new NoCardView.NoCardInterFace() {
            @Override
            public void onNeedBind() {
                //加载失败
                showLoadFailDialog();
            }

            @Override
            public void onHasCard() {
                //隐藏无卡页面
                hideNoCardView();
            }

            @Override
            public void onCardEmpty() {
                if (getActivity() != null) {
                    // Opens the email import entry through the router. On completion it posts two
                    // events, and DAMRefreshCreditCardEvent comes back to this fragment's handler,
                    // which pulls a refresh for a logged-in user.
                    IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-email-login/getEntrancePage");
                    bundle.setActivity(getActivity());
                    bundle.setCallBack(new INeutronCallBack() {

                        @Override
                        public void onDone(Object o) {
                            EventBus.getDefault().post(new ReImportEvent(-1));
                            EventBus.getDefault().post(new DAMRefreshCreditCardEvent());
                        }

                        @Override
                        public void onError(Error error) {
                            // When the import page reports an error, the home ad is requested
                            // instead of reloading cards.
                            presenter.loadHomeAd();
                        }
                    });
                    NeutronManage.getInstance().openBundle(bundle);
                }
            }
        });

        loadingView = (HomeLoadingView) parent.findViewById(R.id.homeloading_view);
        // HomeLoadingView reports its result here. A type code shows the no-card view with that
        // type, and a plain load swaps to the card list through hideNoCardView.
        loadingView.setHomeLoadingInterface(new HomeLoadingView.HomeLoadingInterface() {
            @Override
            public void onLoadingType(int type) {
                //未查询到已绑定信用卡
                showNoCardView(type);
            }

            @Override
            public void onLoad() {
                hideNoCardView();
            }
        });

        // At 3 px per dp these come to baseTop 132 px and collapseDistance 225 px. The scroll and
        // snap examples below use those numbers.
        baseTop = DAMDimenUtils.dpToPx(getActivity(), 44);
        collapseDistance = DAMDimenUtils.dpToPx(getActivity(), 75);
        swipeRefreshLayout = (SwipeRefreshLayout) parent.findViewById(R.id.swipeLayout);
        ribbonImage = (SimpleDraweeView) parent.findViewById(R.id.IvRibbon);
        leftRibbonImage = (SimpleDraweeView) parent.findViewById(R.id.ivLeftRibbon);
        redHeader = (CardInfoRedHeader) parent.findViewById(R.id.downRedHeader);

        adapter = new CardHomeAdapter(getActivity());
        listView = (ListView) parent.findViewById(R.id.listview);
        // Single mode keeps at most one row swiped open at a time.
        adapter.setSwipeMode(Attributes.Mode.Single);
        adapter.setCardView(this);
        adapter.setRepayClickListener(new CardHomeAdapter.RepayClickListener() {
            @Override
            public void onRepayClick(CardHome.CardInfoHomeBean bean, DAMCardStatusUtil.REPAY_TYPE repayType) {
                // A third-party card opens its repay URL and does nothing when it has none. Other
                // cards use the loan dialog for import type four and the standard repayment dialog
                // otherwise.
                if (bean != null) {
                    if (presenter.isThirdPartyImport(bean)) {
                        if (presenter.hasRepayUrl(bean)) {
                            openUrl(bean.getRepayUrl());
                        }
                    } else {
                        if (presenter.isImportTypeFour(bean)) {
                            showRepayLoanDialog(bean, repayType);
                        } else {
                            showRepaymentDialog(bean, repayType);
                        }
                    }
                }
            }
        });

        adapter.setSwipeRepayListener(new CardHomeAdapter.SwipeRepayListener() {
            @Override
            public void onRepay(long cardId, DAMCardStatusUtil.REPAY_TYPE currentRepayType, int importType) {
                // The analytics event names whether the swipe sets the card to paid or to unpaid,
                // based on the presenter's reading of the current repay type.
                if (presenter.isSetPaid(currentRepayType)) {
                    PointSDK.trackEvent("MAIN_SCROLL_SET_PAID");
                } else {
                    PointSDK.trackEvent("MAIN_SCROLL_SET_NOPAID");
                }

                // Stored before the request is sent, so a failure dialog takes its title from this
                // mark.
                repayType = currentRepayType;
                presenter.repay(cardId, currentRepayType, importType);
            }
        });

        adapter.setGetBillListener(new CardHomeAdapter.GetBillListener() {
            // For import types 0 and 1, a true hasKnownBillDay starts the import directly;
            // otherwise the bill-day dialog comes first. Type 2 only offers the import dialog.
            // Other types are ignored.
            @Override
            public void onGetBill(CardHome.CardInfoHomeBean bean) {
                switch (bean.getImportType()) {
                    case 0:
                    case 1:
                        if (presenter.hasKnownBillDay(bean)) {
                            handleBillImport(bean);
                        } else {
                            showBillDayDialog(bean, bean.getId());
                        }
                        break;
                    case 2:
                        showImportDialog();
                        break;
                    default:
                        break;
                }
            }
        });

        adapter.setSwipeListener(new CardHomeAdapter.OnSwipeListener() {
            @Override
            public void onSwipeClosed() {
                // Opens the same 200 ms window as onTouch, so a click that lands just after a
                // swipe closes is consumed instead of opening the card. If the sleep is
                // interrupted, the flag stays true until the next touch-up or swipe close starts a
                // new window.
                scrollPaused = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(200);
                            scrollPaused = false;
                        } catch (InterruptedException e) {
                            scrollPaused = true;
                        }
                    }
                }).start();
            }

            @Override
            public void onSwipeOpened() {
                // Opening a row shows the user has used the swipe gesture, so the guide fades and
                // the preference is marked done.
                hideGuide(pendingGuideView);
            }
        });

        adapter.setItemClickListener(new CardHomeAdapter.OnItemClick() {
            @Override
            public boolean consumeClick() {
                boolean consume = false;
                // Returns true when a row is open or the post-gesture window is active. In that
                // case it also closes all rows, so the tap only dismisses the swipe.
                if (adapter != null && (adapter.hasSwipedItem() || scrollPaused)) {
                    adapter.closeAllItems();
                    consume = true;
                }
                return consume;
            }
        });

        adapter.setQaClickListener(new CardHomeAdapter.OnQaClick() {
            @Override
            public void onQaClicked() {
                final DAMBaseDialog qaDialog = new DAMBaseDialog(getActivity(), "温馨提醒",
                        "如果您的信用卡账单已在其他渠道还款, 请及时更新账单或手动设置还款状态。",
                        true);
                qaDialog.setConfirmLonelyText("知道了");
                qaDialog.show();
            }
        });

        freeClickListener = new CardInfoTransparentHeader.OnFreeClickListener() {
            @Override
            public void onClick(ArrayList<CardHome.CardInfoHomeBean> cardList) {
                showFreeDaysDialog(cardList);
            }
        };
        // The header must be added before setAdapter, because ListView on older Android versions
        // rejects headers added after an adapter is set.
        transparentHeader = new CardInfoTransparentHeader(getActivity(), freeClickListener);
        transparentHeader.setContactView(this);
        listView.addHeaderView(transparentHeader);
        // The transparent header also gets the red header, so header state changes can reach both
        // views.
        transparentHeader.setDownRedHeader(redHeader);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        listView.setOnScrollListener(this);
        listView.setOnTouchListener(this);
        // Starts with no load in flight, so the first pull gesture is accepted.
        loading = false;
        swipeRefreshLayout.setColorSchemeResources(R.color.title_red, R.color.gala_red, R.color.index_card_red,
                R.color.add_card_yellow, R.color.card_detail_yellow);
        swipeRefreshLayout.setDistanceToTriggerSync(300);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void bindAddCardButton(View view) {
        view.findViewById(R.id.add_card_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_card_btn) {
            PointSDK.trackEvent("MAIN_ICON_ADD");
            PointSDK.trackEventWithParam("BIND_FROM", "MAIN_ICON_ADD");
            openImportPage();
            cache.putString("bind_card_in_type", "MAIN_ICON_ADD");
        }
    }

    @Override
    public void onRefresh() {
        // An open swipe row closes first, even when a load is already running and the pull is
        // ignored.
        if (adapter != null && adapter.hasSwipedItem()) {
            adapter.closeAllItems();
        }
        // The loading flag drops repeated pull gestures. stopRefreshing clears the flag and
        // spinner when the presenter reports success, an error, or when the fragment stops.
        if (!loading) {
            setLoading();
            presenter.pullRefresh(true);
        }
    }

    private void showFreeDaysDialog(ArrayList<CardHome.CardInfoHomeBean> cardList) {
        // Null or empty lists show nothing.
        if (!StrongUtils.isEmpty(cardList)) {
            // The dialog is built once and reused, and later calls only replace its card list. Its
            // item listener is therefore installed only once.
            if (longestFreeDayDialog == null) {
                longestFreeDayDialog = new DAMLongestFreeDayDialog(getActivity(), cardList);
                longestFreeDayDialog.setItemClickListener(new DAMLongestFreeDayDialog.ItemClickListener() {
                    @Override
                    public void onItemClick(CardHome.CardInfoHomeBean bean) {
                        // A tap inside the dialog follows the same routing as tapping a card row.
                        onCardClick(bean);
                    }
                });
            } else {
                longestFreeDayDialog.setCardList(cardList);
            }
            longestFreeDayDialog.show();
        }
    }

    public void showRepaymentDialog(final CardHome.CardInfoHomeBean bean, DAMCardStatusUtil.REPAY_TYPE type) {
        if (bean != null) {
            // Passes the tag string saved by showInstallments and the coupon amount from the last
            // card home. Either may still hold its default if that response has not arrived yet.
            final DAMRepaymentDialog repaymentDialog = new DAMRepaymentDialog(getActivity(), type, null, bean, presenter.getTagStr(), repayCouponAmount);
            repaymentDialog.setManualRepayListener(new DAMRepaymentDialog.ManualRepayListener() {

                @Override
                public void onRepaySuccess() {
                    // A manual repayment reloads only this card through switchAccount, whereas the
                    // loan dialog below reloads all cards.
                    presenter.switchAccount(bean.getId());
                }
            });
            repaymentDialog.show();
        }
    }

    public void showRepayLoanDialog(final CardHome.CardInfoHomeBean bean, DAMCardStatusUtil.REPAY_TYPE type) {
        if (bean != null) {
            DAMRepayLoanDialog repayLoanDialog = new DAMRepayLoanDialog(getActivity(), bean.getId(), bean.getImportType(),
                    bean.getProductCode(), type);
            repayLoanDialog.setManualRepayListener(new DAMRepayLoanDialog.ManualRepayListener() {
                @Override
                public void onManualRepay() {
                    // The loan dialog's manual repay reloads the whole card list, not just this
                    // card.
                    presenter.loadCards();
                }
            });
            repayLoanDialog.show();
        }
    }

    private void openImportPage() {
        DAMJumpUtils.openBillImportWithCode(getActivity(), "0,1,2,3", 1004);
    }

    @Override
    public void clearRefreshIndex(boolean need) {
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            // Writes refresh_index false on the host activity's intent. The next hideNoCardView
            // then passes false to refreshHome.
            getActivity().setIntent(intent.putExtra("refresh_index", false));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Snaps only when scrolling has stopped and the header row is still the first visible
        // item. Deeper in the list the header is left where it is.
        if (firstVisiblePosition <= 0
                && scrollState == SCROLL_STATE_IDLE) {
            snapToNearestHeader();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        firstVisiblePosition = firstVisibleItem;
        // Header tracking only runs while the header row is the first visible row. Past it, the
        // red header keeps its last position.
        if (firstVisibleItem <= 0) {
            View child = listView.getChildAt(0);
            if (child != null) {
                int realTop = child.getTop();
                if (lastTop != realTop) {
                    lastTop = realTop;
                    // The red header moves at a third of the list's scroll. For example, baseTop
                    // 132 and realTop -90 give goalTop 132 - 30 = 102.
                    int goalTop = baseTop + (realTop / 3);
                    if (redHeader != null) {
                        redHeader.setTop(goalTop);
                        // The alpha fraction grows with scroll. realTop -90 over collapseDistance
                        // 225 gives 0.4, and scrolling past the collapse span gives values above
                        // 1.
                        float percent = Math.abs((float) realTop / collapseDistance);
                        redHeader.setTextColorAlpha(percent);
                    }
                }
            }
        }
    }

    /**
     * Settles the header fully open or fully collapsed, depending on which half of
     * collapseDistance it is in. The duration scales up to 300 ms with the travel needed. With
     * collapseDistance 225 (half 112), top 90 gives percent 0.8, a duration of 240 ms and a scroll
     * of -90 back to open. Top 150 gives percent 2 × (1 − 150/225) ≈ 0.67, a duration of 200 ms
     * and a scroll of 75 to finish collapsing.
     */
    private void snapToNearestHeader() {
        View child = listView.getChildAt(0);
        if (child != null) {
            // The first child's top is zero or negative while the header scrolls up, so its
            // absolute value is how far the header has collapsed.
            int top = Math.abs(child.getTop());
            int distance;
            float percent;
            if (top <= collapseDistance / 2) {
                percent = (float) top * 2 / (float) collapseDistance;
                // The value named distance here is passed as the duration argument of
                // smoothScrollHeader.
                distance = (int) (percent * 300);
                smoothScrollHeader(-top, distance);
            } else if (top > collapseDistance / 2) {
                // This branch covers every top not handled by the first one, so each value lands
                // in exactly one branch.
                percent = 2 * (1 - (float) top / (float) collapseDistance);
                distance = (int) (percent * 300);
                smoothScrollHeader(collapseDistance - top, distance);
            }
        }
    }

    private void smoothScrollHeader(final int distance, final int duration) {
        if (handler == null) {
            handler = new Handler();
        }
        // Posting queues the scroll to run after the current scroll-state callback has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listView.smoothScrollBy(distance, duration);
            }
        });
    }

    @Override
    public void showGuide(View view) {
        // Shows nothing by itself. It records the visible guide view and schedules a fade after
        // 30000 ms (30 s), and does this only once per fragment and only while the preference says
        // the swipe guide is unfinished.
        if (view != null && !guideShown) {
            if (!DAMSPUtils.getInstance().isCehuaFinished()) {
                if (view.getVisibility() == View.VISIBLE) {
                    pendingGuideView = view;
                    guideShown = true;
                    if (handler == null) {
                        handler = new Handler();
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The delayed fade calls hideGuide, which does nothing unless the
                                // view is still visible. Any exception is only printed.
                                hideGuide(pendingGuideView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 30000);
                }
            }
        }
    }

    @Override
    public void hideGuide(final View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            // Marked finished before the fade starts, so showGuide stops scheduling the guide in
            // later sessions even if the animation is cut short.
            DAMSPUtils.getInstance().setCehuaFinished(true);
            // Fades alpha from 1 to 0 over 500 ms. Both the end and the cancel callbacks set GONE,
            // so the faded view does not keep taking up space.
            final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
            animator.setDuration(500);
            animator.start();
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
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
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // ACTION_UP opens the same 200 ms window as a swipe close. Returning false lets
                // the ListView still handle the touch normally.
                scrollPaused = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(200);
                            scrollPaused = false;
                        } catch (InterruptedException e) {
                            scrollPaused = true;
                        }
                    }
                }).start();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void showCardHome(CardHome cardHome) {
        // A null cardHome changes no views, but saveCardHome still runs and receives null.
        if (cardHome != null) {
            // Kept for later repayment dialogs before the views are updated.
            repayCouponAmount = cardHome.getRepayCouponAmount();
            adapter.setCards(cardHome.getCardList());
            if (transparentHeader != null) {
                // The same card list feeds both the rows and the header's free-interest UI, while
                // the header sum comes from the response's unpaid total.
                transparentHeader.setSumAccount(cardHome.getSumUnpaidAmount());
                transparentHeader.setFreeInterestUI(cardHome.getCardList());
            }
        }
        presenter.saveCardHome(cardHome);
    }

    /**
     * Success reloads that card through switchAccount. Failure shows the error dialog, whose title
     * follows the mark that was requested.
     */
    @Override
    public void onRepayResult(RepayResponse response, long cardId, int importType) {
        // Nothing happens when the fragment is detached or the response is null, and in those
        // cases the loading dialog is not hidden either.
        if (getActivity() != null && response != null) {
            hideLoading();
            if (response.isSuccess()) {
                presenter.switchAccount(cardId);
                // The success toast is shown after switchAccount has been asked to reload the
                // card.
                DAMToastUtils.showToast(getActivity(), "设置成功");
            } else {
                showErrorDialog(response.getMessage());
            }
        }
    }

    @Override
    public void onSetPaidError(WacError wacError) {
        if (getActivity() != null) {
            hideLoading();
            // A null error reaches showErrorDialog as an empty message, which then uses its
            // fallback text.
            showErrorDialog(wacError == null ? "" : wacError.getMessage());
        }
    }

    @Override
    public void onCardHomeRefreshed(CardHome cardHome) {
        if (getActivity() != null && cardHome != null) {
            repayCouponAmount = cardHome.getRepayCouponAmount();
            // Records the refresh time through saveDayStart under add_card_refresh_time, then
            // caches the whole response before choosing which view to show.
            DateFormatUtils.saveDayStart("add_card_refresh_time", TimeStamp.getInstance().getCurrentTime());
            presenter.cacheCardHome(cardHome);

            // An empty card list switches to the no-card view with type 4 and clears need_loaded.
            // Otherwise the cards are shown.
            if (StrongUtils.isEmpty(cardHome.getCardList())) {
                showNoCardView(4);
                cache.putBoolean("need_loaded", false);
            } else {
                showCardHome(cardHome);
            }
            // The loading dialog and spinner are cleared on both branches, but only when the
            // fragment is attached and cardHome is non-null.
            hideLoading();
            stopRefreshing();
        }
    }

    @Override
    public void onCardHomeError(WacError wacError) {
        if (getActivity() != null) {
            // New-card marks are cleared on every error, before the message is examined.
            presenter.clearNewCardMarks();
            hideLoading();
            stopRefreshing();
            // A null error still clears the loading state and spinner but shows no message.
            if (wacError != null) {
                // Compared exactly against a fixed no-data message, which means the account has no
                // cards. In that case the cache is cleared, both count keys are set to "0" and the
                // no-card view shows with type 2. Any other message goes to the generic
                // network-error display.
                if (TextUtils.equals(wacError.getErrMsg(), "无数据")) {
                    presenter.clearCache();
                    cache.putString("ALL_CARD_NUM", "0");
                    cache.putString("BANK_CARD_COUNT", "0");
                    cache.putBoolean("need_loaded", false);
                    showNoCardView(2);
                } else {
                    DAMNetErrorUtils.showNetError(getActivity(), wacError);
                }
            }
        }
    }

    @Override
    public void showTopRibbon(TopRibbon topRibbon) {
        if (getActivity() != null && topRibbon != null) {
            final TopRibbon.ActivityBean activityBean = topRibbon.getActivityBean();
            if (transparentHeader != null) {
                // Passes the activity bean to the header even when it is null. onTopRibbonError
                // passes null explicitly to clear the same area.
                transparentHeader.setActivityLayoutUI(activityBean);
            }
        }
    }

    @Override
    public void showMixRibbon(TopMixRibbon topRibbon) {
        if (getActivity() != null && topRibbon != null) {
            List<TopMixRibbon.RibbonBean> rightRibbonList = topRibbon.getRightRibbonList();
            if (StrongUtils.isEmpty(rightRibbonList)) {
                ribbonImage.setVisibility(View.GONE);
            } else {
                // One right-side ribbon is chosen per call by a random index, so repeated loads
                // can show different entries.
                int index = RandomUtil.nextInt(rightRibbonList.size());
                final TopMixRibbon.RibbonBean ribbonBean = rightRibbonList.get(index);
                // A ribbon without a link URL is hidden completely, including when the picked
                // entry itself is null.
                if (ribbonBean != null &&
                        !DAMStrUtils.isEmpty(ribbonBean.getLinkUrl())) {
                    ribbonImage.setVisibility(View.VISIBLE);
                    ribbonImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PointSDK.trackEventWithParam("MAIN_RIBBON", String.valueOf(ribbonBean.getId()));
                            openUrl(ribbonBean.getLinkUrl());
                        }
                    });
                    if (DAMStrUtils.isEmpty(ribbonBean.getImgUrl())) {
                        // Without an image URL, the right ribbon falls back to the bundled
                        // drawable. The left ribbon hides in the same case.
                        ribbonImage.setImageResource(R.drawable.ribbon);
                    } else {
                        // The view tag holds the URL last loaded through the animated path. A
                        // matching tag skips reloading the same image.
                        String oldUrl = (String) ribbonImage.getTag();
                        if (oldUrl == null
                                || DAMStrUtils.isEmpty(oldUrl)
                                || !ribbonBean.getImgUrl().equals(oldUrl)) {
                            loadRibbonImage(ribbonImage, ribbonBean.getImgUrl());
                        }
                    }
                } else {
                    ribbonImage.setVisibility(View.GONE);
                }
            }

            List<TopMixRibbon.RibbonBean> leftRibbonList = topRibbon.getLeftRibbonList();
            // The left ribbon is never shown on screens opened with a back button.
            if (StrongUtils.isEmpty(leftRibbonList) || hasBack) {
                leftRibbonImage.setVisibility(View.GONE);
            } else {
                // The left ribbon is picked independently of the right one, so the two may come
                // from unrelated entries.
                int index = RandomUtil.nextInt(leftRibbonList.size());
                final TopMixRibbon.RibbonBean ribbonLeftBean = leftRibbonList.get(index);
                if (ribbonLeftBean != null &&
                        !DAMStrUtils.isEmpty(ribbonLeftBean.getLinkUrl())) {
                    leftRibbonImage.setVisibility(View.VISIBLE);
                    leftRibbonImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PointSDK.trackEventWithParam("MAIN_RIBBON_2", String.valueOf(ribbonLeftBean.getId()));
                            openUrl(ribbonLeftBean.getLinkUrl());
                        }
                    });
                    if (DAMStrUtils.isEmpty(ribbonLeftBean.getImgUrl())) {
                        leftRibbonImage.setVisibility(View.GONE);
                    } else {
                        String oldUrl = (String) leftRibbonImage.getTag();
                        if (oldUrl == null
                                || DAMStrUtils.isEmpty(oldUrl)
                                || !ribbonLeftBean.getImgUrl().equals(oldUrl)) {
                            loadRibbonImage(leftRibbonImage, ribbonLeftBean.getImgUrl());
                        }
                    }
                } else {
                    leftRibbonImage.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * URLs ending in gif go through a Fresco controller. It decodes a preview frame, requires a
     * full fetch, resizes to the view's layout width and height, reuses the old controller and
     * autoplays the animation. The tag is set only on this path, and other URLs go straight to
     * setImageURI.
     */
    public void loadRibbonImage(SimpleDraweeView draweeView, String ribbonUrl) {
        if (ribbonUrl.endsWith("gif")) {
            ImageDecodeOptions ido = ImageDecodeOptions.newBuilder().setDecodePreviewFrame(true).build();
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(ribbonUrl))
                    .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                    .setImageDecodeOptions(ido)
                    .setResizeOptions(new ResizeOptions(draweeView.getLayoutParams().width, draweeView.getLayoutParams().height))
                    .build();
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setUri(ribbonUrl)
                    .setImageRequest(imageRequest)
                    .setOldController(draweeView.getController())
                    .setAutoPlayAnimations(true)
                    .build();
            draweeView.setTag(ribbonUrl);
            draweeView.setController(controller);
        } else {
            draweeView.setImageURI(ribbonUrl);
        }
    }

    @Override
    public void onTopRibbonError(WacError wacError) {
        if (getActivity() != null) {
            if (transparentHeader != null) {
                transparentHeader.setActivityLayoutUI(null);
            }
        }
    }

    @Override
    public void onMixRibbonError(WacError wacError) {
        if (getActivity() != null) {
            // Any ribbon error hides both ribbons, whatever they showed before.
            ribbonImage.setVisibility(View.GONE);
            leftRibbonImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBanner(BannerTop bannerTop) {
        if (getActivity() != null && bannerTop != null) {
            // The first non-null bean of activity type becomes the banner, and the loop returns. A
            // non-empty list with no such bean leaves the current banner unchanged, while an empty
            // list clears it.
            if (!StrongUtils.isEmpty(bannerTop.getBannerList())) {
                for (BannerTop.TopBannerBean bean : bannerTop.getBannerList()) {
                    if (bean != null && bean.isActivityType()) {
                        if (adapter != null) {
                            adapter.setTopBanner(bean);
                        }
                        return;
                    }
                }
            } else {
                if (adapter != null) {
                    adapter.setTopBanner(null);
                }
            }
        }
    }

    @Override
    public void onBannerError(WacError wacError) {
        if (getActivity() != null) {
            if (adapter != null) {
                adapter.setTopBanner(null);
            }
        }
    }

    @Override
    public void showInstallments(CreditInstallmentList creditInstallmentList) {
        if (getActivity() != null && creditInstallmentList != null) {
            if (!StrongUtils.isEmpty(creditInstallmentList.getCreditInstallmentList())) {
                // Only the first installment entry is kept. showRepaymentDialog reads it back
                // through getTagStr.
                presenter.saveTagStr(creditInstallmentList.getCreditInstallmentList().get(0));
            }
        }
    }

    @Override
    public void onInstallmentError(WacError wacError) {
        if (getActivity() != null) {
        }
    }

    @Override
    public void setLoading() {
        // Sets only the flag. SwipeRefreshLayout shows its own spinner during the gesture.
        loading = true;
    }

    private void stopRefreshing() {
        // Both steps are guarded, so calling this when nothing is loading or refreshing changes
        // nothing.
        if (loading) {
            loading = false;
        }
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onCardClick(CardHome.CardInfoHomeBean cardInfo) {
        if (cardInfo != null) {
            // A third-party card with a loan detail URL opens that URL. A third-party card without
            // one falls through to the detail pages below.
            if (presenter.isThirdPartyImport(cardInfo)
                    && presenter.hasLoanDetailUrl(cardInfo)) {
                openUrl(cardInfo.getLoanDetailUrl());
            } else {
                if (presenter.isImportTypeFour(cardInfo)) {
                    // Import type four uses the newer detail page, started from the fragment with
                    // request code 1011.
                    openCardDetail(cardInfo.getId());
                } else {
                    Intent intent = new Intent(getActivity(), DAMCardDetailActivity.class);
                    intent.putExtra("accountId", cardInfo.getId());
                    intent.putExtra("bankId", cardInfo.getBankId());
                    intent.putExtra("isManual", presenter.isImportTypeTwo(cardInfo.getImportType()));
                    // Started through the host activity with code 1007, so the result is delivered
                    // to the activity. onActivityResult here sees it only if the activity passes
                    // it on.
                    getActivity().startActivityForResult(intent, 1007);
                }
            }
        }
    }

    public void openCardDetail(long accountId) {
        Intent intent = new Intent(getActivity(), DAMCardDetailNewActivity.class);
        intent.putExtra("accountId", accountId);
        startActivityForResult(intent, 1011);
    }

    private void handleBillImport(final CardHome.CardInfoHomeBean bean) {
        // Import types 0 and 1 each have an import path here, and any other type does nothing.
        if (bean.getImportType() == 0) {
            // 网银
            importFromBank(bean);
        } else if (bean.getImportType() == 1) {
            // 邮箱
            importFromEmail(bean);
        }
    }

    private void importFromBank(final CardHome.CardInfoHomeBean cardHome) {
        // Opens the bank auto-login for the card's crawler entry. Only two login error types are
        // handled: a bill that is already current shows a toast, and an import in progress shows a
        // toast and then opens the card through onCardClick.
        GotoBankUtil.openEntryAutoLogin(getActivity(), cardHome.getCrawlerEntryId(), new BAABankParseCallBack() {
            @Override
            public void onError(Error error) {
                super.onError(error);
                if (error instanceof BAALoginError) {
                    switch (((BAALoginError) error).getErrorType()) {
                        case IS_AVOID_REFRESH:
                            DAMToastUtils.showToast(getActivity(), "账单已更新");
                            break;
                        case IS_BIND_DOING:
                            DAMToastUtils.showToast(getActivity(), "该卡正在导入中");
                            onCardClick(cardHome);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    private void importFromEmail(CardHome.CardInfoHomeBean cardHome) {
        if (cardHome != null) {
            String email = cardHome.getMail();
            // Without a stored email the generic entrance page opens. With one, the login page URL
            // carries the email and a further fixed query parameter. Both paths use
            // DAMEmailRefreshCallBack.
            if (DAMStrUtils.isEmpty(email)) {
                IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-email-login/getEntrancePage");
                bundle.setActivity(getActivity());
                bundle.setCallBack(new DAMEmailRefreshCallBack());
                NeutronManage.getInstance().openBundle(bundle);
            } else {
                IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-email-login/getEmailLoginPage?email=" + email + "&password=wswcxykgj");
                bundle.setActivity(getActivity());
                bundle.setCallBack(new DAMEmailRefreshCallBack());
                NeutronManage.getInstance().openBundle(bundle);
            }
        }
    }

    /**
     * 去导入
     */
    private void showImportDialog() {
        final DAMBaseDialog importDialog = new DAMBaseDialog(getActivity(), "导入信用卡账单",
                "可以获取每月信用卡账单金额、消费明细和还款提醒",
                false);
        // The button wired to onCancel carries the import label and opens the import page. The one
        // wired to onConfirm carries the cancel label and has an empty handler.
        importDialog.setCancelText("导入");
        importDialog.setConfirmText("取消");
        importDialog.setDialogClickListener(new DAMBaseDialog.DialogClick() {
            @Override
            public void onCancel() {
                openImportPage();
            }

            @Override
            public void onConfirm() {

            }
        });
        importDialog.show();
    }

    /**
     * 补全账单日
     */
    private void showBillDayDialog(final CardHome.CardInfoHomeBean bean, final long accountId) {
        if (bean != null) {
            final DAMBaseDialog importDialog = new DAMBaseDialog(getActivity(), "补全账单日",
                    "账单日为空会导致无法获取本期账单",
                    false);
            // Here the onCancel button, labelled to complete, opens the edit page with
            // show_billday and request code 1010. The onConfirm button, labelled to cancel, still
            // runs handleBillImport without a bill day.
            importDialog.setCancelText("补全");
            importDialog.setConfirmText("取消");
            importDialog.setDialogClickListener(new DAMBaseDialog.DialogClick() {
                @Override
                public void onCancel() {
                    openEditPage(accountId, "show_billday", bean.getImportType(), 1010);
                }

                @Override
                public void onConfirm() {
                    handleBillImport(bean);
                }
            });
            importDialog.show();
        }
    }

    @Override
    public void openEditPage(long accountId, String show_type, int importType, int requestCode) {
        // Negative ids are ignored, and zero is accepted.
        if (accountId >= 0) {
            Intent intent = new Intent(getActivity(), DAMEditCreditCardActivity.class);
            intent.putExtra("show_type", show_type);
            // isManual comes from the presenter's import-type-two check, the same flag the old
            // detail page receives in onCardClick.
            intent.putExtra("isManual", presenter.isImportTypeTwo(importType));
            intent.putExtra("accountId", accountId);
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void openUrl(String url) {
        // An empty URL shows a toast asking for a pull to refresh. Otherwise the URL goes to the
        // listener registered with DebtAssetSDKManager, and nothing happens when none is set.
        if (DAMStrUtils.isEmpty(url)) {
            DAMToastUtils.showToast(getActivity(), "请下拉刷新后再重试点击！");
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

    private void showErrorDialog(String error) {
        // A null or empty message becomes a fixed fallback text. The title comes from
        // markFailedTitle for the stored repayType.
        String message = DAMStrUtils.isEmpty(error) ? "未知" : error;
        final DAMBaseDialog errorDialog = new DAMBaseDialog(getActivity(), DAMCardStatusUtil.markFailedTitle(repayType), message, true);

        errorDialog.setDialogClickListener(new DAMBaseDialog.DialogClick() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Only the confirm button dismisses explicitly, and the cancel handler is empty.
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The host intent records which view was last shown. If it was the no-card view, that view
        // returns with the stored type and nocard_type is then set to 1, so later resumes use type
        // 1. Otherwise the loading view shows and reloads data on every resume.
        if (getActivity().getIntent().getBooleanExtra("is_goto_nocard", false)) {
            showNoCardView(getActivity().getIntent().getIntExtra("nocard_type", 0));
            getActivity().getIntent().putExtra("nocard_type", 1);
        } else {
            showHomeLoading();
        }

        if (adapter != null) {
            // Any row left swiped open closes when the user returns to this screen.
            adapter.closeAllItems();
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        swipeRefreshLayout.setRefreshing(false);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads cards after the detail and edit pages. 1007 reloads on OK or cancel, 1011 and
        // 1008 only on OK, and 1010 restarts the bill import for the returned account.
        if (requestCode == 1007) {
            // 查看账单详情
            if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                presenter.loadCards();
            }
        } else if (requestCode == 1011) {
            // 查看账单详情
            if (resultCode == Activity.RESULT_OK) {
                presenter.loadCards();
            }
        } else if (requestCode == 1010) {
            // 补全账单日
            if (resultCode == Activity.RESULT_OK && data != null) {
                long accountId = data.getLongExtra("accountId", -1);
                // Only positive ids restart the import, so the -1 default from a missing extra
                // does nothing. The card info comes from the presenter's data for that id.
                if (accountId > 0) {
                    handleBillImport(presenter.getCardInfo(accountId));
                }
            }
        } else if (requestCode == 1008) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.loadCards();
            }
        }
    }

    /**
     * EventBus delivers onEventMainThread handlers on the UI thread. This one reloads cards only
     * for a logged-in user.
     */
    public void onEventMainThread(DataAcceptEvent event) {
        if (SDKManager.getInstance().getUser().isLogged()) {
            presenter.loadCards();
        }
    }

    public void onEventMainThread(DAMRefreshEvent event) {
        // An account id of 0 is ignored, and any other id reloads that single card.
        if (event != null && event.getAccountId() != 0) {
            presenter.switchAccount(event.getAccountId());
        }
    }

    public void onEventMainThread(DAMRefreshCreditCardEvent event) {
        if (SDKManager.getInstance().getUser().isLogged()) {
            // The same non-gesture pull as a state restore, so the loading flag is not set and a
            // user pull can still start alongside it.
            presenter.pullRefresh(false);
        }
    }

    /**
     * Switches to the card list. It hides both overlay views, records is_goto_nocard false for the
     * next onResume, re-enables pull-to-refresh and calls refreshHome with the intent's
     * refresh_index, which defaults to false.
     */
    public void hideNoCardView() {
        if (getActivity() != null) {
            noCardView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            getActivity().getIntent().putExtra("is_goto_nocard", false);
            swipeRefreshLayout.setEnabled(true);
            presenter.refreshHome(getActivity().getIntent().getBooleanExtra("refresh_index", false));
        }
    }

    /**
     * The reverse of hideNoCardView. The no-card view shows with the given type, pull-to-refresh
     * is disabled, and is_goto_nocard is set true so onResume restores this view.
     */
    public void showNoCardView(int type) {
        if (getActivity() != null) {
            noCardView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            getActivity().getIntent().putExtra("is_goto_nocard", true);
            swipeRefreshLayout.setEnabled(false);
            noCardView.handleBindType(type);
        }
    }

    /**
     * loadData's result comes back through the HomeLoadingInterface set in initViews:
     * onLoadingType shows the no-card view, and onLoad shows the list.
     */
    public void showHomeLoading() {
        loadingView.setVisibility(View.VISIBLE);
        noCardView.setVisibility(View.GONE);
        loadingView.loadData();
    }

    public void showLoadFailDialog() {
        DAMNoticeDialog dialog = new DAMNoticeDialog(getActivity(), R.drawable.error,
                null, "加载失败");
        dialog.setConfirmText("重试");
        dialog.setCancelText("确定");
        dialog.showTwoButtons();
        dialog.setDialogBtnClickListener(new DAMNoticeDialog.DialogBtnClick() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Retry sets need_loaded before reloading through the loading view. The other
                // button's handler is empty.
                cache.putBoolean("need_loaded", true);
                showHomeLoading();
            }
        });
        dialog.show();
    }

    @Override
    public void showHomeAd(final HomeAd ad) {
        // The show time is recorded before the image loads, including when the load later fails.
        DateFormatUtils.saveDayStart("home_ad_has_show", TimeStamp.getInstance().getCurrentTime());
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        // The dialog appears only after the image has loaded and only while the fragment is
        // attached. Failures and cancellations show nothing.
        DAMImageLoaderUtils.getInstance().loadImage(ad.getImgUrl(), options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (getActivity() != null) {
                    final DidiDialog didiDialog = new DidiDialog(getActivity(), ad.getId());
                    didiDialog.setClickListener(new DAMBaseDialog.DialogClick() {
                        @Override
                        public void onCancel() {
                            // Closing the dialog tracks an event with the ad id. Showing it tracks
                            // a separate event just before show.
                            PointSDK.trackEventWithParam("POPUP_WINDOW_CLOSE", "" + ad.getId());
                        }

                        @Override
                        public void onConfirm() {

                        }
                    });
                    didiDialog.bindUrl(ad.getLinkUrl());
                    didiDialog.setEventImage(loadedImage);
                    PointSDK.trackEventWithParam("POPUP_WINDOW_SHOW", "" + ad.getId());
                    didiDialog.show();
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * Must run before onCreateView, because initViews reads it once to show the back buttons.
     * showMixRibbon also reads it to hide the left ribbon.
     */
    public void setHasBack(boolean hasBack) {
        this.hasBack = hasBack;
    }
}
