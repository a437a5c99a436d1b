package com.lanrovan.android.messagecentersdk;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.messagecentersdk.factory.NewsLocalMessageFactory;
import com.lanrovan.android.messagecentersdk.factory.SystemLocalMessageFactory;
import com.lanrovan.android.messagecentersdk.model.LocalMessage;
import com.lanrovan.android.messagecentersdk.remote.MessageCountTask;
import com.lanrovan.android.messagecentersdk.remote.MessagePromotionTask;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes of module sdk-message: the new message count, a message of the app's own, the message
 * centre screen and the newest promotion.
 */
@Keep
public class MessageCenterNeutronService {

    /** Answers the number of new messages. */
    @Target("sdk-message_newmsgcount_1478262201989_1")
    public void MCTexecute(Activity activity, Params params, final INeutronCallBack callBack) {
        MessageCountTask.getInstance().requestCount((newsCount, systemCount) -> {
            if (callBack != null) {
                callBack.onDone(newsCount);
            }
        });
    }

    /**
     * Adds {"type":"news"|"system","title","summary","url","icon","image"} to the list of its type
     * and answers the new message's id.
     */
    @Target("sdk-message_add-message_1490876295830_1")
    public void addMessage(Activity activity, Params params, INeutronCallBack callBack) {
        try {
            JSONObject json = new JSONObject(params.getContent());
            LocalMessage message;
            if ("news".equals(json.optString("type"))) {
                NewsLocalMessageFactory factory = new NewsLocalMessageFactory();
                factory.setMessageTitle(json.optString("title"));
                factory.setMessageSummary(json.optString("summary"));
                factory.setMessageUrl(json.optString("url"));
                factory.setMessageImageUrl(json.optString("image"));
                message = factory.buildNewsMessage();
            } else {
                SystemLocalMessageFactory factory = new SystemLocalMessageFactory();
                factory.setMessageTitle(json.optString("title"));
                factory.setMessageSummary(json.optString("summary"));
                factory.setMessageUrl(json.optString("url"));
                factory.setMessageIconUrl(json.optString("icon"));
                message = factory.buildSystemMessage();
            }
            long id = McManager.getInstance().addMessage(message);
            if (callBack != null) {
                callBack.onDone(id);
            }
        } catch (JSONException | NullPointerException e) {
            if (callBack != null) {
                callBack.onError(new Error("bad message: " + e.getMessage()));
            }
        }
    }

    /** Opens the message centre. */
    @Target("sdk-message_showmessages_1478176388363_1")
    public Object openMessageCenterAct(Activity activity, Params params, INeutronCallBack callBack) {
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(new Intent(activity, MessageCenterActivity.class));
        }
        return null;
    }

    /** Answers the newest promotion message as JSON, or nothing when there is none. */
    @Target("sdk-message_promotion_1478490902941_1")
    public void MPTexecute(Activity activity, Params params, final INeutronCallBack callBack) {
        MessagePromotionTask.getInstance().fetchPromotion(msgInfo -> {
            if (callBack != null) {
                callBack.onDone(msgInfo == null ? null : new Gson().toJson(msgInfo));
            }
        });
    }
}
