/*
 * Writes a cookie for every host on the web view host whitelist, then syncs the cookie store once.
 * setBizTypeCookie is the fixed case that sets biz-type=gjj.
 */
package com.lanrovan.android.providentfundandroidapp.util;

import com.android.wacai.webview.helper.HostWhiteListManager;
import com.android.wacai.webview.helper.WacCookieManager;

public class CookieUtil {

    public static void setCookieForHosts(String key,String value){
        String[] hosts = HostWhiteListManager.getInstance().getHosts();
        for (String host : hosts) {
            // Builds a "key=value" cookie string for each host; for example, ("biz-type", "gjj")
            // gives "biz-type=gjj".
            WacCookieManager.getInstance().setCookie(host, key + "=" + value);
        }
        // Syncs once, after every host has been written, rather than once per host.
        WacCookieManager.getInstance().sync();
    }

    public static void setBizTypeCookie(){
        setCookieForHosts("biz-type","gjj");
    }
}
