package com.lanrovan.sdk.ebanklogin.app.view;

import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkAccessInputLoginType;
import com.lanrovan.sdk.bindcommon.vo.BACExecutorStatus;
import com.lanrovan.sdk.bindcommon.vo.BACLoginVerification;
import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;

import rx.Observable;

/**
 * Contract between the login presenter and its screen; implementations receive both string
 * resource ids and raw strings for messages.
 */
public interface NbkLoginView {
   void showProgress();

   void showErrorRes(int stringResId);

   /**
    * brokerName is an int here; isEncrypt travels with the input type to the same call.
    */
   void showLoginInput(int brokerName, BACNbkAccessInputLoginType accessInput,final boolean isEncrypt);

   void showBankData(TDBindNbkBankData tdBindNbkBankData);

   /**
    * accountBalance is a boxed Long and may be null, while timeValue is a primitive and always
    * carries a value.
    */
   void showBankDataWithTime(TDBindNbkBankData bankData, Long accountBalance, long timeValue);

   void showVerificationResult(final BACLoginVerification loginVerification, final String currentBalance, final String updateTime, final BACExecutorStatus executorStatus);

   void showLoginActuator(final BACNbkLoginActuator loginActuator);

   void showLoginActuatorMessage(final BACNbkLoginActuator loginActuator,final String message);

   void showMessage(final String message);

   void setProgressVisible(boolean visible);

   void hideProgress();

    void showAccountError(final String err);

    void setSubmitEnabled(final boolean enabled);

    void clearInputs();

    void showInputHint(int dynamicKeyboardHint);

    void showPasswordError(final String s);

    void setPasswordVisible(boolean visible);

    void showSmsCodeInput();

    void showSmsError(final String err);

    void setSmsEnabled(boolean b);

    void resetSmsCode();

    void showTokenError(final String err);

    void setTokenEnabled(boolean b);

    void showNextStep();
    void showNextStepError(final String err);

    void setNextEnabled(boolean b);

    void finishLogin();

    void showLoginError(final String err);

    void onLoginSuccess();

    void onLoginFailure();

    void dismissDialog();

    String getAccountNumber();

    String getPassword();


    int getLoginType();

    boolean isSmsRequired();

    boolean isTokenRequired();
    
    /**
     * Takes and returns an Observable of the same element type, so the view can add operators
     * without changing what subscribers receive.
     */
    public <T> Observable<T> bindLifecycle(final Observable<T> from);
}
