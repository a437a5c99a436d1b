/*
 * Builds a JSON-object Volley request for a path, adds a biz-type header, queues it on the default
 * request queue and routes the outcome back through a ResponseHandle. Success reaches onSuccess
 * through FetchTabConfigResponseListenerWrapper, network errors reach onFailure through
 * ErrorListenerWrapper, and any throwable while building or queueing is reported to onFailure with
 * code 0.
 */
package com.lanrovan.android.evaluate.remote;

import android.text.TextUtils;

import com.android.volley.Request;
import com.lanrovan.android.evaluate.FeedbackSdkManager;
import com.lanrovan.android.evaluate.remote.handle.RequestHandler;
import com.lanrovan.android.evaluate.remote.handle.ResponseHandle;
import com.lanrovan.android.evaluate.remote.wrapper.ErrorListenerWrapper;
import com.lanrovan.android.evaluate.remote.wrapper.FetchTabConfigResponseListenerWrapper;
import com.lanrovan.android.evaluate.remote.wrapper.RequestHandlerWrapper;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;

import java.util.Map;

public class RemoteClient {
    public static <T> RequestHandlerWrapper sendRequest(String path, Class<T> resultClass, Map params,
                                                        ResponseHandle<T> handle) {
        RequestHandler requestHandler = null;
        // The biz-type header takes the manager's business type, falling back to "shebao" when
        // that is null or empty.
        String customerType = FeedbackSdkManager.getInstance().getBzType();
        if (TextUtils.isEmpty(customerType)) {
            customerType = "shebao";
        }
        try {
            Request<T> request = new JsonObjectRequestBuilder<T>()
                    .setHttpPath(path)
                    .setResultClass(resultClass)
                    .setParams(params)
                    .setResponseListener(new FetchTabConfigResponseListenerWrapper<T>(handle))
                    .setErrorListener(new ErrorListenerWrapper(handle))
                    .addHeader("biz-type", customerType)
                    .build();
            VolleyTools.getDefaultRequestQueue().add(request);
            requestHandler = new RequestHandlerWrapper(request);
        } catch (Throwable th) {
            // A throwable here is turned into a synchronous onFailure call, so the caller hears of
            // it before sendRequest returns, and the returned wrapper holds a null request.
            handle.onFailure(0, "服务器忙,请稍后重试!");
            requestHandler = new RequestHandlerWrapper(null);
            return (RequestHandlerWrapper) requestHandler;
        }
        return (RequestHandlerWrapper) requestHandler;
    }
}
