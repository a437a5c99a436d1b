package com.lanrovan.android.sdkemaillogin.middleware;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.IOnWebViewDestroy;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.sdkemaillogin.data.ErWebEmail;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;
import com.lanrovan.android.sdkemaillogin.utils.ErFileDownloadUtil;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

public class WebEmailMiddleWare implements IOnWebViewCreate,IOnWebViewDestroy,IOnWebViewPageFinish{

    public static String emailCacheKey = "emailhaha";


    @Override
    public void onWebViewCreate(WacWebViewContext wacWebViewContext, Stop stop, Next next) {

        Uri webEmailUri = Uri.parse(wacWebViewContext.getWebView().getOriginalUrl());

        if(!TextUtils.isEmpty(webEmailUri.getQueryParameter("is_web_email_login"))){

            if(webEmailUri.getQueryParameter("is_web_email_login").contains("qq")) {
                String UA = wacWebViewContext.getWebView().getSetting().getUserAgent();
                wacWebViewContext.getWebView().getSetting().setUserAgent(UA.replaceAll("(?<=Mozilla/5.0)[^)]+", " (Macintosh; Intel Mac OS X 10_13_2"));
            }

            clearCookies(wacWebViewContext);

            Gson gson = new Gson();
            ArrayList<ErWebEmail> list = gson.fromJson(ErDataSaveUtils.get("web_email_list", ""), new TypeToken<ArrayList<ErWebEmail>>() {}.getType());

            for (int i = 0; i < list.size(); i++) {

                if (TextUtils.equals(webEmailUri.getQueryParameter("is_web_email_login"), list.get(i).getHost())) {

                    final ErWebEmail erEmail = list.get(i);
                    wacWebViewContext.getStore().put(emailCacheKey,erEmail);
                }
            }
        }

        next.next();

    }

    public void clearCookies(WacWebViewContext wacWebViewContext){

        CookieSyncManager.createInstance(wacWebViewContext.getContextHolder().getContext());
        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();
        setAuthCookies();
        CookieSyncManager.getInstance().sync();
    }

    public synchronized void setAuthCookies() {
        HostInfoExtractor hostInfoExtractor = SDKManager.getInstance().getExtractor();
        String[] domains = new String[] {"finance.example", "financecloud.example", "financeinfo.example"};
        for (String domain : domains) {
            setCookie(domain, String.format("%s=%s", "wctk", hostInfoExtractor.getAuthToken()));
            setCookie(domain, String.format("%s=%s", "access_token", hostInfoExtractor.getAuthToken()));
            setCookie(domain, String.format("%s=%s", "X-Access-Token", hostInfoExtractor.getAuthToken()));
            setCookie(domain, String.format("%s=%s", "X-ACCESS-TOKEN", hostInfoExtractor.getAuthToken()));
        }
    }

    public void setCookie(String domain, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(domain, cookie + ";domain=." + domain);
    }

    @Override
    public void onPageFinished(WacWebViewContext wacWebViewContext, WebError webError, Stop stop, Next next) {

        Uri webEmailUri = Uri.parse(wacWebViewContext.getWebView().getOriginalUrl());


        if (!TextUtils.isEmpty(webEmailUri.getQueryParameter("is_web_email_login"))) {

            final ErWebEmail erEmail = (ErWebEmail) wacWebViewContext.getStore().get(emailCacheKey);

            if (TextUtils.isEmpty(wacWebViewContext.getStore().getString(erEmail.getJsUrl(), ""))) {

                // 没有缓存的脚本时，下载后缓存并注入
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            ErFileDownloadUtil erFileDownloadUtil = new ErFileDownloadUtil();
                            InputStream in = erFileDownloadUtil.open(new URL(erEmail.getJsUrl()));

                            String viewScript = readStream(in);
                            wacWebViewContext.getStore().put(erEmail.getJsUrl(), viewScript);
                            wacWebViewContext.getWebView().evaluateJavascript(viewScript, (ValueCallback) null);

                        } catch (MalformedURLException e) {
                        } catch (IOException ex) {
                        }
                    }
                }).start();
            } else {

                final String viewScript = wacWebViewContext.getStore().getString(erEmail.getJsUrl(), "");
                wacWebViewContext.getStore().put(erEmail.getJsUrl(), viewScript);
                wacWebViewContext.getWebView().evaluateJavascript(viewScript, (ValueCallback) null);

            }


        }

        next.next();

    }


    @Override
    public void onWebViewDestroy(WacWebViewContext wacWebViewContext, Stop stop) {

        Uri webEmailUri = Uri.parse(wacWebViewContext.getWebView().getOriginalUrl());
        String email = webEmailUri.getQueryParameter("web_email");

        ErDataSaveUtils.save("WEB_TEMP_OTHER_PWD"+email,"");

        /**
         * 清除该邮箱的脚本缓存
         */

        try {

            final ErWebEmail erEmail = (ErWebEmail) wacWebViewContext.getStore().get(emailCacheKey);
            wacWebViewContext.getStore().put(erEmail.getJsUrl(), "");

        }catch (NullPointerException e){

        }

    }


    private String readStream(InputStream is) {
        String s = "";
        try {
            Scanner scanner = new Scanner(is,"UTF-8").useDelimiter("\\A");
            if(scanner.hasNext()) {
                s = scanner.next();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return s;
    }


}
