package com.lanrovan.lib.common.sdk;

/**
 * 提供宿主App对应逻辑或属性的抽取器
 */
public interface HostInfoExtractor {
    /**
     * Returns current userId
     *
     * @return userId
     */
    @SuppressWarnings("unused")
    long getUserId();

    /**
     * Returns current username
     *
     * @return userName
     */
    @SuppressWarnings("unused")
    String getUserName();

    /**
     * Returns current authToken
     *
     * @return authToken
     */
    String getAuthToken();

    /**
     * Returns current host app versionName.
     *
     * @return versionName of host app.
     */
    String getHostVersion();

    /**
     * Returns current environment mode.
     *
     * @return is debug mode.
     */
    boolean isDebugMode();

    /**
     * Returns current logged in status.
     *
     * @return logged in status.
     */
    boolean isLoggedIn();

    /**
     * Returns sdk's channel.
     *
     * @return specify channel info.
     */
    String getChannel();

    /**
     * Returns host app's base url
     *
     * @return base api url
     */
    String getBaseUrl();
}
