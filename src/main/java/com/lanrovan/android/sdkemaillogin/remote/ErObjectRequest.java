package com.lanrovan.android.sdkemaillogin.remote;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.android.sdkemaillogin.remote.result.ErJsonConvertable;
import com.lanrovan.android.sdkemaillogin.remote.result.ErResponseStatus;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONObject;

public class ErObjectRequest<T extends ErJsonConvertable<T>> extends ErRequest<T> {
    private final Class<T> responseClass;

    public ErObjectRequest(final int method, final String url, final String operationType,final   JSONObject params,final Class<T> clazz, Response.Listener<T> listener, WacErrorListener errorListener) {
        super(method, url, operationType, params, listener, errorListener);
        responseClass = clazz;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Response<T> parseNetworkResponse(final NetworkResponse response) {
        T output = null;
        JSONObject jsonObject = null;
        ErResponseStatus status = super.parseResponseStatus(response);
        int code = status.statusCode;
        String message = status.description;

        try {
            jsonObject = new JSONObject(status.rawJson);

            if(status.isAuthFailed() || status.isTokenExpired()){
                HostInfoUpdater hostInfoUpdater = SDKManager.getInstance().getUpdater();
                if (hostInfoUpdater != null) {
                    hostInfoUpdater.tokenFailed(status.statusCode, "token失效, 请重新再试");
                }
            }

            if (code == 1 || code == -3) {
                // 1 和 -3 继续解析数据
            } else {
                return Response.error(new VolleyError(message));
            }
        } catch (Exception e) {
            e.printStackTrace();
            jsonObject = null;
        }

        try {
            if (status.rawJson != null)
                output = responseClass.newInstance().fromJson(jsonObject);
        } catch (InstantiationException e) {
            message = "网络错误 缺少无参构造方法";
        } catch (IllegalAccessException e) {
            message = "网络错误 无访问权限";
        }
        if (output == null) {
            return Response.error(new VolleyError(message));
        }

        return Response.success(output, HttpHeaderParser.parseCacheHeaders(response));
    }
}
