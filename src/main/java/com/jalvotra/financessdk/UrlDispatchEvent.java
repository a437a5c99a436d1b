/*
 * Handles a URL raised inside the SDK for a given activity. dispatch checks that the URL has a
 * scheme and a host, then trims it. A web-scheme URL that the web view supports opens there. A
 * close link finishes the activity. Anything else goes to the host's FinanceCallback through
 * JalvotraFundEnv.
 */
package com.jalvotra.financessdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jalvotra.financessdk.manager.FinanceLinkManager;
import com.jalvotra.financessdk.wrap.FinanceCallbackWrap;

import java.security.InvalidParameterException;

public class UrlDispatchEvent {
	
    public static final String TAG=UrlDispatchEvent.class.getSimpleName();
	private Activity activity;
	private String url;
	private boolean needResult=false;
	private int requestCode=0;
	private Object data;
	private Intent intent;
	
	public UrlDispatchEvent(Activity activity, String url, boolean needResult, int requestCode, Object data) {
		super();
		this.activity = activity;
		this.url = url;
		this.needResult = needResult;
		this.requestCode = requestCode;
		this.data = data;
	}
	
	public UrlDispatchEvent(Activity activity, String url, boolean needResult, int requestCode) {
        this(activity, url, needResult, requestCode, null);
    }

	public UrlDispatchEvent(Activity activity, String url){
		this(activity, url, false, 0);
	}

    protected boolean isValidUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            String scheme = uri.getScheme();
            if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(host)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true on every path that does not throw. A web-scheme URL the web view rejects is not
     * dropped: it falls through to the close-link check and then to the protocol handler.
     */
    public boolean dispatch() throws Exception {
        // The check runs before trim, so surrounding spaces are still present when the URL is
        // validated.
        if (!isValidUrl(url)) {
            throw new InvalidParameterException("url is Illegal");
        }
        url = url.trim();
        Uri uri = Uri.parse(url);
        String host = uri.getHost();

        String scheme = uri.getScheme();

        if (FinanceLinkManager.isWebScheme(scheme)) {
            intent = FinanceWebViewSDK.createIntent(activity, url);
            if (intent != null) {
                activity.startActivity(intent);
                return true;
            }
        }

        if (FinanceLinkManager.isCloseLink(scheme, host)) {
            activity.finish();
        } else {
            handleProtocol(activity, url);
        }
        return true;

    }

    /**
     * The wrapper comes from JalvotraFundEnv and is never null. What happens to the URL depends on
     * the FinanceCallback the host registered.
     */
    protected void handleProtocol(Activity activity, String path) {
        
        FinanceCallbackWrap financeCallbackWrap = JalvotraFundEnv.getFinanceCallbackWrap();
        financeCallbackWrap.handleAlvoVikProtocol(activity, path);
    }

}
