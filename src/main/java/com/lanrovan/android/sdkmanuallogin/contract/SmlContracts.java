package com.lanrovan.android.sdkmanuallogin.contract;

import com.lanrovan.android.sdkmanuallogin.entity.SmlModifyData;

import java.util.Timer;

/**
 * 授权协议，V层
 */
public class SmlContracts {
    /**
     * Callbacks the view implements. setTimer passes the Timer itself, so the view can
     * cancel it; the Boolean and Long parameters are boxed and so can be null.
     */
    public interface View {
        /**
         * Shows the dialog saying the card number is not a card of the named bank.
         */
        void showBankMismatch(String bankName);

        /**
         *  显示消息
         * @param message
         */
        void showMessage(String message);

        /**
         * Hands over the timer of the card number lookup, so the view can cancel it.
         * @param timer
         */
        void setTimer(Timer timer);

        /**
         * Shows the bank that the card number lookup found, with its icon.
         * @param bankName
         * @param bankId
         */
        void showFoundBank(String bankName, Long bankId);

        /**
         * Reports success to the listener and closes the page with RESULT_OK, after a save.
         */
        void finishAfterSave();

        /**
         * Reports success to the listener and closes the page with result code 258, after a delete.
         */
        void finishAfterDelete();

        /**
         * 是否按键可以点击
         */
        void setButtonEnabled(Boolean enabled);

        /**
         * 显示消息
         */
        void showMessage(int msgId);

        /**
         * 提交数据
         * @param data
         */
        void showModifyData(SmlModifyData data);
    }
}
