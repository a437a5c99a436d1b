/*
 * Holds one tappable entry of the bind-account list and decides what a tap does. execute first
 * checks whether the user is logged in. When the user is logged out, the entry either parks itself
 * on the activity while login is pending or shows a login prompt. When the user is logged in, it
 * dispatches on type: binding email, opening a broker or bank, or running a phone-bind check
 * before opening a broker. All effects go through the shared ISelectBindAccountActivity, whose
 * currentItem and subscription fields this class writes.
 */
package com.lanrovan.sdk.ebanklogin.app.viewholder;

import com.sdkebanklogin.R;
import com.trello.rxlifecycle.ActivityEvent;
import com.lanrovan.sdk.bindcommon.protocol.result.BACUserPhoneBindStateResult;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.bindcommon.utils.BACSimpleSubscriber;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.config.BAAActionRecord;
import com.lanrovan.sdk.ebanklogin.config.BAALink;
import com.lanrovan.sdk.ebanklogin.protocol.vo.BAABroker;

public class AccountItemData {

    /**
     * Chooses how a logged-out execute reacts: true parks this item and shows loading, false gives
     * up with a login prompt. execute clears it, so a second logged-out call shows the prompt.
     */
    public boolean pendingLogin = true;

    private ISelectBindAccountActivity activity;

    /**
     * Starts as the state passed in and is replaced by each result of a type 5 phone-bind check.
     */
    private BACUserPhoneBindStateResult lastPhoneBindState;

    // 0 mail, 2 broker, 3 bank, 4 provident fund, 5 broker after a phone-bind check
    private int type;

    private BACNbkBank bank;

    private BAABroker broker;


    /**
     * This constructor leaves type at 0, so an item built with it alone acts as the mail entry.
     */
    AccountItemData(ISelectBindAccountActivity activity, BACUserPhoneBindStateResult lastUserPhoneBindStateResult) {
        this.activity = activity;
        lastPhoneBindState = lastUserPhoneBindStateResult;
    }

    AccountItemData(ISelectBindAccountActivity activity, BACUserPhoneBindStateResult lastUserPhoneBindStateResult, int type) {
        this(activity, lastUserPhoneBindStateResult);
        this.type = type;
    }

    AccountItemData(ISelectBindAccountActivity activity, BACUserPhoneBindStateResult lastUserPhoneBindStateResult, BACNbkBank bank, int type) {
        this(activity, lastUserPhoneBindStateResult, type);
        this.bank = bank;
    }

    public AccountItemData(ISelectBindAccountActivity activity, BACUserPhoneBindStateResult lastUserPhoneBindStateResult, BAABroker broker, int type) {
        this(activity, lastUserPhoneBindStateResult, type);
        this.broker = broker;
    }

    /**
     * The activity's currentItem holds this item only while a logged-out first tap waits; every
     * other path sets it to null. A type outside 0, 2, 3, 4 and 5 does nothing once the user is
     * logged in.
     */
    public void execute() {
        if (!BAASDK.getUserInfo().isLoggedIn()) {
            // A first logged-out tap stores this item on the activity and shows loading.
            if (pendingLogin) {
                activity.currentItem = this;
                pendingLogin = false;
                activity.showLoading();
            }
            else {
                // A repeat call while still logged out drops the parked item and asks the user to
                // log in.
                activity.currentItem = null;
                activity.showMessageRes(R.string.baa_please_login);
            }
        }
        else {
            activity.currentItem = null;
            if (type == 0) {
                BAALink.openBindEmail(activity);
            }
            else if (type == 4) {
                // The provident fund entry only hides loading here and opens nothing.
                activity.hideLoading();
            }
            else if (type == 2) {
                activity.openBroker(broker);
            }
            else if (type == 3) {
                // The action is recorded with the bank id only when the activity reports that the
                // bank opened.
                if (bank != null && activity.tryOpenBank(bank)) {
                    BAAActionRecord.recordWithData(2012, bank.bankId);
                }
            }
            else if (type == 5) {
                // The subscription is stored on the activity and limited to the activity's DESTROY
                // event, so a result arriving later is not delivered.
                activity.subscription = activity.getPhoneBindStateObservable()
                        .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new BACSimpleSubscriber() {
                            @Override
                            public void onNext(Object obj) {
                                BACUserPhoneBindStateResult checkUserPhoneBindResult = (BACUserPhoneBindStateResult) obj;
                                handleBindState(checkUserPhoneBindResult);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // On error the checking progress is hidden and nothing else
                                // happens: no broker opens and no message appears.
                                activity.hideCheckingProgress();
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                                // Progress is shown when the subscription starts, before any
                                // result arrives; onError and handleBindState each hide it again.
                                activity.showCheckingProgress();
                            }

                            public void handleBindState(BACUserPhoneBindStateResult checkUserPhoneBindResult) {
                                activity.hideCheckingProgress();

                                // The fresh result overwrites the stored state before the decision
                                // below uses it.
                                lastPhoneBindState = checkUserPhoneBindResult;

                                // isBind is a Boolean, so the null check runs first to avoid
                                // unboxing null; only an explicit true opens the broker, and null
                                // or false shows the verify-phone message.
                                if (lastPhoneBindState.isBind != null && lastPhoneBindState.isBind) {
                                    activity.openBroker(broker);
                                }
                                else {
                                    activity.showMessageRes(R.string.baa_please_verify_phone);
                                }
                            }
                        });
            }
        }
    }
}
