package com.android.wacai.webview.helper;

/**
 * 应用自己的 H5 页面所在的域（与 WvUrlParser.isInternalHost 认定的相同），宿主给这些域写 cookie
 */
public class HostWhiteListManager {

    private static final HostWhiteListManager instance = new HostWhiteListManager();

    private final String[] hosts = {"appco.example", "appcocloud.example", "partner-inc.example"};

    public static HostWhiteListManager getInstance() {
        return instance;
    }

    public String[] getHosts() {
        return hosts.clone();
    }
}
