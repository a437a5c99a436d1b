/*
 * Hooks the push SDK into the host app's lifecycle by returning a callback the host drives.
 */
package com.lanrovan.android.pushsdk;

import android.app.Application;

import com.lanrovan.android.pushsdk.data.source.DataRepository;
import com.lanrovan.android.pushsdk.utils.Preconditions;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

public class PushSDKLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return new HostLifecycleCallback() {
            @Override
            public void init(Application application, HostInfoExtractor extractor, HostInfoUpdater updater) {
                Preconditions.checkNotNull(application, "application must not be null");
                // Requires a non-null application and registers one ActivityLifecycleController to
                // follow its activities.
                application.registerActivityLifecycleCallbacks(new ActivityLifecycleController());
            }

            @Override
            public void onLaunch(Application application) {
                // The repository is reloaded both at launch and on each resume, so its data is
                // refreshed whenever the app returns to the foreground.
                DataRepository.getInstance().reload();
            }

            @Override
            public void onResume() {
                DataRepository.getInstance().reload();
            }

            @Override
            public void onPause() {

            }
        };
    }
}
