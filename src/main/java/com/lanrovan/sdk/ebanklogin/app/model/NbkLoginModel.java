/*
 * Holds the state of one online-bank login flow: ids, the chosen bank, entry and login type, URLs,
 * messages, status flags and two string caches. It is mostly plain getters and setters. The input
 * title, placeholder, tip and check rules are not stored; they are derived on each call from the
 * current login type through BAAAccessInputTypeInfoHelper, so setLoginType must come first. SDK
 * readiness and the login state are read from BAASDK rather than stored here.
 */
package com.lanrovan.sdk.ebanklogin.app.model;

import android.util.SparseArray;

import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkAccessInputLoginType;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBankAccess;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.utils.BAAAccessInputTypeInfoHelper;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class NbkLoginModel {

    private String key;
    /**
     * Both ids start at 0, while selectedEntryId starts at -1.
     */
    private long bankId = 0;
    private long entryId = 0;
    private boolean goLastActivity;
    /**
     * A boxed Boolean, so getOpenState returns null until setOpenState is called, and a caller
     * must check for that before unboxing.
     */
    private Boolean openState;
    private BACNbkBank bank;
    private BACNbkEntry entry;
    private String loanProductCode;
    private BACNbkAccessInputLoginType loginType;
    private BACNbkBankAccess bankAccess;
    /**
     * Caches keyed by string, each holding index-to-text pairs. Callers fill them through putHint
     * and putName.
     */
    private HashMap<String, SparseArray<String>> hintCache;
    private HashMap<String, SparseArray<String>> nameCache;
    private boolean supportCredit;
    private String forgetUrl;
    private String openUrl;
    private String message;
    private boolean pending = false;
    private boolean showTip = false;
    private boolean confirmed = false;
    /**
     * Atomic, so a flag set on one thread is seen by reads on another without extra locking.
     */
    private AtomicBoolean loginDone = new AtomicBoolean(false);
    /**
     * Starts at -1, unlike the other ids.
     */
    private long selectedEntryId = -1;
    private long simpleCardId = 0;
    private boolean completeWithoutConfirm = false;

    public long getSimpleCardId() {
        return simpleCardId;
    }

    public void setSimpleCardId(long simpleCardId) {
        this.simpleCardId = simpleCardId;
    }

    public boolean getCompleteWithoutConfirm() {
        return completeWithoutConfirm;
    }

    public void setCompleteWithoutConfirm(boolean complete_without_confirm) {
        this.completeWithoutConfirm = complete_without_confirm;
    }

    public boolean isSdkReady() {
        return BAASDK.isReady();
    }

    public NbkLoginModel() {
        hintCache = new HashMap<>();
        nameCache = new HashMap<>();

    }

    public void setGoLastActivity(boolean isGoLastActivity) {
        goLastActivity = isGoLastActivity;
    }

    public void setEntryId(long entryId) {
        this.entryId = entryId;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setOpenState(boolean isOpen) {
        this.openState = isOpen;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getBankId() {
        return bankId;
    }

    public long getEntryId() {
        return entryId;
    }

    public boolean getGoLastActivity() {
        return goLastActivity;
    }

    public Boolean getOpenState() {
        return openState;
    }

    public String getKey() {
        return key;
    }

    public void setBank(BACNbkBank info) {
        this.bank = info;
    }

    public BACNbkBank getBank() {
        return bank;
    }

    public void setEntry(BACNbkEntry entry) {
        this.entry = entry;
    }

    public BACNbkEntry getEntry() {
        return entry;
    }

    public void setLoginType(BACNbkAccessInputLoginType info) {
        this.loginType = info;
    }

    public BACNbkAccessInputLoginType getLoginType() {
        return loginType;
    }

    public void setBankAccess(BACNbkBankAccess info) {
        this.bankAccess = info;
    }

    public BACNbkBankAccess getBankAccess() {
        return bankAccess;
    }

    public void setSupportCredit(boolean isSupportCredit) {
        supportCredit = isSupportCredit;
    }

    public boolean getSupportCredit() {
        return supportCredit;
    }

    /**
     * Returns a fixed label literal that does not depend on the model's state.
     */
    public String getDefaultLabel() {

        return "我是查询密码";

    }

    /**
     * Returns a fixed literal that does not depend on the model's state.
     */
    public String getDefaultPassword() {

        return "123456";
    }


    /**
     * Rebuilds the map if it is null, so callers always get a non-null map to read or write.
     */
    public HashMap<String, SparseArray<String>> getHintCache() {
        if (hintCache == null) {
            hintCache = new HashMap<>();
        }
        return hintCache;
    }

    public HashMap<String, SparseArray<String>> getNameCache() {
        if (nameCache == null) {
            nameCache = new HashMap<>();
        }
        return nameCache;
    }

    public void setLoginDone(boolean done) {
        loginDone.set(done);
    }

    public boolean isLoginDone() {
        return loginDone.get();
    }

    public void setSelectedEntryId(long selectedEntryId) {
        this.selectedEntryId = selectedEntryId;
    }

    public long getSelectedEntryId() {
        return selectedEntryId;
    }

    public boolean hasSdkLogin() {
        // Reads the current SDK user, not a field of this model.
        return BAASDK.getUserInfo().isLoggedIn();
    }

    /**
     * Derived from the current login type on each call. The helper receives null if no type has
     * been set yet.
     */
    public boolean requiresInputCheck() {
        return BAAAccessInputTypeInfoHelper.hasPwdTitle(getLoginType());
    }

    public boolean requiresInputVerify() {
        return BAAAccessInputTypeInfoHelper.isQueryPwdHint(getLoginType());
    }

    /**
     * Returns null when nothing has been cached for the key.
     */
    public SparseArray<String> getHintSparse(String key) {
        return getHintCache().get(key);
    }

    public void putHint(String key, SparseArray<String> value) {
        getHintCache().put(key, value);
    }

    public SparseArray<String> getNameSparse(String key) {
        return getNameCache().get(key);
    }

    public void putName(String key, SparseArray<String> value) {
        getNameCache().put(key, value);
    }

    /**
     * The title comes from the helper's getParseRule, the placeholder from getAccHint and the tip
     * from getAccHint2, all on the current login type.
     */
    public String getInputTitle() {
        return BAAAccessInputTypeInfoHelper.getParseRule(getLoginType());
    }

    public String getInputPlaceholder() {
        return BAAAccessInputTypeInfoHelper.getAccHint(getLoginType());
    }

    public String getInputTip() {
        return BAAAccessInputTypeInfoHelper.getAccHint2(getLoginType());
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public boolean isPending() {
        return pending;
    }

    public void setMessage(String msg) {
        message = msg;
    }

    public String getMessage() {
        return message;
    }

    public void setShowTip(boolean show) {
        this.showTip = show;
    }

    public boolean isShowTip() {
        return showTip;
    }

    public void setForgetUrl(String forgetUrl) {
        this.forgetUrl = forgetUrl;
    }

    public String getForgetUrl() {
        return forgetUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }


    public String getLoanProductCode() {
        return loanProductCode;
    }

    public void setLoanProductCode(String loanProductCode) {
        this.loanProductCode = loanProductCode;
    }
}
