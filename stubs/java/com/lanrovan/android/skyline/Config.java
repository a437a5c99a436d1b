package com.lanrovan.android.skyline;

/**
 * Stand-in for the Skyline analytics SDK's Config: the settings Skyline.init receives.
 */
public class Config {
    boolean enableQALogging;
    String appName;
    String serverUrl;

    public void setEnableQALogging(boolean enableQALogging) {
        this.enableQALogging = enableQALogging;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
