/*
 * An intent service that receives callbacks from the push SDK: client id, pass-through payloads,
 * online state, service pid and command results. A non-empty client id is stored in DataRepository
 * as a push info entry. Each payload is first acknowledged to the SDK with sendFeedbackMessage,
 * then decoded and parsed into a PushMessage, which JumpLink sends to the handleNotification
 * route. The remaining callbacks only log. parseMessage uses the same field rules as
 * MiPushMessageReceiver.parserMsg.
 */
package com.lanrovan.android.pushsdk.service;

import android.content.Context;
import android.text.TextUtils;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.lanrovan.android.pushsdk.data.PushInfoFactory;
import com.lanrovan.android.pushsdk.data.PushMessage;
import com.lanrovan.android.pushsdk.data.source.DataRepository;
import com.lanrovan.android.pushsdk.utils.Log;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.link.quick.JumpLink;

import org.json.JSONObject;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收cid <br>
 * onReceiveOnlineState cid离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class GeTuiIntentService extends GTIntentService {

    private static final String TAG = GeTuiIntentService.class.getName();

    /**
     * Android creates services through a public no-argument constructor, so this must stay.
     */
    public GeTuiIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

        Log.debug(TAG, "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // 打印cid说明已经和个推的服务建立联系
        Log.debug("GeTuiPushMessageReceiver", "clientid " + clientid);

        // Null or empty ids are ignored, so nothing is saved for them.
        if (!TextUtils.isEmpty(clientid)) {
            DataRepository.getInstance().savePushInfo(PushInfoFactory.createGeTuiPushInfo(clientid));
        }
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();

        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context,
                taskid, messageid, 90001);
        System.out.println("第三方回执接口调用"
                + (result ? "成功" : "失败"));
        if (payload != null) {
            // The bytes are decoded with the platform default charset.
            String data = new String(payload);
            Log.debug("GeTuiPushMessageReceiver", "receiver payload : " + data);

            // Invalid JSON makes parseMessage return null, so nothing is dispatched.
            PushMessage pushMessage = parseMessage(data);
            if (pushMessage != null) {
                JumpLink.jump(context, "lanrovan://handleNotification", pushMessage);
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.debug(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.debug(TAG, "onReceiveCommandResult -> ");
    }

    /**
     * Missing keys fall back to "" or 0, and "custom_content"."newsId" becomes the pushUUID. Any
     * exception during parsing is logged and returns null.
     */
    private PushMessage parseMessage(String msg) {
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
            return new PushMessage(StrUtils.nullToEmpty(title),  StrUtils.nullToEmpty(description), StrUtils.nullToEmpty(url),
                    StrUtils.nullToEmpty(newsId), style);
        } catch (Exception e) {
            Log.error("PushErr", "parserMsg", e);
            return null;
        }
    }
}
