/*
 * Stand-in for the hot-patch SDK's settings (com.lanrovan.android.hotpatch, a patch-download
 * service with no served package): the settings WCTinkerManager.install receives.
 */
package com.lanrovan.android.hotpatch;

public class WCHotpatchConfig {

    public static class Builder {
        public WCHotpatchConfig build() {
            return new WCHotpatchConfig();
        }
    }
}
