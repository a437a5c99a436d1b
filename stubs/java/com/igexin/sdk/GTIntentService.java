package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Stand-in for the Getui push SDK's GTIntentService (the SDK is not served by any registry).
 * There is no push server here: a test or the start command delivers a message by starting this
 * service with {@link #deliver}, and the service hands it to the matching callback.
 */
public abstract class GTIntentService extends IntentService {

    static final String EXTRA_KIND = "gt_kind";
    static final String EXTRA_PAYLOAD = "gt_payload";
    static final String EXTRA_TASK_ID = "gt_task_id";
    static final String EXTRA_MESSAGE_ID = "gt_message_id";
    static final String EXTRA_CLIENT_ID = "gt_client_id";

    public GTIntentService() {
        super("GTIntentService");
    }

    /** A pass-through message with this payload, as the push server would send it. */
    public static Intent deliver(Context context, Class<? extends GTIntentService> service,
                                 String taskId, String messageId, byte[] payload) {
        return new Intent(context, service).putExtra(EXTRA_KIND, "message")
                .putExtra(EXTRA_TASK_ID, taskId).putExtra(EXTRA_MESSAGE_ID, messageId)
                .putExtra(EXTRA_PAYLOAD, payload);
    }

    /** The client id the push server hands out on registration. */
    public static Intent deliverClientId(Context context, Class<? extends GTIntentService> service,
                                         String clientId) {
        return new Intent(context, service).putExtra(EXTRA_KIND, "cid").putExtra(EXTRA_CLIENT_ID, clientId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String kind = intent.getStringExtra(EXTRA_KIND);
        if ("message".equals(kind)) {
            onReceiveMessageData(this, new GTTransmitMessage(intent.getStringExtra(EXTRA_TASK_ID),
                    intent.getStringExtra(EXTRA_MESSAGE_ID), intent.getByteArrayExtra(EXTRA_PAYLOAD)));
        } else if ("cid".equals(kind)) {
            onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);
}
