package com.lanrovan.android.checknewversion.data;

/**
 * The version to install: where its APK is, its version name and the notification icon.
 */
public class VersionConfig {
    public String url;
    public String version;
    public int smallIcon;
}
