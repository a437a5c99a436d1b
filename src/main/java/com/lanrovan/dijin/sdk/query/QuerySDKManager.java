/*
 * Holds the query module's process-wide singleton, which keeps the Application and host accessors
 * passed in by the launcher and registers an account-change pigeon. When that pigeon runs, it
 * posts a BaseEvent on the default EventBus, so subscribers learn that the fund account changed.
 */
package com.lanrovan.dijin.sdk.query;

import android.app.Activity;
import android.app.Application;

import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.dijin.base.bean.BaseEvent;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

import org.greenrobot.eventbus.EventBus;

public class QuerySDKManager {

    private Application application;
    private HostInfoExtractor hostInfoExtractor;
    private HostInfoUpdater hostInfoUpdater;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile QuerySDKManager instance = null;

    private QuerySDKManager() {
    }

    public static QuerySDKManager getInstance() {
        if (instance == null) {
            synchronized (QuerySDKManager.class) {
                if (instance == null) {
                    instance = new QuerySDKManager();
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
        // Nothing guards against a second call: it overwrites these fields and registers the
        // pigeon again under the same name.
        this.application = application;
        this.hostInfoExtractor = hostInfoExtractor;
        this.hostInfoUpdater = hostInfoUpdater;
        //初始化pigeon
        registerAccountChangePigeon();
    }

    /**
     * 注册查询页面账户Pigeon
     */
    private void registerAccountChangePigeon() {
        PigeonManager.getInstance().register("ProvidentFundAccountChangePigeon", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object param, PigeonPromise promise) {
                // The event carries no payload, and the activity, param and promise passed to the
                // handler are not used.
                BaseEvent event = new BaseEvent("event_fund_account_change", null);
                EventBus.getDefault().post(event);
            }
        });
    }
}
