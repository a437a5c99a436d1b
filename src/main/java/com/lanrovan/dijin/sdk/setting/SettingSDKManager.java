/*
 * Holds the setting module's process-wide singleton, which keeps the Application and host
 * accessors passed in by the launcher and registers a pigeon named openNotificationSetting. When
 * that pigeon runs, it asks SettingUtils to open notification settings for the calling activity
 * and reports the outcome through the pigeon's promise.
 */
package com.lanrovan.dijin.sdk.setting;

import android.app.Activity;
import android.app.Application;

import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.dijin.sdk.setting.utils.SettingUtils;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

public class SettingSDKManager {

    private Application application;
    private HostInfoExtractor hostInfoExtractor;
    private HostInfoUpdater hostInfoUpdater;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile SettingSDKManager instance = null;

    private SettingSDKManager() {
    }

    public static SettingSDKManager getInstance() {
        if (instance == null) {
            synchronized (SettingSDKManager.class) {
                if (instance == null) {
                    instance = new SettingSDKManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化方法
     *
     * @param hostInfoExtractor 宿主app配置信息获取接口
     * @param hostInfoUpdater   宿主app对应更新接口
     */
    public void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        this.application = application;
        this.hostInfoExtractor = hostInfoExtractor;
        this.hostInfoUpdater = hostInfoUpdater;
        // Nothing guards against a second init, so each call registers the pigeon again under the
        // same name.
        registerNotificationSettingPigeon();
    }

    private void registerNotificationSettingPigeon() {
        PigeonManager.getInstance().register("openNotificationSetting", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object param, PigeonPromise promise) {
                try {
                    SettingUtils.openNotificationSetting(activity, "");
                    // Zero is the success value the caller receives.
                    promise.resolve(0);
                } catch (Exception e) {
                    // Any Exception becomes a rejection carrying its message, which is null when
                    // the exception was built without one.
                    promise.reject(e.getMessage());
                }

            }
        });
    }
}
