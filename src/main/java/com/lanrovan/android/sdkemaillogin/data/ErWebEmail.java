package com.lanrovan.android.sdkemaillogin.data;

import java.io.Serializable;

/**
 * A provider's web-login settings from the crawler's mail config: its host, the login page, the
 * script run on that page and whether the provider logs in by web page or by the V2 login.
 */
public class ErWebEmail implements Serializable {
    private String host;
    private String loginUrl;
    private String jsUrl;
    private int useWebLogin;
    private boolean useMailLoginV2;

    public String getHost() {
        return host;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public String getJsUrl() {
        return jsUrl;
    }

    public int getUseWebLogin() {
        return useWebLogin;
    }

    public boolean isUseMailLoginV2() {
        return useMailLoginV2;
    }
}
