/*
 * This screen lists bank and broker accounts the user can link, plus optional mail and
 * provident-fund entries, and sends each tap to the matching bind flow. Intent extras, partly
 * overridden by BAASDK config, choose one of three modes: bank only, broker only, or both, with
 * two tabs that jump through the list and follow its scroll position. loadAccounts fetches the
 * lists (zipping both in combined mode), and AccountAdapter filters and flattens them into rows
 * made of marker strings and model objects. A tap builds an AccountItemData, which checks login
 * and, for brokers, phone binding before opening the next screen. pendingItem and phoneBindResult
 * carry that state across the login and phone-verification screens and onResume, and
 * onActivityResult forwards a successful bind to the caller and finishes.
 */
package com.lanrovan.sdk.ebanklogin.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.SlowViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.jalvotra.point.page.PageName;
import com.sdkebanklogin.R;
import com.trello.rxlifecycle.ActivityEvent;
import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.lib.common.assist.Toaster;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.extension.app.act.BaseActionBarActivity;
import com.lanrovan.lib.extension.app.act.MenuManager;
import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.lib.extension.remote.protocol.msgpack.ResultHelper;
import com.lanrovan.lib.extension.rx.subjects.SubscriberHelper;
import com.lanrovan.lib.extension.util.DimenUtils;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.vo.TDBindBrokerData;
import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.lib.link.vo.TDBindTaoBaoData;
import com.lanrovan.lib.link.vo.TDChooseBindData;
import com.lanrovan.lib.link.vo.TDVerifyPhoneData;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.sdk.bindcommon.BACSDK;
import com.lanrovan.sdk.bindcommon.protocol.request.BACUserPhoneBindStateRequest;
import com.lanrovan.sdk.bindcommon.protocol.result.BACUserPhoneBindStateResult;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACBannerInfo;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBankLoginType;
import com.lanrovan.sdk.bindcommon.utils.BACSimpleSubscriber;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAALoadingDialog;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAAStockAgreementDialog;
import com.lanrovan.sdk.ebanklogin.config.BAAActionRecord;
import com.lanrovan.sdk.ebanklogin.config.BAALink;
import com.lanrovan.sdk.ebanklogin.helper.BAAActionHelper;
import com.lanrovan.sdk.ebanklogin.loader.BAABannerInfoLoader;
import com.lanrovan.sdk.ebanklogin.protocol.vo.BAABroker;
import com.lanrovan.sdk.ebanklogin.utils.BAALruImageCache;
import com.lanrovan.sdk.ebanklogin.utils.BAAResUtil;
import com.lanrovan.sdk.ebanklogin.utils.load.BAABrokerLoadUtils;
import com.lanrovan.sdk.ebanklogin.utils.load.BAALoadUtils;
import com.lanrovan.sdk.ebanklogin.view.BAACirclePageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Account picker activity. Its mode flags are fixed in onCreate, and every later step (tabs,
 * scroll listener, loading and row building) branches on them.
 */
@PageName(name = "SelectBindAccountActivity")
public class SelectBindAccountActivity extends BaseActionBarActivity {

    private Toaster toaster = null;
    private RecyclerView accountList;
    private AccountAdapter accountAdapter;
    private LinearLayoutManager layoutManager;
    private RelativeLayout bannerLayout;
    private SlowViewPager bannerPager;
    private BannerViewAdapter bannerAdapter;
    private BAACirclePageIndicator pagerIndicator;

    private BAALoadingDialog loadingDialog;
    private TextView bankTab, brokerTab;
    private View bankChecked, brokerChecked;

    /**
     * -1 means no request. A defaultTab of 2 makes the list jump to the broker section once data
     * containing brokers arrives, and the value is then reset to -1 so this happens only once.
     */
    private int pendingRequest = -1;
    /**
     * Defaults to true. It is copied into every bind request and decides whether onActivityResult
     * hands a result back to the caller before finishing.
     */
    private boolean needResult = true;
    private boolean showProvidentFund = false;
    private boolean showMail = false;
    /**
     * Kept so onBrokerSelected can unsubscribe a still-running phone-bind check before it starts a
     * new one.
     */
    private Subscription phoneBindSubscription;
    /**
     * Item whose action waits on login or phone verification. onResume calls activate on it again
     * when the user comes back.
     */
    private AccountItemData pendingItem;
    /**
     * Cached phone-bind status. While it is set, onBrokerSelected skips the network query, and
     * openVerifyPhone clears it so the status is fetched again after verification.
     */
    private BACUserPhoneBindStateResult phoneBindResult;
    private BAABannerInfoLoader bannerLoader;

