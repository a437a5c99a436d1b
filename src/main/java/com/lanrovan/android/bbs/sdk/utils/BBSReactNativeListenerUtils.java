package com.lanrovan.android.bbs.sdk.utils;

/**
 * What a React Native page of the community needs from the native side: the bridge handlers of
 * BBSPigeonUtils, registered again when such a page opens.
 */
class BBSReactNativeListenerUtils {

    static void registerListeners() {
        BBSPigeonUtils.registerAll();
    }
}
