/*
 * Handles taps on notifications posted by GetuiIntentService. It wraps the clicked payload as
 * {"push":1,"payload":...} and hands it to React Native, or stores it, then reports the task id to
 * the server. In the background it either saves the JSON under NOTIFICATION_DATA when no React
 * instance exists yet, or sends it when the instance exists. It then launches the app by package
 * name.
 */
package com.solberex.sdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.LifecycleState;
import com.lanrovan.android.dijin.sdk.DiJinSDKManager;
import com.lanrovan.android.dijin.sdk.bean.RNEvent;
import com.lanrovan.android.dijin.sdk.remote.FastRequestBuilder;
import com.lanrovan.android.dijin.sdk.remote.response.ApiResponse;
import com.lanrovan.android.dijin.sdk.util.AppUtil;
import com.lanrovan.android.dijin.sdk.util.LogUtil;
import com.lanrovan.android.dijin.sdk.util.PackageUtil;
import com.lanrovan.android.dijin.sdk.util.SPUtil;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // The extras are expected to hold the "data" and "taskid" strings put into the bundle by
        // GetuiIntentService.notification.
        Bundle bundle = intent.getExtras();
        String data = bundle.getString("data");
        String taskid = bundle.getString("taskid");
        // Parsing back to an object nests the payload as JSON rather than as an escaped string.
        // For example, data {"title":"t"} becomes {"push":1,"payload":{"title":"t"}}.
        JSONObject jsonData = JSON.parseObject(data);
        JSONObject object = new JSONObject();
        object.put("push", 1);
        object.put("payload", jsonData);
        String jsonStr = object.toJSONString();
        LogUtil.d(jsonStr);

        // In the foreground, sendEvent still delivers only if WacReactActivity is showing. No app
        // launch is needed here.
        if(AppUtil.isRunningForeground(context)){//是否在前台运行
            LogUtil.d("应用在前台");
            sendEvent(jsonStr);
        }else{
            LifecycleState lifecycleState = ReactBridgeSDK.getReactInstanceManager().getLifecycleState();
            LogUtil.d("应用不在前台-- "+lifecycleState.name());
            //BEFORE_CREATE BEFORE_RESUME RESUMED
            if("BEFORE_CREATE".equals(lifecycleState.name())){
                LogUtil.d("PushReceiver:RN不存在");
                // With no React instance to receive the event, the JSON is kept in shared
                // preferences instead of being sent.
                SPUtil.putAndApply(context, "NOTIFICATION_DATA", jsonStr);
            }else if("BEFORE_RESUME".equals(lifecycleState.name())){
                LogUtil.d("PushReceiver:RN存在");
                sendEvent(jsonStr);
            }
            // Runs for every background case, after the payload is stored or sent, to bring the
            // app forward.
            PackageUtil.startAppByPackageName(context, context.getPackageName());
        }

        //回传服务器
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

    //RN页面在前台时发送推送事件
    public void sendEvent(String data){
        // The event is emitted only while WacReactActivity is in the foreground. Otherwise this
        // method does nothing, not even log.
        if(AppUtil.isForeground(WacReactActivity.class.getName())){
            LogUtil.d("sendEvent:\n"+data);
            WritableMap params = Arguments.createMap();
            params.putString("data", data);
            LogUtil.d(params.toString());
            RNEvent notification = new RNEvent();
            notification.setEventName("remoteData");
            notification.setParams(params);
            DiJinSDKManager.getInstance().sendEvent(notification.getEventName(), notification.getParams());
        }
    }
}
