/*
 * Stand-in for the hot-patch SDK's manager (com.lanrovan.android.hotpatch, a patch-download
 * service with no served package): no patch is fetched, so install changes nothing and the app
 * runs as built.
 */
package com.lanrovan.android.hotpatch;

import com.tencent.tinker.loader.app.ApplicationLike;

public class WCTinkerManager {
    public static void install(ApplicationLike applicationLike, WCHotpatchConfig config) {
    }
}
