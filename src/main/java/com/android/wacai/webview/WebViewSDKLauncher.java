package com.android.wacai.webview;

import android.app.Application;

import com.android.wacai.webview.jsbridge.handler.OldJsCallHandlerRegister;
import com.android.wacai.webview.neutron.H5NeutronRegisterCallback;
import com.android.wacai.webview.neutron.H5NeutronRegisterFragmentCallback;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

/**
 * 宿主启动时：以路由类型 h5 注册打开 H5 页面的路由回调，并注册兼容旧版的 js 处理器
 */
public class WebViewSDKLauncher implements SDKLauncher {

    public static final String ROUTER_TYPE = "h5";

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new HostLifecycleCallback() {
            @Override
            public void onLaunch(Application application) {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void init(Application application, HostInfoExtractor extractor, HostInfoUpdater updater) {
                NeutronManage.getInstance().registerCallBack(ROUTER_TYPE, new H5NeutronRegisterCallback());
                NeutronManage.getInstance().registerFragmentCallBack(ROUTER_TYPE, new H5NeutronRegisterFragmentCallback());
                OldJsCallHandlerRegister.registerHandlers();
            }
        };
    }
}
