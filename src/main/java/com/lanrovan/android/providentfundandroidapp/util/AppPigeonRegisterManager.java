/*
 * Registers two named handlers with the pigeon message manager so that other parts of the app can
 * ask for work by key. One key triggers a refresh of the tab bar red flag. The other checks the
 * message center for unread items and answers through the caller's promise with a small JSON
 * object. The handlers exist only after registerPigeonHandlers has run.
 */
package com.lanrovan.android.providentfundandroidapp.util;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.lanrovan.android.messagecentersdk.McManager;
import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;

import rx.Subscriber;

public class AppPigeonRegisterManager {

    /**
     * These key strings must match exactly what senders pass to the pigeon manager, or no handler
     * will run.
     */
    public static String redFlagKey = "PIGEON_KEY_RED_FLAG";
    public static String messageCenterKey = "PIGEON_KEY_MESSAGE_CNTTER_NEWS";

    public static void registerPigeonHandlers() {
        PigeonManager.getInstance().register(redFlagKey, null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object params, PigeonPromise promise) {
                // Only starts a red flag fetch; this handler does not resolve or reject the
                // promise it is given.
                TabBarStyleUtil.getInstance().fetchRedFlag();
            }
        });
        PigeonManager.getInstance().register(messageCenterKey, null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object params, PigeonPromise promise) {
                McManager.getInstance()
                        .checkUnread(new Subscriber() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Any error from the unread check rejects the promise with the
                                // fixed code and message "messageError".
                                promise.reject("messageError", "messageError");

                            }

                            @Override
                            public void onNext(Object object) {
                                // The emitted value is cast to Boolean, so a value of any other
                                // type throws a ClassCastException here.
                                resolveHasNewMessage((Boolean) object);

                            }

                            public void resolveHasNewMessage(Boolean isUnread) {
                                // A null unread flag counts as no new messages; for example, null
                                // gives {"hasNew": false}, and true gives {"hasNew": true}.
                                boolean hasNew = isUnread != null ? isUnread : false;

                                JSONObject ret = new JSONObject();
                                ret.put("hasNew", hasNew);
                                promise.resolve(ret);

                            }
                        });
            }
        });
    }
}
