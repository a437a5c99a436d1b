/*
 * Answers the SDK's questions about the host by reading user, token, version and login state from
 * the UserManager singleton on each call, with nothing cached. Only the debug flag is fixed at
 * construction. The base URL is Api.HOST and the channel is always null.
 */
package com.lanrovan.android.providentfundandroidapp;

import com.lanrovan.android.loginregistersdk.UserManager;
import com.lanrovan.dijin.base.network.Api;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;

public class DjHostInfoExtractor implements HostInfoExtractor {

    private boolean debug;

    public DjHostInfoExtractor(boolean debug) {
        this.debug = debug;
    }

    @Override
    public long getUserId() {
        // getUser() is read on each call, so the id reflects whoever is logged in at that moment.
        return UserManager.getInstance().getUser().getId();
    }

    @Override
    public String getUserName() {
        return UserManager.getInstance().getUser().getName();
    }

    @Override
    public String getAuthToken() {
        return UserManager.getInstance().getToken();
    }

    @Override
    public String getRefreshToken() {
        return UserManager.getInstance().getRefreshToken();
    }

    @Override
    public String getHostVersion() {
        return UserManager.getInstance().getVersion();
    }

    @Override
    public boolean isDebugMode() {
        return debug;
    }

    @Override
    public boolean isLoggedIn() {
        return UserManager.getInstance().isLogin();
    }

    @Override
    public String getChannel() {
        return null;
    }

    @Override
    public String getBaseUrl() {
        return Api.HOST;
    }
}
