package com.lanrovan.android.djcube;

import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;

/**
 * The cube in the host's launcher list. It has nothing to do at host start: the host sets its
 * host, business type and credit URL through DJCubeSDKManager, and the home fragment installs the
 * image loader and click handler.
 */
public class DJCubeSDKLauncher implements SDKLauncher {

    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        return null;
    }
}
