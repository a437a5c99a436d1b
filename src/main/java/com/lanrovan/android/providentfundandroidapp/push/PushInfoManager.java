/*
 * Sends the push registrations that the push SDK has saved locally up to the app's server. A
 * single lazily created manager reads the saved map of PushInfo entries and starts one upload
 * request per entry through the app's request builder. A successful response goes to a handler
 * that does nothing with it. A failure is only printed and logged, so nothing is retried or
 * removed from local storage.
 */
package com.lanrovan.android.providentfundandroidapp.push;

import android.support.annotation.NonNull;

import com.android.volley.Response;
import com.lanrovan.android.providentfundandroidapp.network.FastRequestBuilder;
import com.lanrovan.android.pushsdk.data.PushInfo;
import com.lanrovan.android.pushsdk.data.source.local.LocalDataSource;
import com.lanrovan.android.pushsdk.utils.Log;
import com.lanrovan.dijin.base.network.response.ApiResponse;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PushInfoManager {

    /**
     * Holds the single shared manager; it stays null until getInstance is first called.
     */
    private static PushInfoManager instance;

    private PushInfoManager() {

    }

    /**
     * Creates the manager on the first call and returns that same object on every later call.
     */
    public static PushInfoManager getInstance() {
        if (instance == null) {
            instance = new PushInfoManager();
        }
        return instance;
    }

    public void uploadLocalPushInfos() {
        // A null map means nothing was saved locally, and then no request is made at all.
        HashMap<Integer, PushInfo> map = LocalDataSource.getInstance().loadSdkInfo().getPushInfos();
        if (map != null) {
            Iterator iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                PushInfo info = (PushInfo) entry.getValue();
                Log.debug("push~~~~~~", "PushInfo:" + info.toString());
                // Map keys are ignored; each stored value gets its own upload, so three saved
                // entries produce three separate requests.
                uploadPushInfo(info);
            }
        }

    }

    private void uploadPushInfo(@NonNull PushInfo pushInfo) {
        // Builds the upload request for one PushInfo and executes it straight away, attaching a
        // success listener and an error listener.
        FastRequestBuilder.getInstance().uploadPushId(pushInfo, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleUploadResponse((ApiResponse) response);

            }

            public void handleUploadResponse(ApiResponse response) {

            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
                wacError.printStackTrace();
                // The error code and message are logged alongside the stack trace so a failed
                // upload can be told apart in the debug output.
                Log.debug("push~~~~~~","onErrorResponse ErrMsg:" + wacError.getErrMsg() + ",ErrCode:" + wacError.getErrCode());

            }
        }).execute();
    }
}
