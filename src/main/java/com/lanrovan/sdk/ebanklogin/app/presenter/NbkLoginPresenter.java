/*
 * Drives the online-bank login screen: it reads the launch Intent into the model, loads the bank
 * and any saved entry, fills the view with login-type tabs and remembered credentials, validates
 * input and starts the login. The intended order is initFromIntent, then checkModelReady and
 * checkBankMissing, then loadBankInfo, whose bank lookup ends in showBankInfo and
 * view.onBankInfoLoaded, after which the view calls refreshLoginView. doLogin and
 * submitInteraction both subscribe createLoginSubscriber, which reacts to each actuator status by
 * updating the view, asking for a captcha, or ending in success or failure. Only one login
 * subscription is kept at a time in the subscription field, and the per-attempt tracking map is
 * shared between doLogin and the failure handler.
 */
package com.lanrovan.sdk.ebanklogin.app.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.jalvotra.point.PointSDK;
import com.sdkebanklogin.R;
import com.lanrovan.android.creditbaseui.utils.CbPointUtil;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.lib.extension.rx.subjects.SubscriberHelper;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.lib.link.vo.bean.TDNbkBank;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkAccessInputLoginType;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBankAccess;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBankLoginType;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;
import com.lanrovan.sdk.bindcommon.utils.BACSimpleSubscriber;
import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;
import com.lanrovan.sdk.ebanklogin.app.model.NbkLoginModel;
import com.lanrovan.sdk.ebanklogin.app.view.NbkLoginView;
import com.lanrovan.sdk.ebanklogin.config.BAAActionRecord;
import com.lanrovan.sdk.ebanklogin.config.BAALink;
import com.lanrovan.sdk.ebanklogin.helper.BAACacheHelper;
import com.lanrovan.sdk.ebanklogin.loader.BAABindLoader;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAABankListResult;
import com.lanrovan.sdk.ebanklogin.utils.BAAAccessInputTypeInfoHelper;
import com.lanrovan.sdk.ebanklogin.utils.BAANbkInputTypeInfoHelper;
import com.lanrovan.sdk.ebanklogin.utils.load.BAALoadUtils;
import com.lanrovan.sdk.ebanklogin.warehouse.BAAStatusWarehouse;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class NbkLoginPresenter {
    /**
     * Tracking parameters for the current login attempt; doLogin rebuilds this map on each
     * attempt, and the failure handler adds bank_id, entry_id and error_msg to the same map.
     */
    private HashMap<String, String> loginParams;
    /**
     * Index into the current access's input-type list; setupLoginTypes makes the type at this
     * index the model's login type, so it must be set before that call.
     */
    private int inputTypeIndex = 0;
    private int tabIndex;//当前标签页的索引
    private BAABindLoader bindLoader;
    /**
     * Copied from the cached bank list's selectSavePwd flag in loadBankInfo; stays false when that
     * list is null.
     */
    private boolean savePwdSelected = false;

    private NbkLoginView view;
    private NbkLoginModel model;

    /**
     * The one live login stream; each new login or captcha submit unsubscribes it first so that an
     * older stream cannot push statuses into the shared handler.
     */
    private Subscription subscription;

    public NbkLoginPresenter(NbkLoginView view, NbkLoginModel model) {
        this.view = view;
        this.model = model;
        bindLoader = LoadManager.getInstance().getLoader(BAABindLoader.class);
    }

    /**
     * Returns false and shows the init-failure view when the model's SDK is not ready, so callers
     * should stop setting up the screen.
     */
    public boolean checkModelReady() {
        if (!model.isSdkReady()) {
            view.showInitFailed();
            return false;
        }
        return true;
    }

    /**
     * Accepts two Intent formats: a TDBindNbkBankData parcelable under "_eKLinkData_", or separate
     * extras. The parcelable takes precedence; only the extras path sets message, tip, confirm,
     * simple card id and loan product code.
     */
    public void initFromIntent(Intent intent) {
        Bundle bundle = intent.getExtras();

        TDBindNbkBankData tdBindNbkBankData = bundle.getParcelable("_eKLinkData_");
        if (tdBindNbkBankData != null) {
            model.setGoLastActivity(tdBindNbkBankData.lastActivity);

            // A missing entry maps to id 0, which loadBankInfo treats as "no entry" and uses to
            // fall back to loading by bank id.
            model.setEntryId(tdBindNbkBankData.entry == null ? 0L : tdBindNbkBankData.entry.id);
            TDNbkBank tdNbkBank = tdBindNbkBankData.bank;
            if (tdNbkBank != null) {
                // The bank id is taken from bank first, then bankInfo; if both are null the id
                // already in the parcel is kept.
                tdBindNbkBankData.bankId = tdNbkBank.bankId;
            } else if (tdBindNbkBankData.bankInfo != null) {
                // the bank picker (SelectBindAccountActivity) hands the bank on as bankInfo
                tdBindNbkBankData.bankId = tdBindNbkBankData.bankInfo.bankId;
            }
            // A null autoSwitch counts as on, so the success path shows the refresh dialog rather
            // than finishing with a result.
            model.setOpenState(tdBindNbkBankData.autoSwitch == null || tdBindNbkBankData.autoSwitch);
            model.setKey(tdBindNbkBankData.additionalRequest);
            model.setBankId(tdBindNbkBankData.bankId);
        } else {
            // Missing extras fall back to false, 0 or null, so an Intent carrying neither format
            // ends with bankId 0 and entryId 0 and fails checkBankMissing.
            model.setGoLastActivity(bundle.getBoolean("last_activity_key", false));
            model.setBankId(bundle.getLong("bankId"));
            model.setEntryId(bundle.getLong("entryId"));
            model.setOpenState(bundle.getBoolean("auto_switch_key", false));
            model.setKey(bundle.getString("additional_request_key"));
            model.setCompleteWithoutConfirm(bundle.getBoolean("show_all_login_tab"));
            model.setMessage(bundle.getString("error_msg"));
            model.setShowTip(bundle.getBoolean("show_import_email_btn"));
            model.setConfirmed(bundle.getBoolean("do_auto_login_entry"));
            model.setSimpleCardId(bundle.getLong("simple_card_id"));
            model.setLoanProductCode(bundle.getString("loanProductCode"));
        }
    }


    /**
     * Reports missing data only when both ids are non-positive; for example, bankId 0 with entryId
     * 7 passes, because the bank is later taken from the entry.
     */
    public boolean checkBankMissing() {
        if ((model.getBankId() <= 0 && model.getEntryId() <= 0)) {
            view.showDataError();
            return true;
        }
        return false;
    }

    /**
     * Starts two independent streams: the cached bank list, which only sets savePwdSelected, and
     * the bank lookup, which goes through the entry when entryId is positive and through the bank
     * id otherwise.
     */
    public void loadBankInfo() {
        view.bindLifecycle(BAALoadUtils.getCachedBankList()).subscribe(new BACSimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                handleBankList((BAABankListResult) o);
            }

            public void handleBankList(BAABankListResult bankListResult) {
                if (bankListResult != null) {
                    savePwdSelected = bankListResult.selectSavePwd;
                }

            }
        });
        if (model.getEntryId() > 0L) {
            view.bindLifecycle(BAALoadUtils.getEntry(model.getEntryId(), model.isLoginDone()))
                    .subscribe(new BACSimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleEntry((BACNbkEntry) o);
                        }

                        public void handleEntry(BACNbkEntry entry) {
                            // Calls the base onNext before anything else, as handleBank does with
                            // its own base onNext.
                            super.onNext(entry);
                            view.hideLoading();
                            if (entry == null) {
                                // A null entry, including one caused by a load error that onError
                                // passes through as null, falls back to loading the bank by its
                                // id.
                                loadBankById();
                            } else {
                                // The bank id is replaced by the entry's own bank, or 0 if the
                                // entry has none; in that case showBankInfo receives null and
                                // shows the data error.
                                long bankId = entry.nbkBank != null ? entry.nbkBank.bankId : 0;
                                model.setBankId(bankId);
                                model.setEntry(entry);
                                model.setPending(false);
                                showBankInfo(entry.nbkBank);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            handleEntry(null);
                        }
                    });
        } else {
            loadBankById();
        }
    }

    public void loadBankById() {
        view.bindLifecycle(BAALoadUtils.getBank(model.getBankId()))
                .subscribe(new BACSimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleBank((BACNbkBank) o);
                    }

                    public void handleBank(BACNbkBank baaNbkBank) {
                        super.onNext(baaNbkBank);
                        view.hideLoading();
                        showBankInfo(baaNbkBank);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A load error is turned into a null bank, so showBankInfo reports the
                        // data error.
                        handleBank(null);
                    }
                });
    }

    /**
     * Stores the bank and, when an entry exists, resolves which access and input type the entry
     * belongs to; onBankInfoLoaded is called on every non-null bank, including when the entry was
     * cleared.
     */
    public void showBankInfo(BACNbkBank bank) {
        if (bank == null) {
            view.showDataError();
        } else {
            model.setBank(bank);
            // 从上一个 Activity 带过来何种 accessName+inputType 的账户信息
            if (model.getEntry() != null) {
                // Cleared first so that a null login type afterwards means no match was found.
                model.setLoginType(null);

                if (StrUtils.isEmpty(model.getEntry().accessName)) {
                    // 如果 accessName 为空, 则根据 bank 重新指定需要带过来的 accessName 和 inputType
                    if (StrongUtils.isEmpty(model.getBank().loginTypes)) {
                        view.showDataError();
                        return;
                    }

                    for (BACNbkBankLoginType tInputData : model.getBank().loginTypes) {
                        if (tInputData != null && tInputData.type == model.getEntry().nbkInputType) {
                            // Bank-level login types are converted to the access input type used
                            // everywhere else; credit support is turned off on this path.
                            model.setLoginType(BAALink.toAccessInputLoginType(tInputData));
                            model.setSupportCredit(false);
                            break;
                        }
                    }
                } else {
                    // 如果 accessName 不为空, 则去 bank 中找到对应的 accessName 与 inputType
                    String entryAccessName = model.getEntry().accessName;
                    // The loop does not break, so when several available accesses share the
                    // entry's access name, the last one sets the bank access, credit flag and
                    // login type; the same applies to matching input types inside it.
                    for (BACNbkBankAccess tAccess : model.getBank().bankAccess) {
                        if (tAccess == null || !tAccess.isAvailable || StrongUtils.isEmpty(tAccess.accessInputLoginTypes)
                                || !entryAccessName.equals(tAccess.accessName)) {
                            continue;
                        }

                        model.setBankAccess(tAccess);
                        model.setSupportCredit(tAccess.supportCreditCard);
                        for (BACNbkAccessInputLoginType tInputData : tAccess.accessInputLoginTypes) {
                            if (tInputData != null && tInputData.isAvailable && model.getEntry().nbkInputType == tInputData.type) {
                                model.setLoginType(tInputData);
                            }
                        }
                    }
                }

                // 找不到对应的输入类型时清除 entry
                if (model.getLoginType() == null) {
                    model.setEntry(null);
                }
            }

            view.onBankInfoLoaded();
        }
    }

    public void showBankName() {
        view.setBankName(model.getBank().bankName);
    }

    /** 根据 entry 存在与否显示不同的界面 */
    public void refreshLoginView(){
        if (model.getEntry() != null) {
            if (!model.isLoginDone()) {
                // Uses the access and credit flag resolved in showBankInfo; for the bank-level
                // path the access stays as set before, while the credit flag is false.
                this.applyAccess(model.getBankAccess(), model.getSupportCredit());

                view.showLoginTypeTabs(false);
                view.setNeedWatcherText(false);

                view.setAccountName(model.getEntry().entryName);

                if (model.isPending()) {
                    // A negative index means the entry's type was not found; the data error is
                    // shown but the previous inputTypeIndex is kept, and the tabs are still built.
                    int index = BAANbkInputTypeInfoHelper.getInputTypeIndex(model.getEntry());
                    if (index <= -1) {
                        view.showDataError();
                    } else {
                        this.inputTypeIndex = index;
                    }
                    setupLoginTypes(model.getBank().bankAccess.get(0).accessInputLoginTypes);

                    view.showLoginTypeSwitch(true);
                } else {
                    view.showLoginTypeSwitch(false);
                }
                // When the entry has a stored password and saving is on for this bank, the default
                // label is shown as a placeholder; doLogin recognises that label and sends null
                // instead of re-uploading it.
                view.setPassword((model.getEntry().hasPwd && BAACacheHelper.isSavePwd(model.getBankId())) ? model.getDefaultLabel() : "");
                //优先显示传入的错误信息
                view.setErrorMessage(StrUtils.isEmpty(model.getMessage()) ? model.getEntry().errMsg : model.getMessage());
                view.setAccountEditable(false);
            } else {
                view.setErrorMessage(StrUtils.isEmpty(model.getMessage()) ? model.getEntry().errMsg : model.getMessage());

                this.applyAccess(model.getBankAccess(), model.getSupportCredit());

                int index = BAANbkInputTypeInfoHelper.getInputTypeIndex(model.getEntry());
                if (index <= -1) {
                    view.showDataError();
                } else {
                    this.inputTypeIndex = index;
                }
                setupLoginTypes(BAANbkInputTypeInfoHelper.getAccessInputLoginTypes(model.getEntry()));

                view.setAccountName(model.getEntry().entryName);
                view.setPassword((model.getEntry().hasPwd && BAACacheHelper.isSavePwd(model.getBankId())) ? model.getDefaultLabel() : "");
                view.setAccountEditable(true);
            }
        } else {
            this.filterCreditCardAccess();
            // filterCreditCardAccess has already called showNoAccess when the list is empty, so no
            // form is filled.
            if (StrongUtils.isEmpty(model.getBank().bankAccess)) return;//无可用的登录方式,页面已关闭
            this.selectAccess(model.getBank().bankAccess.get(0));

            // Restores the input type last used for this bank; if it is not in the first access's
            // list (index -1), the first type is selected.
            int index = BAANbkInputTypeInfoHelper.indexOfType(model.getBank().bankAccess.get(0).accessInputLoginTypes, BAACacheHelper.getLastInputType(model.getBankId()));
            if (index <= -1) {
                this.inputTypeIndex = 0;
            } else {
                this.inputTypeIndex = index;
            }
            setupLoginTypes(model.getBank().bankAccess.get(0).accessInputLoginTypes);

            view.setAccountName(BAACacheHelper.getLastAccountName(model.getBankId()));//用户上次输入用户名
            view.setPassword(BAACacheHelper.isSavePwd(model.getBankId()) ? BAACacheHelper.getSavedPassword(model.getBankId()) : "");//用户上次输入密码
            // The account field is editable only when the model reports an SDK login.
            view.setAccountEditable(model.hasSdkLogin());
        }

        // Runs after all three branches, so on this platform it overrides any password or
        // placeholder set above.
        if (SDKManager.getInstance().getPlatform() == 141) {//该平台不显示记住的密码
            view.setPassword("");
        }
    }

    /**
     * Adds one tab per input type and sets the model's login type to the entry at inputTypeIndex;
     * an index outside the list leaves the login type unchanged. With three or more types, tab 1
     * is added with the flag true, e.g. for [A, B, C] only B gets true. The tab row is shown only
     * when there is more than one type.
     */
    public void setupLoginTypes(List<BACNbkAccessInputLoginType> accessInputLoginTypes) {
        for (int i = 0; i < accessInputLoginTypes.size(); i++) {
            if (accessInputLoginTypes.size() >= 3 && i == 1) {
                view.addLoginTypeTab(i, accessInputLoginTypes.get(i), true);
            } else {
                view.addLoginTypeTab(i, accessInputLoginTypes.get(i), false);
            }

            if (i == this.inputTypeIndex) model.setLoginType(accessInputLoginTypes.get(this.inputTypeIndex));
        }

        if (accessInputLoginTypes.size() > 1) {
            view.setLoginTypeCount(accessInputLoginTypes.size());
            view.showLoginTypeTabs(true);
        } else {
            view.showLoginTypeTabs(false);
        }
    }

    /** 只能输入信用卡，过滤掉非信用卡账户 */
    public void filterCreditCardAccess() {
        // An empty access list shows the no-access view at once; filtering only happens when the
        // model's complete-without-confirm flag is set.
        if (StrongUtils.isEmpty(model.getBank().bankAccess)) {
            view.showNoAccess("");
        }else if(model.getCompleteWithoutConfirm())
        {
            // Removes items from the bank's own list in place; i-- keeps the index on the element
            // that shifted down. For [A(no credit), B(no credit), C(credit)], A and B are removed
            // in turn at index 0 and [C] remains.
            for (int i = 0; i < model.getBank().bankAccess.size(); i++) {
                BACNbkBankAccess access = model.getBank().bankAccess.get(i);
                if (!access.supportCreditCard) {
                    model.getBank().bankAccess.remove(i);
                    i--;
                }
            }
            // If filtering left nothing, refreshLoginView sees the empty list and returns.
            if (StrongUtils.isEmpty(model.getBank().bankAccess)) {
                view.showNoAccess("");
            }
        }
    }

    public int getInputTypeIndex() {
        return inputTypeIndex;
    }

    public long getBankId() {
        return model.getBankId();
    }

    /**
     * Returns the model's credit-support flag, as set by applyAccess or showBankInfo.
     */
    public boolean isAutoLogin() {
        return model.getSupportCredit();
    }

    public boolean isLoginEnabled() {
        return model.requiresInputCheck();
    }

    public boolean hasSmsCaptcha() {
        return model.getBank().hasSmsCaptcha;
    }

    /**
     * True when neither showBankInfo nor setupLoginTypes could settle on a login type.
     */
    public boolean isNoAccess() {
        return model.getLoginType() == null;
    }

    public boolean isAutoLoginEnabled() {
        return model.requiresInputVerify();
    }

    public String getBankName() {
        return StrUtils.nullToEmpty(model.getBank().bankName);
    }

    public String getPhone() {
        return StrUtils.nullToEmpty(model.getBank().phone);
    }

    public void selectAccess(BACNbkBankAccess access) {
        if (access != null) {
            this.applyAccess(access, access.supportCreditCard);
        }
    }

    /**
     * The forget and open URLs are copied only from a non-null access that supports credit cards;
     * otherwise earlier URLs stay in the model. The tip is always hidden, and the link is shown
     * only when credit is supported and a forget URL exists.
     */
    public void applyAccess(BACNbkBankAccess access, boolean supportCreditCard) {
        if (access != null && access.supportCreditCard) {
            model.setForgetUrl(access.forgetUrl);
            model.setOpenUrl(access.openUrl);
        }
        model.setSupportCredit(supportCreditCard);

        if (supportCreditCard) {
            view.showCreditCardTip(false);
            view.showCreditCardLink(!StrUtils.isEmpty(model.getForgetUrl()));
        } else {
            view.showCreditCardTip(false);
            view.showCreditCardLink(false);
        }
    }

    public String getCreditCardNumber() {
        return model.getForgetUrl();
    }

    /**
     * Keeps what was typed for the current login type, keyed first by access name and then by type
     * number, so switching tabs can restore it; nothing is stored without a login type.
     */
    public void cacheCredentials(String account, String psw) {
        if (model.getLoginType() != null) {
            if (model.getNameSparse(model.getLoginType().accessName) == null) {
                model.putName(model.getLoginType().accessName, new SparseArray<String>());
            }
            model.getNameSparse(model.getLoginType().accessName).append(model.getLoginType().type, account);

            if (model.getHintSparse(model.getLoginType().accessName) == null) {
                model.putHint(model.getLoginType().accessName, new SparseArray<String>());
            }
            model.getHintSparse(model.getLoginType().accessName).append(model.getLoginType().type, psw);
        }
    }

    /**
     * Reads back the values stored by cacheCredentials for the current access name and type,
     * creating empty maps on first use; missing values, or no login type at all, clear both
     * fields.
     */
    public void restoreCachedCredentials() {
        String cacheAccountName = null;
        String cachePassword = null;

        if (model.getLoginType() != null) {
            if (model.getNameCache().get(model.getLoginType().accessName) == null) {
                model.getNameCache().put(model.getLoginType().accessName, new SparseArray<String>());
            }
            if (model.getHintCache().get(model.getLoginType().accessName) == null) {
                model.getHintCache().put(model.getLoginType().accessName, new SparseArray<String>());
            }

            cacheAccountName = (String) ((SparseArray) model.getNameCache().get(model.getLoginType().accessName)).get(model.getLoginType().type);
            cachePassword = (String) ((SparseArray) model.getHintCache().get(model.getLoginType().accessName)).get(model.getLoginType().type);
        }

        view.setAccountName(StrUtils.nullToEmpty(cacheAccountName));
        view.setPassword(StrUtils.nullToEmpty(cachePassword));
    }

    /**
     * Checks in priority order: a confirmed launch with saving on for this bank; otherwise an
     * entry with a stored password; otherwise a bank without SMS captcha. In each case password
     * saving must be on for the bank. Any exception gives false.
     */
    public boolean shouldAutoLogin() {
        try {
            if (model.isConfirmed() && BAACacheHelper.isSavePwd(model.getBankId())) {
                return true;
            } else if (model.getEntry() != null) {
                if (model.getEntry().hasPwd && BAACacheHelper.isSavePwd(model.getBankId())) {
                    return true;
                }
            } else if (model.getBank() != null) {
                if (!model.getBank().hasSmsCaptcha && BAACacheHelper.isSavePwd(model.getBankId())) {
                    return true;
                }
            }
        } catch (Exception e) {
            //ignore
        }

        return false;
    }

    /**
     * Each check runs only while error is still 0 and stores a string resource id, so only the
     * first failure is toasted. For example, a valid account with password "abc" stops at the
     * length check (3 < 4). reLogin skips the account rule.
     */
    public boolean validateInput(boolean reLogin, String inputRule, String accName,
                                 String pwd, boolean isAgreedAgreement) {

        int error = 0;
        if (!reLogin) error = checkInputRule(inputRule, accName);

        /* 验证密码 */
        if (error <= 0) {
            if (TextUtils.isEmpty(pwd)) error = R.string.baa_add_account_password_null;
            else if (pwd.length() < 4) error = R.string.baa_add_account_password_err;
        }

        /* 验证协议 */
        if (error <= 0) {
            if (isAgreedAgreement) error = 0;
            else error = R.string.baa_add_account_consent_no;
        }

        if (error <= 0) {
            return true;
        } else {
            view.showToast(error);
            return false;
        }

    }

    /**
     * The rule comes from the model's input title; "card", "identity" and "mobile" also check the
     * format, and any other rule, including null, only requires a non-empty account. Returns 0
     * when valid, otherwise the message resource id.
     */
    public int checkInputRule(String inputRule, String accName) {
        int error = 0;
        if (StrUtils.equals(inputRule, "card")) {
            if (TextUtils.isEmpty(accName)) error = R.string.baa_add_account_cardnum_null;
            else if (!StrUtils.isBankCard(accName)) error = R.string.baa_add_account_cardnum_prompt;
        } else if (StrUtils.equals(inputRule, "identity")) {
            if (TextUtils.isEmpty(accName)) error = R.string.baa_add_account_id_null;
            else if (!StrUtils.isIdCard(accName)) error = R.string.baa_add_account_id_prompt;
        } else if (StrUtils.equals(inputRule, "mobile")) {
            if (TextUtils.isEmpty(accName)) error = R.string.baa_add_phone_id_null;
            else if (!StrUtils.isPhone(accName)) error = R.string.baa_add_phone_id_prompt;
        } else {
            if (TextUtils.isEmpty(accName)) error = R.string.baa_add_account_name_null;
        }
        return error;
    }

    public void doLogin() {
        view.hideKeyboard();
        view.setErrorMessage(null);
        String inputAccountName;
        String inputPassword;
        boolean savePwd;

        // With an entry, the stored entry name is used and the typed account is ignored.
        inputAccountName = model.getEntry() != null ? model.getEntry().entryName : StrUtils.trim(view.getAccountInput());
        // Password mode 0 takes the typed, trimmed text, empty becoming null; any other mode uses
        // the default label when the entry has a stored password, and the default password
        // otherwise.
        if (view.getPasswordMode() == 0) inputPassword = !StrUtils.isEmpty(view.getPasswordInput()) ? view.getPasswordInput().trim() : null;
        else {
            if (model.getEntry() != null) {
                inputPassword = model.getEntry().hasPwd ? model.getDefaultLabel() : model.getDefaultPassword();
            } else inputPassword = model.getDefaultPassword();
        }
        savePwd = view.isSavePwdChecked();

        // A positive entry id counts as a re-login, which skips the account check in
        // validateInput.
        boolean autoLogin = model.getEntry() != null && model.getEntry().mId > 0;
        boolean inputYes = validateInput(autoLogin, model.getInputTitle(), inputAccountName,
                inputPassword, view.isAgreementChecked());
        if (inputYes) {
            view.showLoginProgress();
            /*与已保存的密码相同时不再上传密码*/
            if (StrUtils.equals(inputPassword, model.getDefaultLabel()) && model.getEntry() != null) {
                inputPassword = null;
            }
            // Ends any earlier login stream before a new one is subscribed below.
            SubscriberHelper.unsubscribe(subscription);
            loginParams = null;
            loginParams = new HashMap<>();

            if (model.getEntry() == null) BAAActionRecord.record(2016);
            // Logs in through the entry only when the entry's input type equals the selected one
            // (login_type "2"); a different tab falls through to a fresh account login (login_type
            // "1").
            if (model.getEntry() != null && model.getEntry().nbkInputType == BAAAccessInputTypeInfoHelper.getType(model.getLoginType())) {
                loginParams.put("login_type","2");
                loginParams.put("access_name", model.getEntry().accessName);
                loginParams.put("input_type", model.getEntry().nbkInputType + "");
                // The input type is saved per bank id before the request, so refreshLoginView
                // reselects it next time even if the login fails.
                BAACacheHelper.saveLastInputType(model.getBankId(), model.getLoginType().type);

                subscription = view.bindLifecycle(bindLoader.loginByEntry(
                        model.getEntry().mId,
                        inputAccountName,
                        inputPassword,
                        savePwd,
                        model.getBank().bankId,
                        model.getBank().bankName,
                        model.getSupportCredit(),
                        model.getLoginType() == null ? null : model.getLoginType().select,
                        model.getKey())).subscribe(createLoginSubscriber());
            } else {
                // The event name embeds tabIndex + 1, e.g. tabIndex 0 gives
                // IMPORT_LOGIN_TAB1_NETBANK.
                PointSDK.trackEventWithParam("IMPORT_LOGIN_TAB" + (tabIndex + 1) + "_NETBANK", model.getBank().bankId + "");
                if (model.getLoginType() == null) {
                    // Without a login type the attempt stops here, after the progress view was
                    // shown and before LOGIN_CLICK is tracked.
                    view.showDataError();
                    return;
                } else {
                    String accessName = model.getLoginType().accessName;
                    int inputType = BAAAccessInputTypeInfoHelper.getType(model.getLoginType());
                    loginParams.put("login_type","1");
                    loginParams.put("access_name", accessName);
                    loginParams.put("input_type", inputType + "");
                    BAACacheHelper.saveLastInputType(model.getBankId(), model.getLoginType().type);

                    subscription = view.bindLifecycle(bindLoader.loginWithAccount(
                            inputType,
                            accessName,
                            inputAccountName,
                            inputPassword,
                            savePwd,
                            model.getBank().bankId,
                            model.getBank().bankName,
                            model.getSupportCredit(),
                            model.getLoginType().select,
                            model.getKey(),
                            model.getSimpleCardId(),
                            model.getLoanProductCode()
                    )).subscribe(createLoginSubscriber());
                }
            }

            PointSDK.trackEventWithParams("LOGIN_CLICK", loginParams);
            // Records the action when shouldAutoLogin holds but the user unchecked saving the
            // password.
            if(shouldAutoLogin()&&!savePwd)BAAActionRecord.record(2020);
        }
    }

    /**
     * Each actuator emission marks the login as done and stores its entry id (-1 when absent),
     * then branches: success, a known executor status that is not abandoned, or anything else,
     * which unsubscribes and cancels. onError and onCompleted only log.
     */
    private Subscriber<BACNbkLoginActuator> createLoginSubscriber() {

        return new Subscriber<BACNbkLoginActuator>() {
            @Override
            public void onCompleted() {
                Log.debug("onCompleted Actuator", "");
            }

            @Override
            public void onError(Throwable e) {
                Log.debug("onError Actuator", e == null ? "" : e.getMessage());
            }

            @Override
            public void onNext(BACNbkLoginActuator bacNbkLoginActuator) {
                handleActuator(bacNbkLoginActuator);
            }

            public void handleActuator(BACNbkLoginActuator actuator) {

                model.setLoginDone(true);
                if (actuator != null) {
                    Log.debug("BAANbkLoginActuator", actuator.toString());
                    model.setSelectedEntryId(actuator.getEntryId() == null ? -1L : actuator.getEntryId());
                }

                // On success, the save-password choice, password and account name are cached per
                // bank id, which feeds refreshLoginView and shouldAutoLogin later.
                if (actuator != null && actuator.getLoginSuccess() != null && actuator.getLoginSuccess()) {
                    SubscriberHelper.unsubscribe(subscription);
                    boolean savePwdChecked = view.isSavePwdChecked();
                    BAACacheHelper.setSavePwd(model.getBankId(), savePwdChecked);
                    BAACacheHelper.savePassword(model.getBankId(), savePwdChecked ? view.getPasswordInput().toString() : "");
                    BAACacheHelper.saveLastAccountName(model.getBankId(), actuator.getAccountName());

                    if (model.getEntry() == null) {
                        PointSDK.trackEventWithParam("VALIDATE_NETBANK_SUCCESS",
                                model.getBank().bankId + "   1");
                        BAAActionRecord.record(2017);
                    } else {
                        PointSDK.trackEventWithParam("VALIDATE_NETBANK_SUCCESS",
                                model.getBank().bankId + "   2");
                    }

                    PointSDK.trackEvent("LOGIN_SUCCESS");
                    CbPointUtil.logEvent("VALIDATE_NETBANK_SUCCESS");

                    view.onLoginSuccess();
                    view.hideLoading();
                    view.dismissDialog();
                    view.hideKeyboard();

                    TDBindNbkBankData fetchData = new TDBindNbkBankData();
                    fetchData.bankId = model.getBankId();
                    fetchData.additionalRequest = model.getKey();
                    // With auto-switch off the screen returns the bank id and additional request
                    // as its result; otherwise the selected entry id is reset to -1, the parse
                    // start time is recorded under the entry id, and the refresh dialog opens.
                    if (!model.getOpenState()) {
                        view.finishWithResult(fetchData);
                    } else {
                        model.setSelectedEntryId(-1L);
                        BAAStatusWarehouse.getInstance().setParseStartTime(String.valueOf(actuator.getEntryId()), System.currentTimeMillis());
                        view.showRefreshDialog(fetchData, actuator.getEntryId(), actuator.getLastInteractionsTime());
                    }
                    return;
                } else if (actuator != null && actuator.getLastExecutorStatus() != null && !actuator.isAbandoned()) {

                    String message = null;
                    switch (actuator.getLastExecutorStatus().status) {
                        // Progress states only update the progress text and return, keeping the
                        // subscription open for the next status.
                        case Login:
                        case LoginProgress:
                            if (actuator.getLastExecutorStatus().result != null) view.setProgressText(actuator.getLastExecutorStatus().result.getMessage());
                            view.dismissDialog();
                            view.showLoginProgress();
                            return;
                        case EstablishingInteractions:
                            if (actuator.getLastExecutorStatus().result != null) message = actuator.getLastExecutorStatus().result.getMessage();
                            if (message == null) message = "正在发送数据...";
                            view.showInteractionInfo(message);
                            return;
                        // Unsubscribes and hands the actuator to the view; the captcha answer goes
                        // back through submitInteraction, which resubscribes this same handler.
                        case WaitInteractions:
                            PointSDK.trackEvent("LOGIN_CAPTCHA");
                            SubscriberHelper.unsubscribe(subscription);
                            view.hideLoading();
                            view.setActuator(actuator);
                            view.showVerification(actuator.getLastLoginVerification(), actuator.getBankName(), "", actuator.getLastExecutorStatus());
                            view.onWaitInteraction();
                            return;
                        // LoginFailure is tracked and then breaks to the failure steps below;
                        // statuses other than the four returning cases skip the switch and reach
                        // the same steps.
                        case LoginFailure:
                            if (loginParams == null) loginParams = new HashMap<>();
                            loginParams.put("bank_id", model.getBankId() + "");
                            if (model.getEntry()!=null)loginParams.put("entry_id", model.getEntry().mId + "");
                            PointSDK.trackEventWithParams("LOGIN_FAIL", loginParams);
                            CbPointUtil.logEvent("VALIDATE_NETBANK_FAILURE");

                            //首次进入登录无entry
                            if (model.getEntry() == null) {
                                PointSDK.trackEventWithParam("VALIDATE_NETBANK_FAILURE",
                                        model.getBankId() + "   1");
                            } else {
                                PointSDK.trackEventWithParam("VALIDATE_NETBANK_FAILURE",
                                        model.getBankId() + "   2");
                            }
                            break;

                    }
                    SubscriberHelper.unsubscribe(subscription);
                    // The actuator is cancelled before the view is reset, so a failed login cannot
                    // send further statuses.
                    bindLoader.cancelActuator(actuator);
                    view.hideLoading();
                    view.onLoginFailed();
                    view.dismissDialog();

                    // With a result, its message is shown through showLoginError; without one, the
                    // error line is cleared.
                    if (actuator.getLastExecutorStatus().result != null) {
                        message = actuator.getLastExecutorStatus().result.getMessage();
                        view.showLoginError(actuator, message);
                    } else {
                        view.setErrorMessage(null);
                    }

                    // error_msg is added after LOGIN_FAIL was tracked, so it stays in loginParams
                    // until doLogin builds a new map.
                    if (loginParams == null) loginParams = new HashMap<>();
                    loginParams.put("error_msg", StrUtils.isEmpty(message) ? "" : message);

                } else {
                    // Covers a null actuator, a missing executor status or an abandoned actuator:
                    // the stream is closed and the loading and dialog views are hidden, with no
                    // failure message.
                    SubscriberHelper.unsubscribe(subscription);
                    if (actuator != null) bindLoader.cancelActuator(actuator);
                    view.hideLoading();
                    view.dismissDialog();
                }
            }
        };
    }

    public long getEntryId(){
       return model.getEntryId();
    }

    /**
     * A null input type is ignored, leaving the current login type and watcher setting unchanged.
     */
    public void selectLoginType(BACNbkAccessInputLoginType inputData, boolean needWatcherText) {
        if (inputData != null) {
            model.setLoginType(inputData);
            view.setNeedWatcherText(needWatcherText);
        }
    }

    public boolean matchesRule(String rule) {
        return StrUtils.equals(model.getInputTitle(), rule);
    }

    public String getAccountHint() {
        return model.getInputPlaceholder();
    }

    public String getPasswordHint() {
        return model.getInputTip();
    }

    /**
     * True when no login type is selected, when it has no access name, or when the helper reports
     * a password title for it.
     */
    public boolean needsAccessName() {
        return model.getLoginType() == null
                || StrUtils.isEmpty(model.getLoginType().accessName)
                || BAAAccessInputTypeInfoHelper.hasPwdTitle(model.getLoginType());
    }

    public String getAccessTitle() {
        return BAAAccessInputTypeInfoHelper.getPwdHint(model.getLoginType());
    }

    public String getAccessSubtitle() {
        return BAAAccessInputTypeInfoHelper.getPwdHint2(model.getLoginType());
    }

    public String getAccessPrompt() {
        return BAAAccessInputTypeInfoHelper.getAccRegex(model.getLoginType());
    }

    public String getAccessTip() {
        return BAAAccessInputTypeInfoHelper.getPwdRegex(model.getLoginType());
    }

    public boolean needCloseLink() {
        return model.getGoLastActivity();
    }

    /**
     * Returns the entry id stored from the last actuator, or -1 after a success with auto-switch
     * on.
     */
    public long getCardId() {
        return model.getSelectedEntryId();
    }

    /**
     * Replaces the current stream with the captcha submission on the same actuator; its statuses
     * pass through createLoginSubscriber again.
     */
    public void submitInteraction(String prompt, BACNbkLoginActuator mActuator) {
        SubscriberHelper.unsubscribe(subscription);
        subscription = view.bindLifecycle(bindLoader.submitCaptcha(mActuator, prompt)).subscribe(createLoginSubscriber());
    }

    /**
     * Ends the captcha step by closing the stream and cancelling the actuator, then resets the
     * view as a failed login and shows the cancel toast.
     */
    public void cancelVerification(BACNbkLoginActuator mActuator){
        SubscriberHelper.unsubscribe(subscription);
        bindLoader.cancelActuator(mActuator);
        view.hideLoading();
        view.onLoginFailed();
        view.dismissDialog();
        view.showToast(R.string.baa_nbk_login_cancel_verification);
    }

    /**
     * A pending entry is dropped first, so only a non-pending entry from a confirmed launch starts
     * doLogin here.
     */
    public void resumeLogin() {
        if (model.isPending()) {
            model.setEntry(null);
        }

        if (model.getEntry() != null && model.isConfirmed()) {
            if (!model.isPending()) this.doLogin();
        }
    }

    /**
     * Reflects the cached bank list's save-password flag; false until that stream delivers a
     * non-null list.
     */
    public boolean isSavePwdSelected(){
        return savePwdSelected;
    }

}
