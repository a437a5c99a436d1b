/*
 * Fetches a promotion message for a listener no more than once per throttle window. The window is
 * measured from the time stored under preference key 6. The load is an Rx stream from the message
 * list loader. Each emitted message goes to the listener and refreshes that stored time. An error
 * sends null to the listener instead.
 */
package com.lanrovan.android.messagecentersdk.remote;

import com.lanrovan.android.messagecentersdk.loader.MCMessageListLoader;
import com.lanrovan.android.messagecentersdk.model.MsgInfo;
import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;

import rx.Subscriber;

public class MessagePromotionTask {
    private static MessagePromotionTask instance = new MessagePromotionTask();

    private MessagePromotionTask() {
    }

    public static MessagePromotionTask getInstance() {
        return instance;
    }

    public void fetchPromotion(final OnPromotionMessageListener listener) {
        MessageGlobal.init();
        // Promotion messages are fetched at most every 5 minutes.
        long lastRequestTime = MessageGlobal.getPreferences().get(6, 0L);
        if (System.currentTimeMillis() - lastRequestTime < 5 * 60 * 1000) {
            // Inside the window the listener is never called, not even with null.
            return;
        }

        MCMessageListLoader.loadPromotionMessage().subscribe(new Subscriber<MsgInfo>() {
            @Override
            public void onNext(MsgInfo msgInfo) {
                handleMessage(msgInfo);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onPromotionMessage(null);
            }

            public void handleMessage(MsgInfo msgInfo) {
                listener.onPromotionMessage(msgInfo);
                // The time is stored only when a message arrives. A stream that completes empty or
                // fails leaves the window unchanged, so the next call fetches again.
                MessageGlobal.getPreferences().put(6, System.currentTimeMillis());
            }
        });
    }

    public interface OnPromotionMessageListener {
        void onPromotionMessage(MsgInfo msgInfo);
    }
}
