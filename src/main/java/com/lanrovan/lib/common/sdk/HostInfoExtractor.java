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

    /**
     * Returns current refresh token
     *
     * @return refresh token
     */
    default String getRefreshToken() {
        return null;
    }

    /**
     * Returns whether the wax-dim module registry is used.
     *
     * @return wax dim enabled.
     */
    default boolean isWaxDimEnabled() {
        return false;
    }

    /**
     * Returns the push id of this device.
     *
     * @return push id
     */
    default String getPushId() {
        return null;
    }

    /**
     * Returns the sd card id of this device.
     *
     * @return sd card id
     */
    default String getSdcardId() {
        return null;
    }

    /**
     * Returns the boss id of current user.
     *
     * @return boss id
     */
    default String getBossId() {
        return null;
    }

    /**
     * Returns the uuid of current user.
     *
     * @return user uuid
     */
    default String getUserUUID() {
        return null;
    }

    default String getToken() {
        return getAuthToken();
    }

    default String getAccessToken() {
        return getAuthToken();
    }

    default String getReToken() {
        return getRefreshToken();
    }

    default long getUid() {
        return getUserId();
    }

    default long getUserID() {
        return getUserId();
    }

    default String getUidString() {
        return String.valueOf(getUserId());
    }

    default boolean isLogged() {
        return isLoggedIn();
    }

    default boolean isLogin() {
        return isLoggedIn();
    }

    default boolean isDebug() {
        return isDebugMode();
    }

    default boolean isTestEnvironment() {
        return isDebugMode();
    }

    default boolean isEnabled() {
        return isLoggedIn();
    }

    /**
     * Whether the host runs against the test platform (its servers' test hosts), as the card OCR's
     * host setting asks it.
     */
    default boolean getPlatform() {
        return isDebugMode();
    }
}
