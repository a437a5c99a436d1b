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
    private HashMap<String, String> loginParams;
    private int inputTypeIndex = 0;
    private int tabIndex;//当前标签页的索引
    private BAABindLoader bindLoader;
    private boolean savePwdSelected = false;

    private NbkLoginView view;
    private NbkLoginModel model;

    private Subscription subscription;

    public NbkLoginPresenter(NbkLoginView view, NbkLoginModel model) {
        this.view = view;
        this.model = model;
        bindLoader = LoadManager.getInstance().getLoader(BAABindLoader.class);
    }

    public boolean checkModelReady() {
        if (!model.isValid()) {
            view.showInitFailed();
            return false;
        }
        return true;
    }

    public void initFromIntent(Intent intent) {
        Bundle bundle = intent.getExtras();

        TDBindNbkBankData tdBindNbkBankData = bundle.getParcelable("_eKLinkData_");
        if (tdBindNbkBankData != null) {
            model.setLastActivity(tdBindNbkBankData.lastActivity);

            model.setEntryId(tdBindNbkBankData.entry == null ? 0L : tdBindNbkBankData.entry.id);
            TDNbkBank tdNbkBank = tdBindNbkBankData.bank;
            if (tdNbkBank != null) {
                tdBindNbkBankData.bankId = tdNbkBank.bankId;
            }
            model.setAutoSwitch(tdBindNbkBankData.autoSwitch == null || tdBindNbkBankData.autoSwitch);
            model.setAdditionalRequest(tdBindNbkBankData.additionalRequest);
            model.setBankId(tdBindNbkBankData.bankId);
        } else {
            model.setLastActivity(bundle.getBoolean("last_activity_key", false));
            model.setBankId(bundle.getLong("bankId"));
            model.setEntryId(bundle.getLong("entryId"));
            model.setAutoSwitch(bundle.getBoolean("auto_switch_key", false));
            model.setAdditionalRequest(bundle.getString("additional_request_key"));
            model.setShowAllLoginTab(bundle.getBoolean("show_all_login_tab"));
            model.setErrorMsg(bundle.getString("error_msg"));
            model.setShowImportEmailBtn(bundle.getBoolean("show_import_email_btn"));
            model.setDoAutoLoginEntry(bundle.getBoolean("do_auto_login_entry"));
            model.setSimpleCardId(bundle.getLong("simple_card_id"));
            model.setLoanProductCode(bundle.getString("loanProductCode"));
        }
    }


    public boolean checkBankMissing() {
        if ((model.getBankId() <= 0 && model.getEntryId() <= 0)) {
            view.showDataError();
            return true;
        }
        return false;
    }

    public void loadBankInfo() {
        view.bindLifecycle(BAALoadUtils.loadBankList()).subscribe(new BACSimpleSubscriber() {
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
            view.bindLifecycle(BAALoadUtils.loadEntry(model.getEntryId(), model.isUpdateEntry()))
                    .subscribe(new BACSimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleEntry((BACNbkEntry) o);
                        }

                        public void handleEntry(BACNbkEntry entry) {
                            super.onNext(entry);
                            view.hideLoading();
                            if (entry == null) {
                                loadBankById();
                            } else {
                                long bankId = entry.nbkBank != null ? entry.nbkBank.bankId : 0;
                                model.setBankId(bankId);
                                model.setEntry(entry);
                                model.setNeedBestInputType(false);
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
        view.bindLifecycle(BAALoadUtils.loadBank(model.getBankId()))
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
                        handleBank(null);
                    }
                });
    }

    public void showBankInfo(BACNbkBank bank) {
        if (bank == null) {
            view.showDataError();
        } else {
            model.setBank(bank);
            // 从上一个 Activity 带过来何种 accessName+inputType 的账户信息
            if (model.getEntry() != null) {
                model.setInputLoginType((BACNbkAccessInputLoginType)null);

                if (StrUtils.isEmpty((CharSequence) model.getEntry().accessName)) {
                    // 如果 accessName 为空, 则根据 bank 重新指定需要带过来的 accessName 和 inputType
                    if (StrongUtils.isEmpty(model.getBank().loginTypes)) {
                        view.showDataError();
                        return;
                    }

                    for (BACNbkBankLoginType tInputData : model.getBank().loginTypes) {
                        if (tInputData != null && tInputData.type == model.getEntry().nbkInputType) {
                            model.setInputLoginType(BAALink.toAccessInputLoginType(tInputData));
                            model.setSupportCreditCard(false);
                            break;
                        }
                    }
                } else {
                    // 如果 accessName 不为空, 则去 bank 中找到对应的 accessName 与 inputType
                    String entryAccessName = model.getEntry().accessName;
                    for (BACNbkBankAccess tAccess : model.getBank().bankAccess) {
                        if (tAccess == null || !tAccess.isAvailable || StrongUtils.isEmpty(tAccess.accessInputLoginTypes)
                                || !entryAccessName.equals(tAccess.accessName)) {
                            continue;
                        }

                        model.setAccess(tAccess);
                        model.setSupportCreditCard(tAccess.supportCreditCard);
                        for (BACNbkAccessInputLoginType tInputData : tAccess.accessInputLoginTypes) {
                            if (tInputData != null && tInputData.isAvailable && model.getEntry().nbkInputType == tInputData.type) {
                                model.setInputLoginType(tInputData);
                            }
                        }
                    }
                }

                // 找不到对应的输入类型时清除 entry
                if (model.getInputLoginType() == null) {
                    model.setEntry((BACNbkEntry)null);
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
            if (!model.isUpdateEntry()) {
                this.applyAccess(model.getAccess(), model.isSupportCreditCard());

                view.showLoginTypeTabs(false);
                view.setNeedWatcherText(false);

                view.setAccountName(model.getEntry().entryName);

                if (model.isNeedBestInputType()) {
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
                view.setPassword((model.getEntry().hasPwd && BAACacheHelper.isSavePwd(model.getBankId())) ? model.getEntryPassword() : "");
                //优先显示传入的错误信息
                view.setErrorMessage(StrUtils.isEmpty((CharSequence) model.getErrorMsg()) ? model.getEntry().errMsg : model.getErrorMsg());
                view.setAccountEditable(false);
            } else {
                view.setErrorMessage(StrUtils.isEmpty((CharSequence) model.getErrorMsg()) ? model.getEntry().errMsg : model.getErrorMsg());

                this.applyAccess(model.getAccess(), model.isSupportCreditCard());

                int index = BAANbkInputTypeInfoHelper.getInputTypeIndex(model.getEntry());
                if (index <= -1) {
                    view.showDataError();
                } else {
                    this.inputTypeIndex = index;
                }
                setupLoginTypes(BAANbkInputTypeInfoHelper.getInputLoginTypes(model.getEntry()));

                view.setAccountName(model.getEntry().entryName);
                view.setPassword((model.getEntry().hasPwd && BAACacheHelper.isSavePwd(model.getBankId())) ? model.getEntryPassword() : "");
                view.setAccountEditable(true);
            }
        } else {
            this.filterCreditCardAccess();
            this.selectAccess(model.getBank().bankAccess.get(0));

            int index = BAANbkInputTypeInfoHelper.indexOfInputType(model.getBank().bankAccess.get(0).accessInputLoginTypes, BAACacheHelper.getLastInputType(model.getBankId()));
            if (index <= -1) {
                this.inputTypeIndex = 0;
            } else {
                this.inputTypeIndex = index;
            }
            setupLoginTypes(model.getBank().bankAccess.get(0).accessInputLoginTypes);

            view.setAccountName(BAACacheHelper.getLastAccountName(model.getBankId()));//用户上次输入用户名
            view.setPassword(BAACacheHelper.isSavePwd(model.getBankId()) ? BAACacheHelper.getSavedPassword(model.getBankId()) : "");//用户上次输入密码
            view.setAccountEditable(model.isAccountEditable());
        }

        if (SDKManager.getInstance().getPlatform() == 141) {//该平台不显示记住的密码
            view.setPassword("");
        }
    }

    public void setupLoginTypes(List<BACNbkAccessInputLoginType> accessInputLoginTypes) {
        for (int i = 0; i < accessInputLoginTypes.size(); i++) {
            if (accessInputLoginTypes.size() >= 3 && i == 1) {
                view.addLoginTypeTab(i, accessInputLoginTypes.get(i), true);
            } else {
                view.addLoginTypeTab(i, accessInputLoginTypes.get(i), false);
            }

            if (i == this.inputTypeIndex) model.setInputLoginType(accessInputLoginTypes.get(this.inputTypeIndex));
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
        if (StrongUtils.isEmpty(model.getBank().bankAccess)) {
            view.showNoAccess("");
        }else if(model.isOnlyCreditCard())
        {
            for (int i = 0; i < model.getBank().bankAccess.size(); i++) {
                BACNbkBankAccess access = model.getBank().bankAccess.get(i);
                if (!access.supportCreditCard) {
                    model.getBank().bankAccess.remove(i);
                    i--;
                }
            }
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

    public boolean isAutoLogin() {
        return model.isSupportCreditCard();
    }

    public boolean isLoginEnabled() {
        return model.isLoginEnabled();
    }

    public boolean hasSmsCaptcha() {
        return model.getBank().hasSmsCaptcha;
    }

    public boolean isNoAccess() {
        return model.getInputLoginType() == null;
    }

    public boolean isAutoLoginEnabled() {
        return model.isAutoLoginEnabled();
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

    public void applyAccess(BACNbkBankAccess access, boolean supportCreditCard) {
        if (access != null && access.supportCreditCard) {
            model.setForgetUrl(access.forgetUrl);
            model.setOpenUrl(access.openUrl);
        }
        model.setSupportCreditCard(supportCreditCard);

        if (supportCreditCard) {
            view.showCreditCardTip(false);
            view.showCreditCardLink(!StrUtils.isEmpty((CharSequence) model.getCreditCardUrl()));
        } else {
            view.showCreditCardTip(false);
            view.showCreditCardLink(false);
        }
    }

    public String getCreditCardNumber() {
        return model.getCreditCardUrl();
    }

    public void cacheCredentials(String account, String psw) {
        if (model.getInputLoginType() != null) {
            if (model.getAccountCache(model.getInputLoginType().accessName) == null) {
                model.putAccountCache(model.getInputLoginType().accessName, new SparseArray<String>());
            }
            model.getAccountCache(model.getInputLoginType().accessName).append(model.getInputLoginType().type, account);

            if (model.getPasswordCache(model.getInputLoginType().accessName) == null) {
                model.putPasswordCache(model.getInputLoginType().accessName, new SparseArray<String>());
            }
            model.getPasswordCache(model.getInputLoginType().accessName).append(model.getInputLoginType().type, psw);
        }
    }

    public void restoreCachedCredentials() {
        String cacheAccountName = null;
        String cachePassword = null;

        if (model.getInputLoginType() != null) {
            if (model.getAccountCacheMap().get(model.getInputLoginType().accessName) == null) {
                model.getAccountCacheMap().put(model.getInputLoginType().accessName, new SparseArray<String>());
            }
            if (model.getPasswordCacheMap().get(model.getInputLoginType().accessName) == null) {
                model.getPasswordCacheMap().put(model.getInputLoginType().accessName, new SparseArray<String>());
            }

            cacheAccountName = (String) ((SparseArray) model.getAccountCacheMap().get(model.getInputLoginType().accessName)).get(model.getInputLoginType().type);
            cachePassword = (String) ((SparseArray) model.getPasswordCacheMap().get(model.getInputLoginType().accessName)).get(model.getInputLoginType().type);
        }

        view.setAccountName(StrUtils.nullToEmpty(cacheAccountName));
        view.setPassword(StrUtils.nullToEmpty(cachePassword));
    }

    public boolean shouldAutoLogin() {
        try {
            if (model.isQuickLogin() && BAACacheHelper.isSavePwd(model.getBankId())) {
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

    public int checkInputRule(String inputRule, String accName) {
        int error = 0;
        if (StrUtils.equals(inputRule, "card")) {
            if (TextUtils.isEmpty(accName)) error = R.string.baa_add_account_cardnum_null;
            else if (!StrUtils.isBankCardNumber(accName)) error = R.string.baa_add_account_cardnum_prompt;
        } else if (StrUtils.equals(inputRule, "identity")) {
            if (TextUtils.isEmpty(accName)) error = R.string.baa_add_account_id_null;
            else if (!StrUtils.isIdCardNumber(accName)) error = R.string.baa_add_account_id_prompt;
        } else if (StrUtils.equals(inputRule, "mobile")) {
            if (TextUtils.isEmpty(accName)) error = R.string.baa_add_phone_id_null;
            else if (!StrUtils.isMobileNumber(accName)) error = R.string.baa_add_phone_id_prompt;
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

        inputAccountName = model.getEntry() != null ? model.getEntry().entryName : StrUtils.trim(view.getAccountInput());
        if (view.getPasswordMode() == 0) inputPassword = !StrUtils.isEmpty((CharSequence) view.getPasswordInput()) ? view.getPasswordInput().trim() : null;
        else {
            if (model.getEntry() != null) {
                inputPassword = model.getEntry().hasPwd ? model.getEntryPassword() : model.getDefaultPassword();
            } else inputPassword = model.getDefaultPassword();
        }
        savePwd = view.isSavePwdChecked();

        boolean autoLogin = model.getEntry() != null && model.getEntry().mId > 0;
        boolean inputYes = validateInput(autoLogin, model.getInputRule(), inputAccountName,
                inputPassword, view.isAgreementChecked());
        if (inputYes) {
            view.showLoginProgress();
            /*与已保存的密码相同时不再上传密码*/
            if (StrUtils.equals(inputPassword, model.getEntryPassword()) && model.getEntry() != null) {
                inputPassword = null;
            }
            SubscriberHelper.unsubscribe(subscription);
            loginParams = null;
            loginParams = new HashMap<>();

            if (model.getEntry() == null) BAAActionRecord.record(2016);
            if (model.getEntry() != null && model.getEntry().nbkInputType == BAAAccessInputTypeInfoHelper.getInputType(model.getInputLoginType())) {
                loginParams.put("login_type","2");
                loginParams.put("access_name", model.getEntry().accessName);
                loginParams.put("input_type", model.getEntry().nbkInputType + "");
                BAACacheHelper.saveLastInputType(model.getBankId(), model.getInputLoginType().type);

                subscription = view.bindLifecycle(bindLoader.loginWithEntry(
                        model.getEntry().mId,
                        inputAccountName,
                        inputPassword,
                        true,
                        model.getBank().bankId,
                        model.getBank().bankName,
                        model.isSupportCreditCard(),
                        model.getInputLoginType() == null ? null : model.getInputLoginType().select,
                        model.getAdditionalRequest())).subscribe(createLoginSubscriber());
            } else {
                PointSDK.trackEventWithParam("IMPORT_LOGIN_TAB" + (tabIndex + 1) + "_NETBANK", model.getBank().bankId + "");
                if (model.getInputLoginType() == null) {
                    view.showDataError();
                    return;
                } else {
                    String accessName = model.getInputLoginType().accessName;
                    int inputType = BAAAccessInputTypeInfoHelper.getInputType(model.getInputLoginType());
                    loginParams.put("login_type","1");
                    loginParams.put("access_name", accessName);
                    loginParams.put("input_type", inputType + "");
                    BAACacheHelper.saveLastInputType(model.getBankId(), model.getInputLoginType().type);

                    subscription = view.bindLifecycle(bindLoader.login(
                            inputType,
                            accessName,
                            inputAccountName,
                            inputPassword,
                            true,
                            model.getBank().bankId,
                            model.getBank().bankName,
                            model.isSupportCreditCard(),
                            model.getInputLoginType().select,
                            model.getAdditionalRequest(),
                            model.getSimpleCardId(),
                            model.getLoanProductCode()
                    )).subscribe(createLoginSubscriber());
                }
            }

            PointSDK.trackEventWithParams("LOGIN_CLICK", loginParams);
            if(shouldAutoLogin()&&!savePwd)BAAActionRecord.record(2020);
        }
    }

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

                model.setLoginStarted(true);
                if (actuator != null) {
                    Log.debug("BAANbkLoginActuator", actuator.toString());
                    model.setLoginEntryId(actuator.getEntryId() == null ? -1L : actuator.getEntryId());
                }

                if (actuator != null && actuator.isSuccess() != null && actuator.isSuccess()) {
                    SubscriberHelper.unsubscribe(subscription);
                    boolean savePwdChecked = view.isSavePwdChecked();
                    BAACacheHelper.setSavePwd(model.getBankId(), savePwdChecked);
                    BAACacheHelper.savePassword(model.getBankId(), savePwdChecked ? view.getPasswordInput().toString() : "");
                    BAACacheHelper.saveToken(model.getBankId(), actuator.getToken());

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
                    fetchData.additionalRequest = model.getAdditionalRequest();
                    if (!model.isRefreshAfterLogin()) {
                        view.finishWithResult(fetchData);
                    } else {
                        model.setLoginEntryId(-1L);
                        BAAStatusWarehouse.getInstance().putRefreshTime(String.valueOf(actuator.getEntryId()), System.currentTimeMillis());
                        view.showRefreshDialog(fetchData, actuator.getEntryId(), actuator.getRefreshInfo());
                    }
                    return;
                } else if (actuator != null && actuator.getStatus() != null && !actuator.isCanceled()) {

                    String message = null;
                    switch (actuator.getStatus().state) {
                        case Login:
                        case LoginProgress:
                            if (actuator.getStatus().info != null) view.setProgressText(actuator.getStatus().info.getMessage());
                            view.dismissDialog();
                            view.showLoginProgress();
                            return;
                        case EstablishingInteractions:
                            if (actuator.getStatus().info != null) message = actuator.getStatus().info.getMessage();
                            if (message == null) message = "正在发送数据...";
                            view.showInteractionInfo(message);
                            return;
                        case WaitInteractions:
                            PointSDK.trackEvent("LOGIN_CAPTCHA");
                            SubscriberHelper.unsubscribe(subscription);
                            view.hideLoading();
                            view.setActuator(actuator);
                            view.showVerification(actuator.getInteractionType(), actuator.getInteractions(), "", actuator.getStatus());
                            view.onWaitInteraction();
                            return;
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
                    bindLoader.cancel(actuator);
                    view.hideLoading();
                    view.onLoginFailed();
                    view.dismissDialog();

                    if (actuator.getStatus().info != null) {
                        message = actuator.getStatus().info.getMessage();
                        view.showLoginError(actuator, message);
                    } else {
                        view.setErrorMessage(null);
                    }

                    if (loginParams == null) loginParams = new HashMap<>();
                    loginParams.put("error_msg", StrUtils.isEmpty((CharSequence) message) ? "" : message);

                } else {
                    SubscriberHelper.unsubscribe(subscription);
                    if (actuator != null) bindLoader.cancel(actuator);
                    view.hideLoading();
                    view.dismissDialog();
                }
            }
        };
    }

    public long getEntryId(){
       return model.getEntryId();
    }

    public void selectLoginType(BACNbkAccessInputLoginType inputData, boolean needWatcherText) {
        if (inputData != null) {
            model.setInputLoginType(inputData);
            view.setNeedWatcherText(needWatcherText);
        }
    }

    public boolean matchesRule(String rule) {
        return StrUtils.equals(model.getInputRule(), rule);
    }

    public String getAccountHint() {
        return model.getAccountHint();
    }

    public String getPasswordHint() {
        return model.getPasswordHint();
    }

    public boolean needsAccessName() {
        return model.getInputLoginType() == null
                || StrUtils.isEmpty((CharSequence) model.getInputLoginType().accessName)
                || BAAAccessInputTypeInfoHelper.isSimpleInput(model.getInputLoginType());
    }

    public String getAccessTitle() {
        return BAAAccessInputTypeInfoHelper.getTitle(model.getInputLoginType());
    }

    public String getAccessSubtitle() {
        return BAAAccessInputTypeInfoHelper.getSubtitle(model.getInputLoginType());
    }

    public String getAccessPrompt() {
        return BAAAccessInputTypeInfoHelper.getPrompt(model.getInputLoginType());
    }

    public String getAccessTip() {
        return BAAAccessInputTypeInfoHelper.getTip(model.getInputLoginType());
    }

    public boolean isRememberPwd() {
        return model.isRememberPwd();
    }

    public long getCardId() {
        return model.getCardId();
    }

    public void submitInteraction(String prompt, BACNbkLoginActuator mActuator) {
        SubscriberHelper.unsubscribe(subscription);
        subscription = view.bindLifecycle(bindLoader.submitInteraction(mActuator, prompt)).subscribe(createLoginSubscriber());
    }

    public void cancelVerification(BACNbkLoginActuator mActuator){
        SubscriberHelper.unsubscribe(subscription);
        bindLoader.cancel(mActuator);
        view.hideLoading();
        view.onLoginFailed();
        view.dismissDialog();
        view.showToast(R.string.baa_nbk_login_cancel_verification);
    }

    public void resumeLogin() {
        if (model.isNeedBestInputType()) {
            model.setEntry((BACNbkEntry)null);
        }

        if (model.getEntry() != null && model.isAutoLoginEntry()) {
            if (!model.isNeedBestInputType()) this.doLogin();
        }
    }

    public boolean isSavePwdSelected(){
        return savePwdSelected;
    }

}