    /**
     * bankMode and brokerMode each restrict the list to one kind of account. When both are false
     * the screen runs in combined mode with tabs.
     */
    private boolean bankMode = false;
    private boolean hideBroker = false;
    private boolean brokerMode = false;
    private String extraId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baa_act_select_bind_acc);
        // Removes the window's own background, so only the content layout's background is drawn.
        getWindow().setBackgroundDrawable(null);

        // Must run first, because bindViews, setupLists and loadAccounts all branch on the flags
        // this call sets.
        readIntentData();
        bindViews();
        setupActionBar();
        setupLists();
    }

    private void readIntentData() {
        if (getIntent() == null) return;
        // With no TDChooseBindData extra, every flag keeps its field default, and the SDK config
        // below is not applied either, since that block sits inside the null check.
        TDChooseBindData choose = (TDChooseBindData) getIntent().getParcelableExtra("_eKLinkData_");
        if (choose != null) {
            if (choose.defaultTab != null) {
                pendingRequest = choose.defaultTab;
            }
            if (choose.needResult != null) {
                needResult = choose.needResult;
            }
            // Mail is offered only when the caller asks for it and the bind_email link is
            // supported. brokerMode below is gated the same way by the bind_broker link.
            showMail = choose.showMail && UrlDistributor.isSupported("lanrovan://bind_email");
            bankMode = choose.bankMode;
            hideBroker = choose.hideBroker;
            brokerMode = choose.brokerMode && UrlDistributor.isSupported("lanrovan://bind_broker");
            showProvidentFund = choose.showProvidentFund;
            extraId = choose.extraId;

            // SDK-wide config wins over the intent, but only for fields it sets to non-null. Its
            // showMail and brokerMode values replace the intent's without the isSupported checks.
            // hideBroker, extraId, defaultTab and needResult always come from the intent.
            if (BAASDK.getChooseBindConfig() != null) {
                if (BAASDK.getChooseBindConfig().showMail != null) {
                    showMail = BAASDK.getChooseBindConfig().showMail;
                }

                if (BAASDK.getChooseBindConfig().bankMode != null) {
                    bankMode = BAASDK.getChooseBindConfig().bankMode;
                }

                if (BAASDK.getChooseBindConfig().brokerMode != null) {
                    brokerMode = BAASDK.getChooseBindConfig().brokerMode;
                }

                if (BAASDK.getChooseBindConfig().showProvidentFund != null) {
                    showProvidentFund = BAASDK.getChooseBindConfig().showProvidentFund;
                }
            }
        }
    }

    private void bindViews() {
        bannerLoader = LoadManager.getInstance().getLoader(BAABannerInfoLoader.class);

        toaster = new Toaster(this);
        accountList = (RecyclerView) ViewUtils.findView(this, R.id.rvAccount);
        bannerLayout = (RelativeLayout) ViewUtils.findView(this, R.id.rlActionBanner);
        bannerPager = (SlowViewPager) ViewUtils.findView(this, R.id.vpMarketingBanner);
        pagerIndicator = (BAACirclePageIndicator) ViewUtils.findView(this, R.id.cpiGuidePagerIndicator);
        bankTab = (TextView) ViewUtils.findView(this, R.id.tvTabBank);
        brokerTab = (TextView) ViewUtils.findView(this, R.id.tvTabBroker);
        bankChecked = ViewUtils.findView(this, R.id.vBankChecked);
        brokerChecked = ViewUtils.findView(this, R.id.vBrokerChecked);

        // The tab bar exists only in combined mode. In either single mode the whole tab container
        // is hidden.
        if (!bankMode && !brokerMode) {
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int vId = v.getId();
                    if (vId == R.id.llTabBank) {
                        scrollToBankSection();
                    } else if (vId == R.id.llTabBroker) {
                        scrollToBrokerSection();
                    }
                }
            };
            findViewById(R.id.llTabBank).setOnClickListener(clickListener);
            findViewById(R.id.llTabBroker).setOnClickListener(clickListener);
        } else {
            ViewUtils.setGone(findViewById(R.id.baa_TabContainer));
        }
    }

    private void setupActionBar() {
        getActionBarHelper().setTitle("关联账户");
        // The security-statement menu entry is added only when that link can be handled.
        if (UrlDistributor.isSupported("lanrovan://security_statement")) {
            getActionBarHelper().getMenuManager().addMenu(getResources().getString(R.string.baa_security_hint), R.id.baaSecurityMenu)
                    .setOnMenuClickListener(new MenuManager.OnMenuClickListener() {
                        @Override
                        public void onMenuClick(MenuManager.Menu menu) {
                            if (R.id.baaSecurityMenu == menu.id) {
                                BAALink.openSecurityStatement(SelectBindAccountActivity.this);
                            }
                        }
                    });
        }
    }

    private void setupLists() {
        accountAdapter = new AccountAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        accountList.setLayoutManager(layoutManager);
        accountList.setAdapter(accountAdapter);
        if (!bankMode && !brokerMode) {
            accountList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // getBankCount counts every bank-section row, including the provident-fund and
                    // BigDivider entries, so it equals the index of the first broker row. Example:
                    // 5 bank rows plus a divider give 6, so a first visible position of 6 or more
                    // highlights the broker tab.
                    if (layoutManager.findFirstVisibleItemPosition() >= accountAdapter.getBankCount()) {
                        highlightBrokerTab();
                    } else {
                        highlightBankTab();
                    }
                }
            });

        }
        bannerAdapter = new BannerViewAdapter(this);
        bannerPager.setAdapter(bannerAdapter);
        pagerIndicator.setViewPager(bannerPager);

        // The banner area starts hidden. loadBanners makes it visible again unless the screen is
        // in broker mode, so these two calls must stay in this order.
        ViewUtils.setGone(bannerLayout);
        loadBanners();
        loadAccounts();
    }

    private void loadBanners() {
        if (!brokerMode) {
            ViewUtils.setVisible(bannerLayout);
            // Tied to ActivityEvent.DESTROY, so results that arrive after the activity is
            // destroyed are not delivered.
            bannerLoader.load()
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Object o) {
                            onBannersLoaded((List<BACBannerInfo>) o);
                        }

                        private void onBannersLoaded(List<BACBannerInfo> value) {
                            // A null or empty list returns early and leaves the current holders in
                            // place. Otherwise each banner gets its own holder, and the adapter
                            // replaces its list wholesale.
                            if (value == null || StrongUtils.isNullOrEmpty(value)) return;
                            List<BannerViewHolder> holders = new ArrayList<BannerViewHolder>();
                            for (BACBannerInfo vo : value) {
                                BannerViewHolder viewHolder = new BannerViewHolder(vo);
                                holders.add(viewHolder);
                            }
                            bannerAdapter.setHolders(holders);
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removes this activity from the shared BACSDK activity stack after the normal back
        // handling.
        BACSDK.getActivityStack().remove(this);
    }

    private void onBrokerSelected(BAABroker broker) {
        if (broker == null) return;
        // Brokers for which BAAResUtil.isSpecialBroker is true skip the phone-bind check and go
        // straight to the agreement step.
        if (BAAResUtil.isSpecialBroker(broker.brokerId)) {
            confirmBroker(broker);
        } else {
            // With no cached status, any earlier check is cancelled and a fresh one runs behind
            // the loading dialog.
            if (phoneBindResult == null) {
                SubscriberHelper.unsubscribe(phoneBindSubscription);
                phoneBindSubscription = checkPhoneBindStatus()
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new BACSimpleSubscriber() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                showLoading();
                            }

                            @Override
                            public void onNext(Object result) {
                                onPhoneBindState((BACUserPhoneBindStateResult) result);
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                if (e instanceof VolleyError) {
                                    toaster.showNewToast(e.getMessage());
                                } else {
                                    toaster.showNewToast(R.string.baa_query_user_phone_bind_status_failed);
                                }
                            }

                            public void onPhoneBindState(BACUserPhoneBindStateResult result) {
                                hideLoading();
                                phoneBindResult = result;
                                // A null isBind counts as bound here, so only an explicit false
                                // sends the user to phone verification.
                                if (phoneBindResult.isBind == null || phoneBindResult.isBind) {
                                    confirmBroker(broker);
                                } else {
                                    openVerifyPhone(broker);
                                }
                            }
                        });
            } else {
                // Same rule as above, applied to the cached status without a network call.
                if (phoneBindResult.isBind == null || phoneBindResult.isBind) {
                    confirmBroker(broker);
                } else {
                    openVerifyPhone(broker);
                }
            }
        }
    }

    private void showLoading() {
        // Created lazily on first use and reused for every later load and check.
        if (loadingDialog == null) {
            loadingDialog = new BAALoadingDialog(this, false);
        }
        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void openVerifyPhone(BAABroker broker) {
        // Clears the cache so the status is fetched again after verification. pendingItem gets
        // type 5, which makes onResume re-check binding before continuing with this broker.
        BACUserPhoneBindStateResult bindResult = this.phoneBindResult;
        this.phoneBindResult = null;
        this.pendingItem = new AccountItemData(broker, 5);
        TDVerifyPhoneData data = new TDVerifyPhoneData();
        if (bindResult != null) {
            // A missing isBind is passed on as false.
            data.isBind = bindResult.isBind != null && bindResult.isBind;
            data.phone = bindResult.associatedPhone;
        }
        BAALink.openVerifyPhone(this, data);
    }

    private void confirmBroker(final BAABroker broker) {
        // The "stock_protocol" preference records that the agreement was accepted once. It is
        // written only in onConfirm, so closing the dialog any other way makes it appear again on
        // the next broker tap. Virtual brokers never see the dialog.
        boolean protocolHasShow = BAASDK.getPreferences().getBoolean("stock_protocol", false);
        if (protocolHasShow || broker.isVirtual()) {
            bindBroker(broker);
        } else {
            BAAStockAgreementDialog dialog = new BAAStockAgreementDialog(this) {

                @Override
                protected void onConfirm() {
                    super.onConfirm();
                    bindBroker(broker);
                    BAASDK.getPreferences().edit().putBoolean("stock_protocol", true).commit();
                }
            };
            dialog.show();
        }
    }

    private void bindBroker(BAABroker broker) {
        TDBindBrokerData data = new TDBindBrokerData();
        data.needResult = needResult;
        data.brokerInfo = BAALink.toBrokerInfo(broker);
        // When BAALink.toBrokerInfo returns null, only an error toast is shown and nothing is
        // opened.
        if (data.brokerInfo == null) {
            toaster.showNewToast("数据错误，无法跳转");
        } else {
            data.brokerId = data.brokerInfo.brokerId;
            // Special brokers use openBindBroker with action 2266. Others record 2194 with the
            // broker id and open through openBindBrokerWithSdk with request code 3 when
            // broker.needSDK() is true, otherwise 1. onActivityResult handles code 3 separately.
            if (BAAResUtil.isSpecialBroker(broker.brokerId)) {
                BAAActionRecord.record(2266);
                BAALink.openBindBroker(this, data);
            } else {
                BAAActionRecord.recordWithData(2194, broker.brokerId);
                if (broker.needSDK()) {
                    BAALink.openBindBrokerWithSdk(this, data, broker.needSDK(), 3);
                } else {
                    BAALink.openBindBrokerWithSdk(this, data, broker.needSDK(), 1);
                }
            }

        }
    }

    private void scrollToBankSection() {
        layoutManager.scrollToPosition(0);
        highlightBankTab();
    }

    private void scrollToBrokerSection() {
        // The offset of 0 places the first broker row, which is the group label, at the very top
        // rather than just scrolling it into view.
        layoutManager.scrollToPositionWithOffset(accountAdapter.getBankCount(), 0);
        highlightBrokerTab();
    }

    private void highlightBankTab() {
        // In bank mode the tab views are hidden, so the highlight is skipped.
        if (!bankMode) {
            ViewUtils.setVisible(bankChecked);
            ViewUtils.setInvisible(brokerChecked);
            bankTab.setTextColor(getResources().getColor(R.color.baaGlobalBgRed));
            brokerTab.setTextColor(getResources().getColor(R.color.baaGlobalColorBlack1));
        }
    }

    private void highlightBrokerTab() {
        if (!bankMode) {
            // Records action 2193 on every call. That includes each onScrolled event while the
            // first visible row is in the broker section.
            BAAActionRecord.record(2193);
            ViewUtils.setInvisible(bankChecked);
            ViewUtils.setVisible(brokerChecked);
            bankTab.setTextColor(getResources().getColor(R.color.baaGlobalColorBlack1));
            brokerTab.setTextColor(getResources().getColor(R.color.baaGlobalBgRed));
        }
    }

    private void loadAccounts() {
        if (bankMode) {
            BAALoadUtils.getBankList(true)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BACSimpleSubscriber() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoading();
                        }

                        @Override
                        public void onNext(Object result) {
                            onBankListLoaded((List<BACNbkBank>) result);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The failure toast appears only while no data has ever been set. The
                            // loading dialog is hidden either way.
                            if (accountAdapter.data == null && toaster != null) {
                                toaster.showNewToast(R.string.query_ebank_data_failed);
                            }
                            hideLoading();
                        }

                        public void onBankListLoaded(List<BACNbkBank> data) {
                            hideLoading();
                            accountAdapter.setData(new BindAccountData(null, data));
                            // In bank mode the adapter receives no brokers, so hasBrokers is false
                            // and a pending broker-tab request stays pending.
                            if (pendingRequest == 2 && accountAdapter.hasBrokers()) {
                                pendingRequest = -1;
                                scrollToBrokerSection();
                            }
                        }
                    });
        } else if (brokerMode) {
            BAABrokerLoadUtils.getBrokerList(true)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BACSimpleSubscriber() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoading();
                        }

                        @Override
                        public void onNext(Object result) {
                            onBrokerListLoaded((List<BAABroker>) result);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (accountAdapter.data == null && toaster != null) {
                                toaster.showNewToast(R.string.query_broker_data_failed);
                            }
                            hideLoading();
                        }

                        public void onBrokerListLoaded(List<BAABroker> data) {
                            hideLoading();
                            accountAdapter.setData(new BindAccountData(data, null));
                            if (pendingRequest == 2 && accountAdapter.hasBrokers()) {
                                pendingRequest = -1;
                                scrollToBrokerSection();
                            }
                        }
                    });
        } else {
            // onErrorReturn turns a failure of either source into null, so zip still emits once
            // when only one list loads. setData then skips the null list. onError is reached only
            // for failures these two handlers don't catch.
            Observable.zip(
                    BAALoadUtils.getBankList(true).onErrorReturn(SelectBindAccountActivity.<List<BACNbkBank>>errorToNull()),
                    BAABrokerLoadUtils.getBrokerList(true).onErrorReturn(SelectBindAccountActivity.<List<BAABroker>>errorToNull()),
                    combineAccountData()
            )
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BACSimpleSubscriber() {
                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoading();
                        }

                        @Override
                        public void onNext(Object result) {
                            onAccountsLoaded((BindAccountData) result);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (accountAdapter.data == null && toaster != null) {
                                toaster.showNewToast(R.string.query_bind_accout_data_failed);
                            }
                            hideLoading();
                        }

                        public void onAccountsLoaded(BindAccountData data) {
                            hideLoading();
                            accountAdapter.setData(data);
                            if (pendingRequest == 2 && accountAdapter.hasBrokers()) {
                                pendingRequest = -1;
                                scrollToBrokerSection();
                            }
                        }
                    });
        }

    }

    /**
     * Generic fallback for onErrorReturn. The call sites fix T with an explicit type witness, so
     * one helper serves both list types.
     */
    private static <T> Func1<Throwable, T> errorToNull() {
        return new Func1<Throwable, T>() {
            @Override
            public T call(Throwable throwable) {
                return null;
            }
        };
    }

    /**
     * zip passes the banks first and the brokers second, while BindAccountData's constructor takes
     * brokers first. The call reorders them.
     */
    private static Func2<List<BACNbkBank>, List<BAABroker>, BindAccountData> combineAccountData() {
        return new Func2<List<BACNbkBank>, List<BAABroker>, BindAccountData>() {
            @Override
            public BindAccountData call(List<BACNbkBank> baaNbkBanks, List<BAABroker> baaBrokers) {
                return new BindAccountData(baaBrokers, baaNbkBanks);
            }
        };
    }

    private void openGjjPage(Activity context) {
        //关联公积金账户
        String url = BAASDK.isDebug() ? "http://www.test-host.example" : "https://www.app-host.example";
        url += "/loan/gjj/requestNew51Gjj.action?lanrovanClientNav=0&need_login=1";
        BAALink.openUrl(context, url, null);
    }

    /**
     * Returns true only when a bind screen was actually opened. It returns false for a null bank
     * or context, and for a null bankInfo, because the && stops the open call.
     */
    private boolean openBankLogin(Activity context, BACNbkBank bank) {
        if (bank != null && context != null) {
            // Bank id 97 is routed to the TaoBao bind flow with request code 0. Every other bank
            // goes to the bank bind flow.
            if (bank.bankId == 97L) {
                TDBindTaoBaoData data = new TDBindTaoBaoData();
                data.needResult = needResult;
                data.extraId = extraId;
                return BAALink.openBindTaoBao(context, data, 0);
            } else {
                TDBindNbkBankData data = new TDBindNbkBankData();
                data.needResult = needResult;
                data.bankInfo = BAALink.toBankInfo(bank);
                data.extraId = extraId;
                // With needResult the bank screen opens for a result with request code 0. Without
                // it, the screen opens with no result expected.
                if (needResult) {
                    return data.bankInfo != null && BAALink.openBindBankForResult(context, data, 0);
                } else {
                    return data.bankInfo != null && BAALink.openBindBank(context, data);
                }
            }
        } else {
            return false;
        }

    }

    private void showLoginRequired() {
        toaster.showNewToast(getString(R.string.baa_please_login));
        BAALink.openLogin(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs the waiting action when the user returns from login or phone verification. If
        // still logged out, activate now finds loginPending false, shows only a toast and drops
        // the item.
        if (pendingItem != null) {
            pendingItem.activate();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than RESULT_OK is ignored and the screen stays open. Any OK result
        // finishes this activity, whatever its request code.
        if (resultCode == RESULT_OK) {
            // Request code 3 comes from an SDK broker bind. It broadcasts the add-account action
            // and, when a result is wanted, passes only the brokerId back.
            if (requestCode == 3) {
                BAAActionHelper.sendAction(this, "com.lanrovan.sdk.stock.addaccount");
                if (needResult && data != null) {
                    Intent pass = new Intent();
                    String brokerId = data.getStringExtra("brokerId");
                    pass.putExtra("brokerId", brokerId);
                    setResult(RESULT_OK, pass);
                }
            } else if (requestCode == 0 || requestCode == 1 || requestCode == 2) {
                if (needResult) {
                    Intent pass = new Intent();
                    if (data != null) {
                        String entryId = data.getStringExtra("ekNbkEntryId");
                        // Copies only meaningful extras: a non-empty entry id, and ids above zero.
                        // The -1 defaults mark an absent extra and are filtered out by the > 0
                        // checks.
                        if (!TextUtils.isEmpty(entryId)) {
                            pass.putExtra("ekNbkEntryId", entryId);
                        }
                        long bankId = data.getLongExtra("ekNbkBankId", -1L);
                        if (bankId > 0) {
                            pass.putExtra("ekNbkBankId", bankId);
                        }
                        long payload = data.getLongExtra("_eKLinkData_", -1L);
                        if (payload > 0) {
                            pass.putExtra("_eKLinkData_", payload);
                        }
                    }
                    // With needResult, RESULT_OK is set even when the returned intent was null, in
                    // which case the passed intent carries no extras.
                    setResult(RESULT_OK, pass);
                }
            }
            finish();
        }
    }

    /**
     * Static, so it holds no activity state. Each caller stores the emitted status in
     * phoneBindResult itself.
     */
    private static Observable<BACUserPhoneBindStateResult> checkPhoneBindStatus() {
        return BAASDK.getRemote().checkPhoneBind(new BACUserPhoneBindStateRequest())
                .flatMap(new Func1<BACUserPhoneBindStateResult, Observable<BACUserPhoneBindStateResult>>() {

                    @Override
                    public Observable<BACUserPhoneBindStateResult> call(BACUserPhoneBindStateResult result) {
                        return toObservable(result);
                    }

                    public Observable<BACUserPhoneBindStateResult> toObservable(BACUserPhoneBindStateResult result) {
                        // The raw response goes through ResultHelper.responseToObservable together
                        // with its status. Whether subscribers then get onNext or onError depends
                        // on that helper.
                        return ResultHelper.responseToObservable(result.status, result);
                    }

                });
    }

    ///////////////////////////////// class BannerViewAdapter ///////////////////////////////////

    private class BannerViewAdapter extends PagerAdapter {

        /**
         * The adapter owns this list. setHolders copies into it, so later changes to the caller's
         * list are not seen here.
         */
        private final List<BannerViewHolder> holders = new ArrayList<BannerViewHolder>();
        private final LayoutInflater inflater;

        public BannerViewAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * A null argument clears the pager. notifyDataSetChanged must follow every change so the
         * ViewPager re-reads getCount.
         */
        public void setHolders(List<BannerViewHolder> holders) {
            this.holders.clear();
            if (holders != null) {
                this.holders.addAll(holders);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return holders.size();
        }

        /**
         * A page's key object is its holder, so a view matches only the exact view that holder
         * inflated.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object != null && object instanceof BannerViewHolder
                    && (view == ((BannerViewHolder) object).getView());
        }

        /**
         * Holders outlive their pages. destroyItem only detaches the view, and because inflate and
         * loadImage are guarded by flags, a page that comes back reuses the same view and image.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BannerViewHolder vh = holders.get(position);
            vh.inflate(inflater, container);
            vh.loadImage();
            container.addView(vh.getView());
            return vh;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object != null && object instanceof BannerViewHolder) {
                container.removeView(((BannerViewHolder) object).getView());
            }
        }

    }

    private class BannerViewHolder implements View.OnClickListener {

        private View itemView;
        private NetworkImageView image;
        /**
         * The inflated and loaded flags make inflate and loadImage run their work once per holder,
         * however often the pager rebuilds the page.
         */
        private boolean inflated = false, loaded = false;
        private BACBannerInfo info;

        public BannerViewHolder(BACBannerInfo info) {
            this.info = info;
        }

        public void inflate(LayoutInflater inflater, ViewGroup container) {
            if (!inflated) {
                inflated = true;
                itemView = inflater.inflate(R.layout.baa_lay_pager_item_banner, null);
                image = (NetworkImageView) itemView.findViewById(R.id.ivBanner);
                image.setOnClickListener(this);
            }
        }

        public View getView() {
            return itemView;
        }

        public void loadImage() {
            if (!loaded) {
                // Marked loaded even when the URL is empty, so an empty URL never triggers a later
                // retry.
                loaded = true;
                if (!StrUtils.isEmpty(info.imageUrl)) {
                    BAALruImageCache cache = BAALruImageCache.getInstance();
                    // Each holder builds its own ImageLoader, but all of them share the default
                    // Volley queue and the BAALruImageCache instance.
                    ImageLoader loader = new ImageLoader(VolleyTools.getDefaultRequestQueue(), cache);
                    image.setImageUrl(info.imageUrl, loader);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // A banner without a link does nothing on tap. Otherwise action 2172 is recorded with
            // the link before the page opens.
            if (info != null && !StrUtils.isEmpty(info.linkUrl)) {
                BAAActionRecord.recordWithData(2172, info.linkUrl);
                BAALink.openUrl(SelectBindAccountActivity.this, info.linkUrl, null);
            }
        }
    }

    /////////////////////////////// class AccountAdapter ///////////////////////////////////

    private class AccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * TYPE_MAIL covers every tappable row (mail, provident fund, bank and broker), all built
         * by AddAccountViewHolder. TYPE_DIVIDER is the fallback for "divider" and for any
         * unrecognised row.
         */
        public final int TYPE_DIVIDER = 0;
        public final int TYPE_MAIL = 1;
        public final int TYPE_FILL = 2;
        public final int TYPE_BIG_DIVIDER = 3;
        public final int TYPE_BROKER_LEB = 4;

        final LayoutInflater inflater;

        /**
         * Last data set. loadAccounts tests it for null to decide whether a load failure deserves
         * a toast.
         */
        private BindAccountData data;
        private final List<Object> brokerItems;
        private final List<Object> bankItems;
        /**
         * Rows are the bank items, then the broker items, then an optional divider and mail entry,
         * and always a trailing fill row.
         */
        private final List<Object> rows;

        public AccountAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            brokerItems = new ArrayList<Object>();
            bankItems = new ArrayList<Object>();
            rows = new ArrayList<Object>();
        }

        public void setData(BindAccountData data) {
            this.data = data;
            this.bankItems.clear();
            this.brokerItems.clear();

            if (data != null) {
                // Banks are skipped entirely in broker mode, and also when the bank list is null
                // or empty. In those cases no provident-fund row appears either.
                if (!brokerMode && !Check.isEmpty(data.bankList)) {
                    for (BACNbkBank item : data.bankList) {
                        if (item != null && item.isAvailable && !Check.isEmpty(item.loginTypes)) {
                            // Walks backwards so that removing index i does not shift the entries
                            // still to be checked. This edits the bank's own loginTypes list in
                            // place.
                            for (int i = item.loginTypes.size() - 1; i >= 0; i--) {
                                BACNbkBankLoginType type = item.loginTypes.get(i);
                                // A login type is dropped when it is null or its isAvailable is
                                // explicitly false. A null isAvailable keeps it.
                                if (type == null || (type.isAvailable == null ? false : !type.isAvailable)) {
                                    item.loginTypes.remove(i);
                                }
                            }
                            if (!Check.isEmpty(item.loginTypes)) {
                                bankItems.add(item);
                            }
                        }
                    }
                    if (showProvidentFund) {
                        // Inserted at index min(1, size), i.e. after the first bank. Example: [A,
                        // B] becomes [A, providentFund, B]. If every bank was filtered out, the
                        // list becomes just [providentFund].
                        bankItems.add(Math.min(1, bankItems.size()), "providentFund");
                    }
                }

                if (!bankMode && !hideBroker && !Check.isEmpty(data.brokers)) {
                    try {
                        // Sorts the caller's broker list in place by ascending orderNo. Any
                        // exception is swallowed, leaving whatever order results.
                        Collections.sort(data.brokers, new Comparator<BAABroker>() {
                            @Override
                            public int compare(BAABroker lhs, BAABroker rhs) {
                                return lhs.orderNo - rhs.orderNo;
                            }
                        });
                    } catch (Exception ex) {
                        // ignore any execption.
                    }
                    boolean setLeb = false;
                    // Two passes build two groups, each headed by a label string added once before
                    // its first member. Because "stkt" contains "stk", any stkt broker also counts
                    // as stk.
                    boolean isStockTradeSupper = UrlDistributor.isSupported("action://stockTradeSDKSupper");
                    for (BAABroker item : data.brokers) {
                        if (item != null && item.valid && !item.isHide) {
                            boolean isCanUseInStock = !TextUtils.isEmpty(item.needSDK) && item.needSDK.contains("stk");
                            boolean isCanUseInStockTrade = isStockTradeSupper && !TextUtils.isEmpty(item.needSDK) && item.needSDK.contains("stkt");
                            // Trade group: stkt brokers while the stock-trade action is supported,
                            // plus stk brokers with tradEnable. Example: needSDK "stkt" with the
                            // action unsupported and tradEnable false falls through to the
                            // query-only pass.
                            if (isCanUseInStockTrade || (isCanUseInStock && item.tradEnable)) {
                                if (!setLeb) {
                                    setLeb = true;
                                    brokerItems.add("BrokerLebCanTrad");
                                }
                                brokerItems.add(item);
                            }
                        }
                    }
                    setLeb = false;
                    for (BAABroker item : data.brokers) {
                        if (item != null && item.valid && !item.isHide) {
                            boolean isCanUseInStock = !TextUtils.isEmpty(item.needSDK) && item.needSDK.contains("stk");
                            boolean isCanUseInStockTrade = isStockTradeSupper && !TextUtils.isEmpty(item.needSDK) && item.needSDK.contains("stkt");
                            // Query-only group: stk brokers not already in the trade group and
                            // without tradEnable. Brokers whose needSDK lacks "stk" match neither
                            // pass and are not listed.
                            if (!isCanUseInStockTrade && isCanUseInStock && !item.tradEnable) {
                                if (!setLeb) {
                                    setLeb = true;
                                    brokerItems.add("BrokerLebOnlyFlow");
                                }
                                brokerItems.add(item);
                            }
                        }
                    }

                    // The BigDivider goes into bankItems, so getBankCount includes it and
                    // scrollToBrokerSection lands on the broker label. It is added only when both
                    // sections have rows.
                    if (brokerItems.size() > 0 && bankItems.size() > 0) {
                        bankItems.add("BigDivider");
                    }
                }
            }
            // Runs even for null data, leaving just the fill row plus mail when that is enabled.
            rebuildRows();
        }

        private boolean hasBrokers() {
            return brokerItems.size() > 0;
        }

        private void rebuildRows() {
            rows.clear();

            if (bankItems.size() > 0) {
                rows.addAll(bankItems);
            }
            if (brokerItems.size() > 0) {
                rows.addAll(brokerItems);
            }
            // The mail entry exists only in combined mode with showMail set.
            if (showMail && !bankMode && !brokerMode) {
                rows.add("divider");
                rows.add("mail");
            }
            // The fill row is always last, so the list is never empty and short lists get padded
            // out.
            rows.add("fill");
            notifyDataSetChanged();
        }

        /**
         * Screen height minus 120dp, minus 50dp for each broker-section row plus one. Example:
         * 1920px at density 3 with 4 broker rows gives 1920 - 360 - 750 = 810. brokerItems counts
         * label strings too.
         */
        private int computeEmptyHeight() {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            return dm.heightPixels - DimenUtils.dipToPx(SelectBindAccountActivity.this, 120)
                    - DimenUtils.dipToPx(SelectBindAccountActivity.this, 50) * (brokerItems.size() + 1);
        }

        /**
         * Includes the provident-fund and BigDivider entries, so this is the row index where the
         * broker section starts.
         */
        public int getBankCount() {
            return bankItems.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_MAIL) {
                return new AddAccountViewHolder(inflater.inflate(R.layout.baa_list_add_accont, parent, false));
            } else if (viewType == TYPE_FILL) {
                // The fill height is computed once when the holder is created, from the broker
                // count at that moment.
                return new EmptyViewHolder(inflater.inflate(R.layout.baa_lay_empty_item, parent, false), computeEmptyHeight());
            } else if (viewType == TYPE_BROKER_LEB) {
                return new BrokerLebViewHolder(inflater.inflate(R.layout.baa_lay_broker_leb, parent, false));
            } else if (viewType == TYPE_BIG_DIVIDER) {
                return new BigDividerViewHolder(inflater.inflate(R.layout.baa_lay_big_divider, parent, false));
            } else {
                return new AccountDividerViewHolder(inflater.inflate(R.layout.baa_lay_global_divider, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object itemObject = rows.get(position);
            // Only broker labels and tappable rows need binding. Divider, big divider and fill
            // rows keep their inflated layout.
            if(holder instanceof BrokerLebViewHolder){
                if(itemObject instanceof String){
                    ((BrokerLebViewHolder)holder).setTradeLabel(StrUtils.equals("BrokerLebCanTrad", (String)itemObject));
                }
            }else if (holder instanceof AddAccountViewHolder) {
                AddAccountViewHolder vh = (AddAccountViewHolder) holder;
                if (itemObject instanceof String) {
                    String key = (String) itemObject;
                    if (StrUtils.equals("mail", key)) {
                        vh.bindAddMail();
                    } else if (StrUtils.equals("providentFund", key)) {
                        vh.bindProvidentFund();
                    }
                } else if (itemObject instanceof BACNbkBank) {
                    vh.bindBank((BACNbkBank) itemObject);
                } else if (itemObject instanceof BAABroker) {
                    vh.bindBroker((BAABroker) itemObject);
                }
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            int type = TYPE_DIVIDER;
            Object object = rows.get(position);
            // Must stay in step with onBindViewHolder: every string that maps to TYPE_MAIL needs a
            // matching branch there, or its row is left unbound.
            if(object != null) {
                if(object instanceof  String) {
                    if (StrUtils.equals(object.toString(), "mail")) {
                        type = TYPE_MAIL;
                    } else if (StrUtils.equals(object.toString(), "fill")) {
                        type = TYPE_FILL;
                    } else if (StrUtils.equals(object.toString(), "BigDivider")) {
                        type = TYPE_BIG_DIVIDER;
                    } else if(StrUtils.equals(object.toString(), "BrokerLebCanTrad")){
                        type = TYPE_BROKER_LEB;
                    } else if(StrUtils.equals(object.toString(), "BrokerLebOnlyFlow")){
                        type = TYPE_BROKER_LEB;
                    } else if (StrUtils.equals(object.toString(), "providentFund")){
                        type = TYPE_MAIL;
                    }
                } else if(object instanceof BACNbkBank) {
                    type = TYPE_MAIL;
                } else if(object instanceof BAABroker){
                    type = TYPE_MAIL;
                }
            }
            return type;
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView, int height) {
            super(itemView);
            // A height of zero or less, for example with many broker rows on a short screen, keeps
            // the layout's own size.
            if (height > 0) {
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
        }

    }

    private class BrokerLebViewHolder extends RecyclerView.ViewHolder {
        private TextView label;

        public BrokerLebViewHolder(View itemView) {
            super(itemView);
            label = (TextView) ViewUtils.findChildView(itemView, R.id.tvLeb);
        }

        private void setTradeLabel(boolean tradEnable) {
            // The label text is chosen by the flag passed from onBindViewHolder.
            label.setText(tradEnable ? "支持买卖" : "支持查询");
        }
    }

    private class BigDividerViewHolder extends RecyclerView.ViewHolder {

        public BigDividerViewHolder(View itemView) {
            super(itemView);
        }

    }

    private class AccountDividerViewHolder extends RecyclerView.ViewHolder {

        public AccountDividerViewHolder(View itemView) {
            super(itemView);
        }

    }

    private class AddAccountViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView nameText;
        View bottomLine;

        /**
         * Replaced on every bind, so a recycled holder always acts for the row it currently shows.
         */
        AccountItemData item;

        private void bindViews(View v) {
            icon = (ImageView) ViewUtils.findChildView(v, R.id.ivBankIcon);
            nameText = (TextView) ViewUtils.findChildView(v, R.id.tvBankName);
            bottomLine = ViewUtils.findChildView(v, R.id.vBottomLine);
        }

        public AddAccountViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null) {
                        // Each tap resets loginPending, so a fresh tap by a logged-out user always
                        // opens the login screen once.
                        item.loginPending = true;
                        item.activate();
                    }
                }
            });
        }

        public void bindBroker(BAABroker broker) {
            if (broker == null) {
                // A null broker clears item, so taps on this row do nothing. The icon and text are
                // not reset.
                this.item = null;
            } else {
                item = new AccountItemData(broker, 2);
                // Broker icons are looked up by the broker id as a string, bank icons by the
                // numeric bankId.
                icon.setBackgroundResource(BAAResUtil.getBrokerIconResId(String.valueOf(broker.brokerId)));
                nameText.setText(StrUtils.nullToEmpty(broker.name));
            }
        }

        public void bindBank(BACNbkBank bank) {
            if (bank == null) {
                this.item = null;
            } else {
                item = new AccountItemData(bank, 3);
                icon.setBackgroundResource(BAAResUtil.getBankIconResId(bank.bankId));
                nameText.setText(bank.bankName);
            }
        }

        public void bindProvidentFund() {
            item = new AccountItemData(4);
            icon.setBackgroundResource(R.drawable.baa_ico_provident_fund);
            nameText.setText(getString(R.string.baa_provident_fund));
        }

        public void bindAddMail() {
            item = new AccountItemData(0);
            icon.setBackgroundResource(R.drawable.baa_email_entry);
            nameText.setText(R.string.baa_add_mail);
        }

    }

    /**
     * Tap action for one row. type chooses the flow, and broker or bank is set only for the types
     * that use it.
     */
    private class AccountItemData {
        // 0 mail, 2 broker, 3 bank, 4 provident fund, 5 broker after phone verification
        private int type;
        /**
         * True means the next activate while logged out opens the login screen. It then drops to
         * false, so a retry from onResume while still logged out only shows a toast.
         */
        private boolean loginPending = true;

        private BAABroker broker;
        private BACNbkBank bank;

        AccountItemData(int type) {
            this.type = type;
        }

        AccountItemData(BACNbkBank bank, int type) {
            this(type);
            this.bank = bank;
        }

        AccountItemData(BAABroker broker, int type) {
            this(type);
            this.broker = broker;
        }

        /**
         * When logged out, the item parks itself in pendingItem so onResume can retry it after
         * login. When logged in, it clears pendingItem first; the broker path may set it again
         * through openVerifyPhone.
         */
        void activate() {
            if (!BAASDK.getUserInfo().isLogin()) {
                if (loginPending) {
                    pendingItem = this;
                    loginPending = false;
                    showLoginRequired();
                } else {
                    pendingItem = null;
                    if (toaster != null) {
                        toaster.showNewToast(R.string.baa_please_login);
                    }
                }
            } else {
                pendingItem = null;
                if (type == 0) {
                    //关联邮箱
                    BAALink.openBindEmail(SelectBindAccountActivity.this);
                } else if (type == 4) {
                    openGjjPage(SelectBindAccountActivity.this);
                } else if (type == 2) {
                    onBrokerSelected(broker);
                } else if (type == 3) {
                    if (bank != null) {
                        if (openBankLogin(SelectBindAccountActivity.this, bank)) {
                            BAAActionRecord.recordWithData(2012, bank.bankId);
                        }
                    }
                } else if (type == 5) {
                    // Type 5 runs after returning from phone verification. It always queries
                    // afresh, because openVerifyPhone cleared the cached status.
                    phoneBindSubscription = checkPhoneBindStatus()
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(new BACSimpleSubscriber() {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    showLoading();
                                }

                                @Override
                                public void onNext(Object result) {
                                    onPhoneBindState((BACUserPhoneBindStateResult) result);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Only Volley errors get a toast with their message. Other
                                    // failures just hide the loading dialog.
                                    if (e instanceof VolleyError) {
                                        toaster.showNewToast(e.getMessage());
                                    }
                                    hideLoading();
                                }

                                public void onPhoneBindState(BACUserPhoneBindStateResult result) {
                                    hideLoading();
                                    phoneBindResult = result;
                                    // Unlike onBrokerSelected, a null isBind counts as not bound
                                    // here. When bound, the status is now cached, so
                                    // onBrokerSelected goes straight on to confirmBroker.
                                    if (phoneBindResult.isBind != null && phoneBindResult.isBind) {
                                        onBrokerSelected(broker);
                                    } else {
                                        // pendingItem was already cleared, so after this toast
                                        // nothing retries until the user taps a row again.
                                        if (toaster != null) {
                                            toaster.showNewToast(R.string.baa_please_verify_phone);
                                        }
                                    }
                                }
                            });
                }
            }
        }
    }

    /**
     * Pairs the two lists. Either may be null, in a single mode or when one zipped source failed.
     */
    private static class BindAccountData {
        List<BAABroker> brokers;
        List<BACNbkBank> bankList;

        public BindAccountData(List<BAABroker> brokers, List<BACNbkBank> bankList) {
            this.brokers = brokers;
            this.bankList = bankList;
        }
    }
}
