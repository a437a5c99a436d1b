/*
 * Keeps the server module's Application and host accessors in a lazily created, process-wide
 * singleton; unlike the query and setting managers, its init only stores them and registers
 * nothing.
 */
package com.lanrovan.dijin.sdk.server;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

public class ServerSDKManager {

    private Application application;
    private HostInfoExtractor hostInfoExtractor;
    private HostInfoUpdater hostInfoUpdater;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ServerSDKManager instance = null;

    private ServerSDKManager() {
    }

    public static ServerSDKManager getInstance() {
        if (instance == null) {
            synchronized (ServerSDKManager.class) {
                if (instance == null) {
                    instance = new ServerSDKManager();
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
        // These fields stay null until init runs, and a repeat call simply overwrites them.
        this.application = application;
        this.hostInfoExtractor = hostInfoExtractor;
        this.hostInfoUpdater = hostInfoUpdater;
    }
}
