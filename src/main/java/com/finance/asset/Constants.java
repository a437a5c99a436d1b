package com.finance.asset;

import com.lanrovan.android.neutron.SDKConfig;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * What the asset module knows of its host: whether it is the finance app itself, whether the user
 * SDK is there, and which header layout its platform uses (125 and 41 show the user area).
 */
public class Constants {
    /** Platforms whose header shows the user's avatar, name and level. */
    private static final int PLATFORM_125 = 125;
    private static final int PLATFORM_41 = 41;

    /** Set once the user-level tip has been shown in this process. */
    public static final AtomicBoolean levelTipShown = new AtomicBoolean(false);

    /** The 125 and 41 headers put the title and the value side by side. */
    public static final boolean isSideBySideLayout = isLayout125() || isLayout41();

    /** The user area needs one of those headers and the user SDK. */
    public static final boolean userInfoEnabled = isSideBySideLayout && hasUserSdk();

    /** This host is the provident-fund app, which embeds the SDK, not the finance app. */
    public static boolean isFinanceApp() {
        return false;
    }

    public static boolean hasUserSdk() {
        return new SDKConfig().sdkList.containsKey("sdk-user");
    }

    public static boolean isLayout125() {
        return SDKManager.getInstance().getPlatform() == PLATFORM_125;
    }

    public static boolean isLayout41() {
        return SDKManager.getInstance().getPlatform() == PLATFORM_41;
    }
}
