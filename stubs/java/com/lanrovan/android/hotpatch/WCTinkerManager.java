/*
 * Stand-in for the hot-patch SDK's manager (com.lanrovan.android.hotpatch, a patch-download
 * service with no served package): install keeps the application and its settings; no patch is
 * fetched, so the app runs as built.
 */
package com.lanrovan.android.hotpatch;

import com.tencent.tinker.loader.app.ApplicationLike;

public class WCTinkerManager {
    private static ApplicationLike sApplicationLike;
    private static WCHotpatchConfig sConfig;

    public static void install(ApplicationLike applicationLike, WCHotpatchConfig config) {
        sApplicationLike = applicationLike;
        sConfig = config;
    }
}
