/*
 * Base activity that AccountItemData and AddAccountViewHolder call back into. It holds the item
 * waiting for login and the phone-bind subscription, and it declares hooks for messages, loading,
 * checking progress and opening brokers or banks.
 */
package com.lanrovan.sdk.ebanklogin.app.viewholder;

import com.lanrovan.lib.extension.app.act.BaseActionBarActivity;
import com.lanrovan.sdk.bindcommon.protocol.result.BACUserPhoneBindStateResult;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.ebanklogin.protocol.vo.BAABroker;

import rx.Observable;
import rx.Subscription;

public abstract class ISelectBindAccountActivity extends BaseActionBarActivity {

    /**
     * Set by AccountItemData to the item parked during a logged-out tap, and set back to null on
     * every other path.
     */
    public AccountItemData currentItem;

    /**
     * Holds the latest phone-bind check started by a type 5 item.
     */
    public Subscription subscription;

    public abstract void showMessageRes(int resId);

    public abstract void openBroker(BAABroker broker);

    /**
     * Returning true makes AccountItemData record the open action for the bank.
     */
    public abstract boolean tryOpenBank(BACNbkBank nbkBank);

    public abstract void showLoading();

    public abstract void hideLoading();

    public abstract Observable<BACUserPhoneBindStateResult> getPhoneBindStateObservable();

    public abstract void showCheckingProgress();

    public abstract void hideCheckingProgress();
}
