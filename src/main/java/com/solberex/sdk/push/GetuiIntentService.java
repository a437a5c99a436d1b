/*
 * Receives push messages from the Getui SDK and routes each one either to React Native as a
 * "remoteData" event or to a system notification. A payload is decoded, optionally filtered by a
 * local account lookup, then dispatched. The route depends on whether the app is in the
 * foreground, whether WacReactActivity is showing, and the React instance's lifecycle state.
 * Notification ids come from a counter kept in shared preferences under PUSH_ID, and clicks go to
 * NotificationClickReceiver. When an event is sent directly, the task id is reported back to the
 * server.
 */
package com.solberex.sdk.push;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.LifecycleState;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.solberex.R;
import com.solberex.dao.AccountDao;
import com.solberex.entity.Account;
import com.lanrovan.android.dijin.sdk.DiJinSDKManager;
import com.lanrovan.android.dijin.sdk.bean.RNEvent;
import com.lanrovan.android.dijin.sdk.remote.FastRequestBuilder;
import com.lanrovan.android.dijin.sdk.remote.response.ApiResponse;
import com.lanrovan.android.dijin.sdk.util.AppUtil;
import com.lanrovan.android.dijin.sdk.util.LogUtil;
import com.lanrovan.android.dijin.sdk.util.NotificationUtil;
import com.lanrovan.android.dijin.sdk.util.SPUtil;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.List;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class GetuiIntentService extends GTIntentService {

    public GetuiIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context,int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        manageMessage(context, msg);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The client id is only logged here, not stored.
        LogUtil.d("clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtil.d("离线上线通知" + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

    }

    /**
     * 消息处理
     */
    public void manageMessage(Context context, GTTransmitMessage gTTransmitMessage) {
        // The task id travels with the notification bundle or goes straight into the server report
        // in sendEvent.
        String taskid = gTTransmitMessage.getTaskId();
        String messageid = gTTransmitMessage.getMessageId();
        LogUtil.d("GetuiIntentService:" + taskid + ":" + messageid);
        // A null payload ends processing with no toast, notification or event.
        byte[] payload = gTTransmitMessage.getPayload();
        if (payload != null) {
            // Decodes with the platform default charset.
            String data = new String(payload);
            // The debug toast appears only in debug mode and only when the decoded text is
            // non-empty.
            if(SDKManager.a().c().isDebugMode() && !TextUtils.isEmpty(data)){
                Toast.makeText(context, "已收到推送消息", Toast.LENGTH_SHORT).show();
            }
            LogUtil.d("GetuiIntentService:" + data);
            try{
                // Malformed text throws JSONException, which is caught below. Missing keys simply
                // leave ticker, title or msg null.
                JSONObject jsonObject = JSON.parseObject(data);
                String ticker = jsonObject.getString("ticker");
                String title = jsonObject.getString("title");
                String msg = jsonObject.getString("msg");
                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                // A message is processed if its data object has no accountId, or if that id
                // matches at least one stored Account. For example, accountId "42" with no
                // matching row returns here, so no notification, event or server report happens.
                if(dataJsonObject != null && dataJsonObject.containsKey("accountId")){
                    String accountId = dataJsonObject.getString("accountId");
                    AccountDao accountDao = DiJinSDKManager.getInstance().getDaoSession().getAccountDao();
                    List<Account> list = accountDao.queryBuilder().a(AccountDao.Properties.AccountId.a((Object) accountId)).b();
                    // The query is built with the DAO's own builder methods; only the size of the
                    // resulting list is used.
                    LogUtil.d("GetuiIntentService accountId:"+accountId+",list.size:"+list.size());
                    if(list.size() == 0){
                        return;
                    }
                }
                // The bundle keeps the raw payload text, not the re-serialized form below, so the
                // click receiver reparses exactly what arrived.
                Bundle bundle = new Bundle();
                bundle.putString("data", data);
                bundle.putString("taskid", taskid);

                // Re-serializing makes the event data fastjson's output, which can differ in
                // spacing from the raw payload.
                data = jsonObject.toJSONString();
                if(AppUtil.isRunningForeground(DiJinSDKManager.getInstance().getApplication())){// 应用是否在前台运行
                    LogUtil.d("GetuiIntentService:前台运行");
                    // The app is in the front. If WacReactActivity is showing, the event goes
                    // straight to React Native. Otherwise a notification is posted so the user
                    // still sees the message.
                    if(AppUtil.isForeground(WacReactActivity.class.getName())){
                        LogUtil.d("GetuiIntentService:MainReactActivity运行");
                        sendEvent(data, taskid);
                    }else{
                        LogUtil.d("GetuiIntentService:MainReactActivity未运行");
                        notification(context, title, msg, ticker, bundle);
                    }
                }else{
                    // In the background the choice uses the React instance's lifecycle state name.
                    // BEFORE_CREATE means no React instance exists, so a notification is shown.
                    // BEFORE_RESUME means the instance exists but is paused, so the event is sent
                    // to it.
                    LifecycleState lifecycleState = ReactBridgeSDK.getReactInstanceManager().getLifecycleState();
                    LogUtil.d("GetuiIntentService:后台运行---"+lifecycleState.name());
                    if("BEFORE_CREATE".equals(lifecycleState.name())){
                        LogUtil.d("GetuiIntentService:RN不存在");
                        notification(context, title, msg, ticker, bundle);
                    }else if("BEFORE_RESUME".equals(lifecycleState.name())){
                        LogUtil.d("GetuiIntentService:RN存在");
                        sendEvent(data, taskid);
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
                LogUtil.d(e.getMessage());
                // Only a parse failure reaches here, so the toast reports bad JSON rather than a
                // missing payload.
                if(SDKManager.a().c().isDebugMode() && !TextUtils.isEmpty(data)){
                    Toast.makeText(context, "推送消息JSON格式错误", Toast.LENGTH_SHORT).show();
                }
            }


        }
    }

    //通知
    public void notification(Context context, String title, String msg, String ticker, Bundle bundle){
        // Both title and msg must be non-empty. Otherwise nothing is shown and the PUSH_ID counter
        // stays unchanged.
        if(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(msg)){
            // The stored id defaults to 0 when absent, so the first notification uses id 0.
            int id = (Integer)SPUtil.get(context, "PUSH_ID", 0);
            // The click goes to NotificationClickReceiver with the given action string and carries
            // the bundle's data and taskid.
            NotificationUtil.notification(context, id,
                    NotificationClickReceiver.class, "com.solberex.receiver.NotificationClickReceiver",
                    bundle, R.mipmap.ic_launcher, ticker, title, msg);
            // Advancing the counter gives the next notification a different id, so earlier ones
            // are not replaced. For example, a stored 5 is used now and 6 is saved.
            ++id;
            SPUtil.putAndApply(context, "PUSH_ID", id);
            LogUtil.d("GetuiIntentService:notification PUSH_ID---"+id);
        }
    }

    //向RN发送推送事件并回传服务器
    public void sendEvent(String data, String taskid){
        LogUtil.d("GetuiIntentService:sendEvent:\n"+data);
        // The event carries a single "data" string holding the payload JSON itself, without the
        // "push" wrapper that the click receiver adds.
        WritableMap params = Arguments.createMap();
        params.putString("data", data);
        RNEvent notification = new RNEvent();
        notification.setEventName("remoteData");
        notification.setParams(params);
        // RNEvent only carries the name and params into the SDK manager's sendEvent.
        DiJinSDKManager.getInstance().sendEvent(notification.getEventName(), notification.getParams());
        // The server report is sent for the task id after the event. Success and failure are only
        // logged.
        VolleyTools.a().add(
                FastRequestBuilder.getInstance().notificationPush(taskid, new Response.Listener<ApiResponse>() {
                    @Override
                    public void onResponse(ApiResponse result) {
                        LogUtil.d("回传服务器 success");
                    }
                }, new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        LogUtil.d("回传服务器 faile");
                    }
                }).build()
        );
    }

}
