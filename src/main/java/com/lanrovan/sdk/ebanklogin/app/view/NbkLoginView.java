/*
 * Declares what a login screen must offer so that a caller can drive online-bank login through it.
 * It builds login-type tabs, shows progress, errors, verification prompts and refresh dialogs, and
 * switches fields and links on or off. It reads the account, password and checkbox state back on
 * demand. It also wraps Rx streams so they follow the screen's lifecycle.
 */
package com.lanrovan.sdk.ebanklogin.app.view;

import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkAccessInputLoginType;
import com.lanrovan.sdk.bindcommon.vo.BACExecutorStatus;
import com.lanrovan.sdk.bindcommon.vo.BACLoginVerification;
import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;

import rx.Observable;

public interface NbkLoginView {
   void hideKeyboard();

   void setLoginTypeCount(int tabSize);

   /**
    * isLastButton marks the tab added at the final index, so the screen can treat that tab apart
    * from the others.
    */
   void addLoginTypeTab(int index, BACNbkAccessInputLoginType accessInput, final boolean isLastButton);

   /**
    * Ends the screen and hands back the bound bank data.
    */
   void finishWithResult(TDBindNbkBankData tdBindNbkBankData);

   /**
    * entryId is a boxed Long and may be null, while lastTime is a primitive and always
    * carries a value.
    */
   void showRefreshDialog(TDBindNbkBankData bankData, Long entryId, long lastTime);

   void showVerification(final BACLoginVerification loginVerification, final String bankName, final String card, final BACExecutorStatus executorStatus);

   void setActuator(final BACNbkLoginActuator loginActuator);

   void showLoginError(final BACNbkLoginActuator loginActuator, final String message);

   void setProgressText(final String message);

   void showInteractionInfo(final String message);

   void showLoginTypeSwitch(boolean visible);

   void showInitFailed();

    void showNoAccess(final String err);

    void showLoginTypeTabs(final boolean visible);

    void showLoginProgress();

    void showToast(int stringResId);

    void setBankName(final String bankName);

    void showCreditCardLink(boolean visible);

    void hideLoading();

    void showCreditCardTip(boolean visible);

    void showDataError();

    void setAccountName(final String name);

    void setNeedWatcherText(boolean needWatcherText);

    void onBankInfoLoaded();
    void setPassword(final String password);

    void setAccountEditable(boolean editable);

    void onWaitInteraction();

    void setErrorMessage(final String err);

    void onLoginSuccess();

    void onLoginFailed();

    void dismissDialog();

    /**
     * These getters read the form at the moment they are called, so a caller gets current user
     * input rather than a stored copy.
     */
    String getAccountInput();

    String getPasswordInput();


    /**
     * Returns the password mode as a plain int, whose values are fixed by the implementer.
     */
    int getPasswordMode();

    boolean isAgreementChecked();

    boolean isSavePwdChecked();
    
    /**
     * Returns an Observable of the same element type as the one passed in, so a caller can wrap
     * any stream inline before subscribing.
     */
    public <T> Observable<T> bindLifecycle(final Observable<T> from);
}
