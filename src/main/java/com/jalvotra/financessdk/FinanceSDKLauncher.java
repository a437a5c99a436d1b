/*
 * Connects the finance SDK to the host's lifecycle and login events. The host takes the callback
 * from getHostLifecycleCallback. Its init stores the application, passes the host info extractor
 * to JalvotraFundEnv's wrapper, refreshes switches and creates the ProfileUser preferences. On
 * logon it sets a token flag, writes the user's tokens as web cookies for the main site's domain,
 * and then reloads global data. On logout it clears the flag, re-creates the global config and
 * removes all cookies. The application field is shared between the callback and clearCookies.
 */
package com.jalvotra.financessdk;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;

import com.finance.asset.utils.ProfileUser;
import com.jalvotra.financessdk.manager.SwitchManager;
import com.jalvotra.financessdk.utils.PrimitiveTypeUtil;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.HostLifecycleCallback;
import com.lanrovan.lib.common.sdk.SDKLauncher;
import com.lanrovan.lib.common.sdk.SDKManager;

public class FinanceSDKLauncher implements SDKLauncher {
	
	/**
	 * Set by init() and then by onLaunch(). clearCookies and the logon and logout handlers read
	 * it.
	 */
	private Application application;
	
    @Override
    public HostLifecycleCallback getHostLifecycleCallback() {
        // A new callback object is built on each call, and each one holds its own profileUser.
        return new HostLifecycleCallback() {

            // Created in init(). If a logon or logout arrives before that, it throws inside the
            // try and is only printed.
            ProfileUser profileUser;

            @Override
            public void init(Application autoWiredApplication, HostInfoExtractor appInfoExtractor, HostInfoUpdater hostInfoUpdater) {
                application = autoWiredApplication;
                // After this, code that reads host information through
                // JalvotraFundEnv.getAppInfoExtractWrap() reaches the host's extractor.
                JalvotraFundEnv.getAppInfoExtractWrap().setHostInfoExtractor(appInfoExtractor);
                SwitchManager.getInstance().refresh();
                profileUser = new ProfileUser(application);
            }

            @Override
            public void onLaunch(Application application) {
            	// This replaces the application stored by init() with the one passed here.
            	FinanceSDKLauncher.this.application = application;
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onUserLogon() {
                try {
                    profileUser.edit().putBoolean("key_has_set_lanrovan_token", true).apply();
                    String token = SDKManager.getInstance().getUserInfo().getToken();
                    String reToken = SDKManager.getInstance().getUserInfo().getReToken();
                    syncCookies(JalvotraFundEnv.getMainSite(), application, token, reToken);
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }
       
                // This runs outside the try, so the data reload still happens when writing the
                // flag or the cookies fails.
                SDKGlobalConfig.getInstance().getDataLoader().load();
            }

            @Override
            public void onUserLogout() {
                try {
                    profileUser.edit().putBoolean("key_has_set_lanrovan_token", false).apply();

                    // Re-creating the global config also drops the cached position and trade
                    // lists, so the next user does not see them.
                    JalvotraFundEnv.initGlobalConfig(application);
                    clearCookies();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }


    /**
     * Removes every WebView cookie, not only the token cookies set by syncCookies.
     */
    private void clearCookies() { 
         CookieSyncManager.createInstance(application);
         CookieManager cookieManager = CookieManager.getInstance(); 
         // From API 21 the removal is asynchronous and its result is ignored. Older versions use
         // the synchronous, deprecated call.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  
             cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
				@Override
				public void onReceiveValue(Boolean value) {	
				}
			});  
         } else {  
              cookieManager.removeAllCookie();  
         } 
    }
    
    /**
     * Writes the same token under both access_token and wctk, plus the refresh token, all against
     * the domain taken from mainSite. CookieSyncManager.createInstance must run first because
     * CookieSyncManager.getInstance(), used for the final sync, requires it.
     */
    public static void syncCookies(String mainSite, Context context, String token, String refreshToken) throws Exception {
        CookieSyncManager.createInstance(context);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        String domain = extractDomain(mainSite);
        String tokenString = "access_token=" + PrimitiveTypeUtil.safeString(token);
        String wctkstr = "wctk=" + PrimitiveTypeUtil.safeString(token);
        String refreshTokenString = "refresh_token=" + PrimitiveTypeUtil.safeString(refreshToken);
        
        cookieManager.setCookie(domain, tokenString);
        cookieManager.setCookie(domain, wctkstr);
        cookieManager.setCookie(domain, refreshTokenString);
        
        CookieSyncManager.getInstance().sync();
    }
    
    private static String extractDomain(String mainSite) {
        String domain = "";
        try {
            Uri uri = Uri.parse(mainSite);
            String host = uri.getHost();
            int index = host.indexOf(".");
            domain = host.substring(index, host.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return domain;
    }
}
