/*
 * Parses a route URL into a bundle holding its query parameters, content, target activity, request
 * code and callback, and records in a ParseStatus whether parsing succeeded. Only URLs with the nt
 * scheme parse; an empty URL, any other scheme, or any exception while reading parameters leaves
 * URL_ERROR set. The deprecated build methods call the matching setters and return this for
 * chaining.
 */
package com.lanrovan.android.neutron.router;

import android.app.Activity;
import android.net.Uri;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.utils.StringUtils;
import com.lanrovan.lib.common.assist.Log;

import java.util.Set;

/**
 * bundle实现
 */
public class BaseBundle implements IBundle {

    public static final String NEUTRON_SCHEME = "nt";
    public static final int DEFAULT_REQUEST_CODE = 0;
    private Activity mContext;
    private Uri mRouteUrl = Uri.EMPTY;
    private Params mParams = new Params();
    private INeutronCallBack mCallBack;

    /**
     * Starts as PARSE_OK and is changed only by the constructor.
     */
    private ParseStatus mParseStatus = ParseStatus.PARSE_OK;
    private static final String TAG = "BaseBundle";

    /**
     * 初始化Bundle
     */
    public BaseBundle(String url) {
        if (StringUtils.isEmpty(url)) {
            Log.d(TAG, "传入空URL");
            mParseStatus = ParseStatus.URL_ERROR;
        } else {
            mRouteUrl = Uri.parse(url);
            if (NEUTRON_SCHEME.equals(mRouteUrl.getScheme())) {
                try {
                    // An opaque URL such as nt:page makes Android's getQueryParameterNames throw,
                    // and that exception lands in the catch below.
                    buildParameters(mRouteUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "url:" + url + "参数错误");
                    mParseStatus = ParseStatus.URL_ERROR;
                }
            } else {
                Log.d(TAG, "传入非统跳URL:" + url);
                mParseStatus = ParseStatus.URL_ERROR;
            }
        }
    }


    private void buildParameters(Uri url) {
        Set<String> keys = url.getQueryParameterNames();
        for (String key : keys) {
            // getQueryParameter returns the first decoded value, so a repeated key keeps only its
            // first value.
            mParams.put(key, url.getQueryParameter(key));
        }
        mParams.setContent(StringUtils.getContent(url));
    }

    @Override
    public void setActivity(Activity context) {
        mContext = context;
    }

    @Override
    public void setRequestCode(int requestCode) {
        // The code is stored as text in the parameter map, and RewriteConfig reads it back under
        // the same key.
        mParams.put("requestCode", String.valueOf(requestCode));
    }

    @Override
    public void setContent(String object) {
        mParams.setContent(object);
    }

    @Override
    public void setCallBack(INeutronCallBack callBack) {
        // This check keeps a proxy from being wrapped twice. Any other callback, including null,
        // is wrapped, and the proxy ignores calls when its inner callback is null.
        if (callBack instanceof ProxyNeutronCallBack) {
            this.mCallBack = callBack;
        } else {
            this.mCallBack = new ProxyNeutronCallBack<>(callBack);
        }
    }

    @Deprecated
    @Override
    public void start() {
        // Hands this bundle to the NeutronManage singleton to be opened.
        NeutronManage.getInstance().openBundle(this);
    }

    @Override
    public ParseStatus getParseStatus() {
        return mParseStatus;
    }

    @Override
    public Activity getActivity() {
        return mContext;
    }

    @Override
    public Params getParams() {
        return mParams;
    }

    @Override
    public INeutronCallBack getCallBack() {
        return mCallBack;
    }

    @Override
    public Uri getURL() {
        return mRouteUrl;
    }

    @Override
    public String getSource() {
        return mRouteUrl.getScheme() + "://" + mRouteUrl.getHost() + mRouteUrl.getPath();
    }

    @Deprecated
    @Override
    public IBundle buildContent(String json) {
        setContent(json);
        return this;
    }

    @Deprecated
    @Override
    public IBundle buildActivity(Activity context) {
        setActivity(context);
        return this;
    }

    @Deprecated
    @Override
    public IBundle buildRequestCode(int requestCode) {
        setRequestCode(requestCode);
        return this;
    }

    @Deprecated
    @Override
    public IBundle buildCallBack(INeutronCallBack callBack) {
        setCallBack(callBack);
        return this;
    }


}
