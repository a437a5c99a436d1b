/*
 * Fetches the user's Wjf id through requests built by FastRequestBuilder and queued on the default
 * Volley queue. On a successful answer, the id is saved under the wjfUserId preference, an
 * UpdateWjfUserId React Native event is sent, and the optional callback receives the id. Request
 * errors give the callback null. ProfileUtil reads the same preference as the profile's open id.
 */
package com.lanrovan.dijin.base.util;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.bean.WjfUser;
import com.lanrovan.dijin.base.network.FastRequestBuilder;
import com.lanrovan.dijin.base.network.response.MobileBandResponse;
import com.lanrovan.dijin.base.network.response.WjfUserResponse;
import com.lanrovan.dijin.base.rn.RNEvent;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class WjfUtils {

    public static void requestWjfUserId(final Callback callback) {
        Log.v("WjfUtils","---- requestWjfUserId  ");
        // Both listeners capture this context for the preference write.
        final Context context = BaseSDKManager.getInstance().getContext();
        Response.Listener successListener = new Response.Listener<WjfUserResponse>() {
            @Override
            public void onResponse(WjfUserResponse response) {
                handleWjfUserResponse(response);
            }

            public void handleWjfUserResponse(WjfUserResponse response) {
                // A non-success answer does nothing here, so the callback is not invoked at all in
                // that case.
                if (response.isSuccess()) {
                    WjfUser wjfUser = response.getData();
                    String wjfUserId = wjfUser.getWjfUserId();
                    //保存WJF_USER_ID
                    SPUtil.put(context, "wjfUserId", wjfUserId);
                    // The event fires after the id is saved, so a handler that reads the wjfUserId
                    // preference on this event sees the new value.
                    notifyWjfUserIdUpdated();
                    if (callback != null) {
                        callback.invoke(wjfUserId);
                    }
                }
            }
        };

        final WacErrorListener errorListener = new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                if (callback != null) {
                    // Wrapping null in an Object[] passes the varargs callback one null argument
                    // instead of a null argument array.
                    callback.invoke(new Object[]{null});
                }
            }
        };

        // Queuing returns at once; the listeners run later, when the request completes.
        VolleyTools.getDefaultRequestQueue().add(FastRequestBuilder.getInstance()
                .requestWjfUserId(context, successListener, errorListener)
                .build());
    }

    /**
     * Same flow as requestWjfUserId, except that a non-success answer also gives the callback
     * null.
     */
    public static void requestMobileBand(final Callback callback) {
        final Context context = BaseSDKManager.getInstance().getContext();
        Response.Listener successListener = new Response.Listener<MobileBandResponse>() {
            @Override
            public void onResponse(MobileBandResponse response) {
                handleMobileBandResponse(response);
            }

            public void handleMobileBandResponse(MobileBandResponse response) {
                if (response.isSuccess()) {
                    WjfUser wjfUser = response.getData();
                    String wjfUserId = wjfUser.getWjfUserId();
                    //保存WJF_USER_ID
                    SPUtil.put(context, "wjfUserId", wjfUserId);
                    notifyWjfUserIdUpdated();
                    Log.v("WjfUtils","mobileBand WJF_USER_ID : "+ wjfUserId);
                    if (callback != null) {
                        callback.invoke(wjfUserId);
                    }

                } else {
                    if (callback != null) {
                        callback.invoke(new Object[]{null});
                    }
                }
            }
        };

        final WacErrorListener errorListener = new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                if (callback != null) {
                    callback.invoke(new Object[]{null});
                }
            }
        };

        VolleyTools.getDefaultRequestQueue().add(FastRequestBuilder.getInstance()
                .mobileBand(context, successListener, errorListener)
                .build());
    }


    /**
     * Sends the UpdateWjfUserId event with an empty argument map, so the event itself carries no
     * id.
     */
    public static void notifyWjfUserIdUpdated(){
        RNEvent rnEvent = new RNEvent("UpdateWjfUserId", Arguments.createMap());
        rnEvent.send();
    }
}
