/*
 * Receives callbacks from the push SDK's receiver base class: pass-through messages, notification
 * arrivals and clicks, and command results. Each message callback stores the content and the topic
 * or alias in instance fields, then forwards to a link route through UrlDistributorHelper. Only
 * pass-through content is parsed into a PushMessage first; the two notification callbacks forward
 * the raw content string. A successful register command stores the registration id in
 * DataRepository as a push info entry, while the other command results only update fields on this
 * instance.
 */
package com.lanrovan.android.pushsdk.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.lanrovan.android.pushsdk.data.PushInfoFactory;
import com.lanrovan.android.pushsdk.data.PushMessage;
import com.lanrovan.android.pushsdk.data.source.DataRepository;
import com.lanrovan.android.pushsdk.utils.Log;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.link.UrlDistributorHelper;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.json.JSONObject;

public class MiPushMessageReceiver extends PushMessageReceiver {

    private static final String TAG = "MiPushMessageReceiver";

    private String mRegId;
    private String mAlias;
    private String mTopic;
    private String mStartTime;
    private String mEndTime;
    private String mMessage;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {

        // The content is expected to be a JSON object in the layout that parserMsg reads.
        mMessage = message.getContent();
        // The topic wins over the alias, and the alias is recorded only when message.getTopic() is empty.
        // The three message callbacks repeat this rule.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }

        Log.error(TAG, "mMessage: " + mMessage);
        // Malformed content makes parserMsg return null, so nothing is dispatched for that
        // message.
        PushMessage pushMessage = parserMsg(mMessage);
        if (pushMessage != null) {
            // The parsed object goes to the handleNotification route, the same route
            // GeTuiIntentService uses for its payloads.
            UrlDistributorHelper.distributeAndStart(context, "lanrovan://handleNotification", pushMessage);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }

        // The content string is forwarded unparsed, so the route handler must read the raw JSON
        // itself.
        UrlDistributorHelper.distributeAndStart(context, "lanrovan://miNotificationMessageClicked", mMessage);

        Log.error(TAG, "mMessage: " + mMessage);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }

        // The arrival is forwarded unparsed as well, on its own route separate from the click
        // route.
        UrlDistributorHelper.distributeAndStart(context, "lanrovan://miNotificationMessageArrived", mMessage);

        Log.error(TAG, "mMessage: " + mMessage);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();

        // Arguments may be null or short; missing positions become null instead of throwing.
        // Example: a list of ["abc"] gives cmdArg1 "abc" and cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

        if ("register".equals(command)) {
            // Fields change only when message.getResultCode() returns 0. Any other value leaves them as they
            // were.
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
                Log.error(TAG, "mRegId: " + mRegId);
                // A success with no argument sets mRegId to null but saves nothing.
                if (!TextUtils.isEmpty(mRegId)) {

                    // This is the only place in this class where the registration id is persisted.
                    DataRepository.getInstance().savePushInfo(PushInfoFactory.createMiPushInfo(mRegId));
                }
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                // On a successful unset, mAlias takes the argument returned with the command.
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0) {
                // accept-time carries two arguments, read in order as start and end.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    /**
     * Updates only mRegId and persists nothing; saving the id to DataRepository happens in
     * onCommandResult.
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
            }
        }
    }

    /**
     * Missing keys fall back to "" or 0, and the nested "custom_content" object's "newsId" becomes
     * the pushUUID. Example: {"title":"A","custom_content":{"newsId":"7"}} gives title "A",
     * description "", url "", pushUUID "7" and style 0. Any exception, such as invalid JSON, is
     * logged and yields null.
     */
    private PushMessage parserMsg(String msg) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // 标题
            String title = jsonObject.optString("title", "");
            // 描述
            String description = jsonObject.optString("description", "");
            // url
            String url = jsonObject.optString("url", "");
            // style
            int style = jsonObject.optInt("notification_basic_style", 0);

            String newsId = "";
            // 推送uuId
            JSONObject custom = jsonObject.optJSONObject("custom_content");
            if (null != custom) {
                newsId = custom.optString("newsId", "");
            }
            return new PushMessage(StrUtils.nullToEmpty(title), StrUtils.nullToEmpty(description), StrUtils.nullToEmpty(url), StrUtils.nullToEmpty(newsId), style);
        } catch (Exception e) {
            Log.error("PushErr", "parserMsg", e);
            return null;
        }
    }

}
