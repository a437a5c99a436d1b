/*
 * Persists all push SDK state as one JSON string under the key "keyAdkInfo", using Gson and
 * StorageUtils. Each save method loads the whole SdkInfo, changes one part and writes the whole
 * object back, so callers never handle the JSON.
 */
package com.lanrovan.android.pushsdk.data.source.local;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrovan.android.pushsdk.data.AppInfo;
import com.lanrovan.android.pushsdk.data.PushInfo;
import com.lanrovan.android.pushsdk.data.SdkInfo;

/**
 * 解析存储在本地仓库的数据
 */

public class LocalDataSource {

    private static LocalDataSource instance = null;

    /**
     * Lazily creates the shared instance on the first call; the class keeps no other state.
     */
    public static LocalDataSource getInstance() {
        if (instance == null) {
            instance = new LocalDataSource();
        }
        return instance;
    }

    /**
     * 获取app以及推送消息相关信息
     *
     * @return 本地保存的信息, 没有时返回新的空对象
     */
    @NonNull
    public SdkInfo loadSdkInfo() {
        // An absent key and a stored empty string both fall to the "" default and give a fresh
        // SdkInfo.
        String info = StorageUtils.getString("keyAdkInfo", "");
        SdkInfo sdkInfo;
        if (TextUtils.isEmpty(info)) {
            sdkInfo = new SdkInfo();
        } else {
            Gson gson = new Gson();
            sdkInfo = gson.fromJson(info, SdkInfo.class);
        }
        return sdkInfo;
    }

    /**
     * 保存app以及push信息到本地仓库
     *
     * @param sdkInfo pushId等信息集合
     */
    public void saveSdkInfo(@NonNull SdkInfo sdkInfo) {
        String data = new Gson().toJson(sdkInfo);
        StorageUtils.putString("keyAdkInfo", data);
    }

    /**
     * 保存pushId等信息
     *
     * @param pushInfo pushId相关信息集合
     */
    public void savePushInfo(@NonNull PushInfo pushInfo) {
        // Read-modify-write: entries are keyed by pushInfo.getKey(), so a second PushInfo with the
        // same key replaces the first while entries under other keys stay.
        SdkInfo sdkInfo = loadSdkInfo();
        sdkInfo.getPushInfos().put(pushInfo.getKey(), pushInfo);
        saveSdkInfo(sdkInfo);
    }

    /**
     * 保存app信息
     *
     * @param appInfo app信息集合
     */
    public void saveAppInfo(@NonNull AppInfo appInfo) {
        // Replaces only the app info; push entries loaded from storage are written back unchanged.
        SdkInfo sdkInfo = loadSdkInfo();
        sdkInfo.setAppInfo(appInfo);
        saveSdkInfo(sdkInfo);
    }

}
