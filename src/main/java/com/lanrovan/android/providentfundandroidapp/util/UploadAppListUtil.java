/*
 * Asks the app-list upload component to upload the app list, but only when both a boss id and the
 * SDK context are present.
 */
package com.lanrovan.android.providentfundandroidapp.util;

import android.content.Context;
import android.text.TextUtils;

import com.lanrovan.android.ccmmiddleware.abilities.DsABCallback;
import com.lanrovan.android.ccmmiddleware.abilities.DsABUploadAppList;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.json.JSONObject;

/**
 * 上传 App List
 */
public class UploadAppListUtil {
    public static void uploadAppList(){
        String bossId = SDKManager.getInstance().getExtractor().getBossId();
        if(TextUtils.isEmpty(bossId)) return;
        Context context = SDKManager.getInstance().getContext();
        if(context==null)
            return;
        // The success and failure callbacks are empty, so the result of the upload is ignored.
        DsABUploadAppList.getInstance(context).uploadAppList(new DsABCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
            }
            @Override
            public void onFailure(String error) {
            }
        });
    }
}
