package com.lanrovan.android.bbs.sdk.config;

import java.util.Map;

/**
 * The community SDK's settings: whether the host runs it as an SDK, the request headers and the
 * hosts of its servers.
 */
public class BBSConfig {

    private static boolean enabled;

    /** Called by a host app that runs the community as an SDK inside itself. */
    public static void setEnabled(boolean enabled) {
        BBSConfig.enabled = enabled;
    }

    public static boolean isSDKMode() {
        return enabled;
    }

    public static boolean isAtEnabled() {
        return true;
    }

    public static Map<String, String> getHeaders() {
        return BBSHeaderConfig.buildHeaders();
    }

    public static class BBSHostConfig {

        private static final String BBS_HOST = "https://bbs.forum.example";
        private static final String BBS_NODE_HOST = "https://bbs.forum-cloud.example";

        public static String getApiHost() {
            return BBS_HOST;
        }

        public static String getBaseUrl() {
            return BBS_HOST;
        }

        public static String getBBSHost() {
            return BBS_HOST;
        }

        public static String getBBSNodeHost() {
            return BBS_NODE_HOST;
        }

        public static String getBannerUrl() {
            return BBS_NODE_HOST + "/api/banner";
        }

        /** The tag of the Q&A feeds. */
        public static String getTagId() {
            return "1";
        }
    }
}
