package com.lanrovan.android.pushsdk.data.source;

import android.support.annotation.NonNull;

import com.lanrovan.android.pushsdk.data.AppInfo;
import com.lanrovan.android.pushsdk.data.PushInfo;
import com.lanrovan.android.pushsdk.data.SdkInfo;
import com.lanrovan.android.pushsdk.data.source.local.LocalDataSource;
import com.lanrovan.android.pushsdk.data.source.remote.PushIdRequest;
import com.lanrovan.android.pushsdk.data.source.remote.RemoteDataSource;
import com.lanrovan.android.pushsdk.utils.Log;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * Keeps the push ids on the device and sends them to the server: a new id at once, and all of
 * them again when the host's user or version has changed since the last sending.
 */
public class DataRepository {

    private static final String TAG = "DataRepository";

    private static DataRepository INSTANCE = null;

    public static DataRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DataRepository();
        }
        return INSTANCE;
    }

    public void savePushInfo(@NonNull PushInfo pushInfo) {
        LocalDataSource.getInstance().savePushInfo(pushInfo);
        upload(pushInfo, AppInfo.fromHost());
    }

    public void reload() {
        SdkInfo sdkInfo = LocalDataSource.getInstance().loadSdkInfo();
        AppInfo appInfo = AppInfo.fromHost();
        if (appInfo.sameAs(sdkInfo.getAppInfo())) {
            return;
        }
        LocalDataSource.getInstance().saveAppInfo(appInfo);
        for (PushInfo pushInfo : sdkInfo.getPushInfos().values()) {
            upload(pushInfo, appInfo);
        }
    }

    private void upload(PushInfo pushInfo, AppInfo appInfo) {
        RemoteDataSource.getInstance().uploadPushID(new PushIdRequest(pushInfo, appInfo),
                response -> Log.debug(TAG, "uploaded " + pushInfo),
                new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError wacError) {
                        Log.error(TAG, "upload failed " + pushInfo);
                    }
                });
    }
}
