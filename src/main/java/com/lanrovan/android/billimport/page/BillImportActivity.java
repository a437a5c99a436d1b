/*
 * Shows the ways to import bills, chosen by intent extras, and reports the outcome to the callback
 * stored under "import_call_back" in BillImportSDKManager. onCreate reads the flags, then initData
 * builds the view models, initViews builds a fresh MultiTypeAdapter and click handlers, and
 * showImportOptions fills the adapter, in that order since each step reads what the one before
 * set. Each import route opens a Neutron bundle whose success callback posts an ImportSuccessEvent
 * over EventBus; onEventMainThread turns it into a status for the callback and finishes. When
 * exactly one non-bank route is enabled, that route can open at once and its cancel or error also
 * ends this screen.
 */
package com.lanrovan.android.billimport.page;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.jalvotra.point.PointSDK;
import com.github.zalmefen.recyclerview.MultiTypeAdapter;
import com.google.gson.Gson;
import com.lanrovan.android.R;
import com.lanrovan.android.billimport.BISubscriber;
import com.lanrovan.android.billimport.BillImportSDKManager;
import com.lanrovan.android.billimport.entity.BillDoneEntity;
import com.lanrovan.android.billimport.entity.ImportBankListEntity;
import com.lanrovan.android.billimport.event.ImportSuccessEvent;
import com.lanrovan.android.billimport.interactor.GetImportBankList;
import com.lanrovan.android.billimport.listener.OnThrottleClickListener;
import com.lanrovan.android.billimport.listener.page.ImportClickListener;
import com.lanrovan.android.billimport.listener.page.SearchClickListener;
import com.lanrovan.android.billimport.page.adapter.ManualChargeActivity;
import com.lanrovan.android.billimport.utils.LocalStorage;
import com.lanrovan.android.billimport.utils.StrUtils;
import com.lanrovan.android.billimport.viewmodel.BankViewModel;
import com.lanrovan.android.billimport.viewmodel.ImportOtherImportModel;
import com.lanrovan.android.billimport.viewmodel.ImportViewModel;
import com.lanrovan.android.creditbaseui.utils.CbPointUtil;
import com.lanrovan.android.databinding.ActivityImportChargeBinding;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.sdk.ebanklogin.utils.BAAAllParseError;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BillImportActivity extends FragmentActivity implements ImportClickListener, SearchClickListener {

    /**
     * Request codes matched in onActivityResult to tell a manual-import result from an
     * other-import result.
     */
    private static int REQUEST_MANUAL_IMPORT = 13423;
    private static int REQUEST_OTHER_IMPORT = 1923;

    private MultiTypeAdapter adapter;
    private GetImportBankList bankListUseCase;
    /**
     * Set while the bank list request runs, so loadBankList does not start a second one.
     */
    private boolean bankListLoading;

    private ActivityImportChargeBinding binding;

    /**
     * Starts as BankViewModel.getDefaultList(); when that is non-empty, showImportOptions shows it
     * instead of requesting the list.
     */
    private List<BankViewModel> bankList;
    private ImportViewModel importViewModel;
    private ImportOtherImportModel otherImportModel;

    /**
     * True only when showImportOptions found a single non-bank route; cancel and error callbacks
     * then finish this activity as well, instead of leaving the user on the list.
     */
    private boolean finishOnDone;

    /**
     * Sent as the jumpFrom query parameter when the e-mail entrance page is opened.
     */
    private static String JUMP_FROM = "isShouldRecover";

    /**
     * States of the manual-entry ribbon kept in LocalStorage under "show_ribbon_manual": Default
     * before any visit, Show once armed, Done after it has been shown or manual entry was opened.
     */
    private final int ribbonShow = 1924;
    private final int ribbonDefault = 1925;
    private final int ribbonDone = 1926;

    /**
     * Each route is enabled by its intent extra; all default to enabled except skip.
     */
    private boolean needEmailImport = true;   // 邮箱
    private boolean needManualImport = true;  // 手动记账
    private boolean needBankImport = true;    // 网银
    private boolean needOtherImport = true;
    private boolean needSkip = false;
    private boolean needGobackHome = true;
    /**
     * Appended to the e-bank login URL; it is read only in onCreate, so a new intent keeps the old
     * value.
     */
    private String loanProductCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, hence the check; the
        // matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_import_charge);

        // The flags must be read before showImportOptions, which decides the rows and the
        // auto-open from them.
        needEmailImport = getIntent().getBooleanExtra("need_email_import", true);
        needManualImport = getIntent().getBooleanExtra("need_manual_import", true);
        needBankImport = getIntent().getBooleanExtra("need_bank_import", true);
        needOtherImport = getIntent().getBooleanExtra("need_other_import", true);
        needSkip = getIntent().getBooleanExtra("need_skip", false);
        needGobackHome = getIntent().getBooleanExtra("need_goback_home", true);
        loanProductCode = getIntent().getStringExtra("loanProductCode");

        // Order matters: showImportOptions uses the view models from initData and the adapter from
        // initViews.
        initData();
        initViews();
        showImportOptions();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-reads the route flags but not need_goback_home or loanProductCode. initViews then
        // swaps in a new empty adapter, so showImportOptions does not append rows to the old list.
        needEmailImport = intent.getBooleanExtra("need_email_import", true);
        needManualImport = intent.getBooleanExtra("need_manual_import", true);
        needBankImport = intent.getBooleanExtra("need_bank_import", true);
        needOtherImport = intent.getBooleanExtra("need_other_import", true);
        needSkip = intent.getBooleanExtra("need_skip", false);
        initViews();
        showImportOptions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume in the Default state hides the ribbon and arms it to Show. The next
        // resume shows it if manual entry is visible with text, then moves to Done. Any other
        // state keeps it hidden. Example: three visits give hidden, shown, hidden.
        if (LocalStorage.getInstance().getInt("show_ribbon_manual", ribbonDefault) == ribbonShow
                && binding.manualCharge.getVisibility() != View.GONE
                && !TextUtils.isEmpty(binding.manualCharge.getText())) {
            binding.ribbonManual.setVisibility(View.VISIBLE);
            // Marked Done as soon as it is shown, so later resumes take the hidden branch even if
            // it is never tapped.
            LocalStorage.getInstance().putInt("show_ribbon_manual", ribbonDone);
            binding.ribbonManual.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocalStorage.getInstance().putInt("show_ribbon_manual", ribbonDone);
                    Intent intent = new Intent(BillImportActivity.this, ManualChargeActivity.class);
                    startActivity(intent);
                }
            });
        } else if (LocalStorage.getInstance().getInt("show_ribbon_manual", ribbonDefault) == ribbonDefault) {
            binding.ribbonManual.setVisibility(View.GONE);
            LocalStorage.getInstance().putInt("show_ribbon_manual", ribbonShow);
        } else {
            binding.ribbonManual.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the adapter in display order: a spacer when there is no marquee, the other-import card
     * unless it is hidden, the e-mail card, then the bank tip card and the banks. validCount
     * counts enabled routes, including the bank and manual routes that add no row here, and an
     * other-import route whose card is hidden.
     */
    private void showImportOptions() {
        binding.tvRight.setVisibility(needSkip ? View.VISIBLE : View.GONE);
        binding.manualCharge.setVisibility(needManualImport ? View.VISIBLE : View.GONE);
        binding.marqueeLayout.setVisibility(importViewModel.showMarquee() ? View.VISIBLE : View.GONE);
        binding.marqueeText.setText(importViewModel.marqueeText);

        int validCount = 0;
        if (!importViewModel.showMarquee()) {
            adapter.addItem(new Object(), R.layout.spare_ly);
        }

        if (needOtherImport) {
            validCount += 1;
            if (!otherImportModel.isHidden()) {
                adapter.addItem(otherImportModel, R.layout.lay_custom_bill);
            }
        }

        if (needEmailImport) {
            validCount += 1;
            adapter.addItem(importViewModel, R.layout.item_other_email);
        }

        if (needBankImport) {
            validCount += 1;
        }

        if (needManualImport) {
            validCount += 1;
        }

        // a single non-bank option is opened directly
        finishOnDone = false;
        // Example: with only need_email_import true, validCount is 1 with no bank route, so
        // finishOnDone becomes true and onImportTagClick("") opens the e-mail entrance at once.
        // With only the other-import route, finishOnDone is set yet nothing opens. With only the
        // bank route, the count is also 1 but the condition fails.
        if (validCount == 1 && !needBankImport) {
            finishOnDone = true;
            if (needEmailImport) {
                onImportTagClick("");
            } else if (needManualImport) {
                onImportClick();
            }
        }

        // Bank rows come from the cached list when it has entries; otherwise loadBankList appends
        // them when the request returns.
        if (bankList != null && bankList.size() > 0) {
            adapter.addItem(new Object(), R.layout.ebank_import_card_tip);
            adapter.addItems(bankList, R.layout.item_bank_list);
        } else {
            loadBankList();
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus calls this on the main thread for each posted ImportSuccessEvent. The bundle
     * success callbacks and a manual-import RESULT_OK post this event, so each of them reports and
     * closes this screen.
     */
    public void onEventMainThread(ImportSuccessEvent event) {
        notifyImportResult(event.data);
        finish();
    }

    /**
     * Creates the use case lazily and starts a request only while bankListLoading is unset. The
     * progress bar is hidden on success or on error.
     */
    private void loadBankList() {

        if (bankListUseCase == null) {
            bankListUseCase = new GetImportBankList();
        }

        if (!bankListLoading) {
            bankListLoading = true;
            binding.bankProgressbar.setVisibility(View.VISIBLE);
            bankListUseCase.execute(new BISubscriber() {
                @Override
                public void onNext(Object result) {
                    handleBankList((ImportBankListEntity) result);
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    binding.bankProgressbar.setVisibility(View.GONE);
                }

                // Caches the raw list as JSON under "import_bank_list", converts it to view
                // models, and appends the tip card and bank rows after whatever showImportOptions
                // already added.
                public void handleBankList(ImportBankListEntity bankListEntity) {
                    super.onNext(bankListEntity);
                    LocalStorage.getInstance().putString("import_bank_list", new Gson().toJson(bankListEntity.list));
                    bankList = BankViewModel.fromEntity(bankListEntity);
                    if (bankList != null && bankList.size() > 0) {
                        adapter.addItem(new Object(), R.layout.ebank_import_card_tip);
                        adapter.addItems(bankList, R.layout.item_bank_list);
                    }
                    adapter.notifyDataSetChanged();
                    binding.bankProgressbar.setVisibility(View.GONE);
                }
            });

        }
    }

    private void initData() {
        importViewModel = new ImportViewModel();
        bankList = BankViewModel.getDefaultList();
        otherImportModel = new ImportOtherImportModel(this);
    }

    /**
     * Registers each row layout id as its own type key before the adapter is attached to the list.
     */
    private void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter(this);
        adapter.setPresenter(this);
        adapter.registerLayout(Integer.valueOf(R.layout.search_et), Integer.valueOf(R.layout.search_et));
        adapter.registerLayout(Integer.valueOf(R.layout.ebank_import_card_tip), Integer.valueOf(R.layout.ebank_import_card_tip));
        adapter.registerLayout(Integer.valueOf(R.layout.item_bank_list), Integer.valueOf(R.layout.item_bank_list));
        adapter.registerLayout(Integer.valueOf(R.layout.item_other_email), Integer.valueOf(R.layout.item_other_email));
        adapter.registerLayout(Integer.valueOf(R.layout.lay_custom_bill), Integer.valueOf(R.layout.lay_custom_bill));
        adapter.registerLayout(Integer.valueOf(R.layout.spare_ly), Integer.valueOf(R.layout.spare_ly));
        binding.recyclerView.setAdapter(adapter);

        // Reports status 667 to the callback before closing.
        binding.importBackIv.setOnClickListener(new OnThrottleClickListener() {
            @Override
            public void onThrottledClick(View v) {
                PointSDK.trackEvent("IMPORT_BACK");
                notifyCancel();
                finish();
            }
        });

        binding.manualCharge.setOnClickListener(new OnThrottleClickListener() {
            @Override
            public void onThrottledClick(View v) {
                CbPointUtil.logEvent("IMPORT_MANUAL");
                // Opening manual entry marks the ribbon Done, so it is not offered afterwards.
                if (LocalStorage.getInstance().getInt("show_ribbon_manual", ribbonDefault) != ribbonDone) {
                    LocalStorage.getInstance().putInt("show_ribbon_manual", ribbonDone);
                }
                Intent intent = new Intent(BillImportActivity.this, ManualChargeActivity.class);
                startActivity(intent);
            }
        });

        binding.marqueeLayout.setOnClickListener(new OnThrottleClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The host listener handles the marquee URL; without a listener the tap does
                // nothing.
                if (BillImportSDKManager.getInstance().getListener() != null) {
                    BillImportSDKManager.getInstance().getListener().handleUrl(BillImportActivity.this, importViewModel.marqueeUrl);
                }
            }
        });

        // Restores the ribbon from the stored state at creation; onResume then decides again.
        if (LocalStorage.getInstance().getInt("show_ribbon_manual", ribbonDefault) == ribbonShow) {
            binding.ribbonManual.setVisibility(View.VISIBLE);
        } else {
            binding.ribbonManual.setVisibility(View.GONE);
        }


    }

    /**
     * Every outcome report goes through the same "import_call_back" callback; nothing is sent when
     * none is registered.
     */
    private void notifyCancel() {
        INeutronCallBack callBack = (INeutronCallBack) BillImportSDKManager.getInstance().getCallBackMap().get("import_call_back");
        if (callBack != null) {
            BillDoneEntity doneEntity = new BillDoneEntity(667);
            callBack.onDone(doneEntity.toString());
        }
    }

    /**
     * Reports 670 with enriched JSON only when data parses, has isParsing true, and has type email
     * or ebank. For email it copies email into account and tid into otherMsg; for ebank it copies
     * bankName into otherMsg. Anything else, including unparsable data, reports 666 with the data
     * unchanged. Example: an empty string fails to parse and gives 666 with "".
     */
    private void notifyImportResult(String data) {
        INeutronCallBack callBack = (INeutronCallBack) BillImportSDKManager.getInstance().getCallBackMap().get("import_call_back");
        if (callBack != null) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                boolean isParsing = jsonObject.optBoolean("isParsing", false);
                if (isParsing) {
                    String type = jsonObject.optString("type", "");
                    if (StrUtils.isEqual(type, "email")) {
                        jsonObject.put("account", jsonObject.optString("email", ""));
                        jsonObject.put("otherMsg", jsonObject.optString("tid",""));
                        callBack.onDone(new BillDoneEntity(670, jsonObject.toString()).toString());
                    } else if (StrUtils.isEqual(type, "ebank")) {
                        jsonObject.put("otherMsg", jsonObject.optString("bankName", ""));
                        callBack.onDone(new BillDoneEntity(670, jsonObject.toString()).toString());
                    } else {
                        callBack.onDone(new BillDoneEntity(666, data).toString());
                    }
                } else {
                    callBack.onDone(new BillDoneEntity(666, data).toString());
                }
            } catch (Exception e) {
                callBack.onDone(new BillDoneEntity(666, data).toString());
            }
        }
    }

    private void notifyStatus(int status) {
        INeutronCallBack callBack = (INeutronCallBack) BillImportSDKManager.getInstance().getCallBackMap().get("import_call_back");
        if (callBack != null) {
            callBack.onDone(new BillDoneEntity(status).toString());
        }
    }


    @Override
    public void onBankImportClick(long bankId) {
        // The selection is logged to both trackers, with the bank id as text.
        PointSDK.trackEventWithParam("SELECT_NETBANK", "" + bankId);
        HashMap<String,String> params=new HashMap<>();
        params.put("bankid", "" + bankId);
        CbPointUtil.logEventWithParams("SELECT_NETBANK",params);
        if (bankId == 0) {
            // bankId 0 opens the e-mail import entrance
            IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-email-login/getEntrancePage?isShowGobackInParse=" + needGobackHome);
            bundle.setActivity(BillImportActivity.this);
            bundle.setCallBack(new INeutronCallBack() {
                @Override
                public void onDone(Object result) {
                    EventBus.getDefault().post(new ImportSuccessEvent(result.toString()));
                }

                @Override
                public void onError(Error error) {
                    // Expects the error message to be a decimal status code, which is passed on
                    // unchanged.
                    notifyStatus(Integer.valueOf(error.getMessage()));
                }
            });
            NeutronManage.getInstance().openBundle(bundle);
        } else {
            // Opens login for the chosen bank. Success posts the result string as an
            // ImportSuccessEvent.
            IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-ebank-login/loginByBankIdPage?bankId=" + bankId
                    + "&isShowGobackInParse=" + needGobackHome
                    + "&last_activity_key=true&auto_switch_key=true&loanProductCode=" + loanProductCode);
            bundle.setActivity(BillImportActivity.this);
            bundle.setCallBack(new INeutronCallBack() {
                @Override
                public void onDone(Object result) {
                    EventBus.getDefault().post(new ImportSuccessEvent((String) result));
                }

                @Override
                public void onError(Error error) {
                    // Treats every error as a BAAAllParseError. Only a parse cancel is reported,
                    // as status 3; other errors are dropped.
                    if (((BAAAllParseError) error).getType() == BAAAllParseError.TYPE.PARSE_CANCEL) {
                        notifyStatus(3);
                    }
                }
            });
            NeutronManage.getInstance().openBundle(bundle);
        }

    }

    @Override
    public void onImportClick() {
        // Opens manual import. Its result JSON is acted on only in single-route mode.
        IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-billimport/openManualImport?");
        bundle.setActivity(BillImportActivity.this);
        bundle.setCallBack(new INeutronCallBack() {
            @Override
            public void onDone(Object result) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // If the result is not valid JSON, the empty object stays, optInt gives 0, and
                    // neither branch below runs.
                    jsonObject = new JSONObject((String) result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject.optInt("status") == 667 && finishOnDone) {
                    notifyCancel();
                    finish();
                }

                if (jsonObject.optInt("status") == 666 && finishOnDone) {
                    // An empty string fails to parse in notifyImportResult and is therefore
                    // reported as 666.
                    notifyImportResult("");
                    finish();
                }

            }

            @Override
            public void onError(Error error) {

            }
        });
        NeutronManage.getInstance().openBundle(bundle);
    }

    @Override
    public void onImportTagClick(String emailType) {
        // An empty emailType, as passed by the single-route auto-open, is logged as
        // IMPORT_EMAIL_SELECT_OTHERS. Any other type is logged as a parameter of IMPORT_EMAIL_ADD.
        if (emailType.equals("")) {
            CbPointUtil.logEvent("IMPORT_EMAIL_SELECT_OTHERS");
        } else {
            HashMap<String ,String> params=new HashMap<>();
            params.put("emailType", emailType);
            CbPointUtil.logEventWithParams("IMPORT_EMAIL_ADD", params);
        }

        IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-email-login/getEntrancePage?jumpFrom=" + JUMP_FROM
                + "&emailType=" + emailType + "&isShowGobackInParse=" + needGobackHome);
        bundle.setActivity(BillImportActivity.this);
        bundle.setCallBack(new INeutronCallBack() {
            @Override
            public void onDone(Object result) {
                EventBus.getDefault().post(new ImportSuccessEvent(result.toString()));
            }

            @Override
            public void onError(Error error) {
                // Errors are ignored while the list is shown. In single-route mode, the message is
                // reported as a status code and the screen closes.
                if (finishOnDone) {
                    notifyStatus(Integer.valueOf(error.getMessage()));
                    finish();
                }

            }
        });
        NeutronManage.getInstance().openBundle(bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK from manual import counts as success and posts an empty
        // ImportSuccessEvent. A cancel from either request closes this screen only in single-route
        // mode.
        if (requestCode == REQUEST_MANUAL_IMPORT) {
            if (resultCode == Activity.RESULT_OK) {
                EventBus.getDefault().post(new ImportSuccessEvent(""));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (finishOnDone) {
                    notifyCancel();
                    finish();
                }
            }
        } else if (requestCode == REQUEST_OTHER_IMPORT) {
            if (resultCode == Activity.RESULT_CANCELED) {
                if (finishOnDone) {
                    notifyCancel();
                    finish();
                }
            }
        }

    }

    @Override
    public void onSearchClick() {
        Intent intent = new Intent(this, SearchBillActivity.class);
        startActivity(intent);
    }
}
