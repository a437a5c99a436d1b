/*
 * Gives the host a lifecycle callback whose init hands the Application and host accessors to the
 * QuerySDKManager singleton and then runs this launcher's private onLaunch; the launch, resume and
 * pause hooks do nothing.
 */
package com.lanrovan.dijin.sdk.query;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class QuerySDKLauncher implements SDKLauncher {
    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        // A new callback object is built on every call, but each one reaches the same manager
        // singleton.
        return new HostLifecycleCallback() {
            @Override
            public void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
                QuerySDKManager.getInstance().init(application, hostInfoExtractor, hostInfoUpdater);
                QuerySDKLauncher.this.onLaunch();
            }

            @Override
            public void onLaunch(Application application) {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onPause() {

            }
        };
    }

    //此处可以加入SDK启动后要做的事情
    private void onLaunch() {

    }
}
