/*
 * Starts downloads and JSON requests through the wacvolley builders, and turns Volley callbacks
 * into calls on the caller's handler through the wrapper classes. Downloads go to VolleyTools'
 * heavy-traffic queue and object requests to its default queue. Each method returns a
 * RequestHandler so the caller can cancel later. If building or enqueuing throws, the handler gets
 * onFailure at once and the returned RequestHandler wraps null.
 */
package com.lanrovan.android.checknewversion.remote;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.lanrovan.android.checknewversion.remote.handle.DownloadFileResponseHandler;
import com.lanrovan.android.checknewversion.remote.handle.RequestHandler;
import com.lanrovan.android.checknewversion.remote.handle.ResponseHandle;
import com.lanrovan.android.checknewversion.remote.wrapper.CheckVersionResponseListenerWrapper;
import com.lanrovan.android.checknewversion.remote.wrapper.DownloadResponseListenerWrapper;
import com.lanrovan.android.checknewversion.remote.wrapper.ErrorListenerWrapper;
import com.lanrovan.android.checknewversion.remote.wrapper.ProgressListenerWrapper;
import com.lanrovan.android.checknewversion.remote.wrapper.RequestHandlerWrapper;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.DownloadRequestBuilder;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;

public class RemoteClient {

    /**
     * The file is written to the handler's own getFile() path, so the handler must be built with
     * its target file before this call.
     */
    public static RequestHandler startDownload(String url,
                                                         DownloadFileResponseHandler handle) {
        RequestHandler request;
        try {
            DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder();
            Request downloadRequest = requestBuilder.setResponseListener(new DownloadResponseListenerWrapper(handle))
                    .setProgressListener(new ProgressListenerWrapper(handle))
                    .setErrorListener(new ErrorListenerWrapper(handle))
                    .setTarget(handle.getFile().getAbsolutePath()).setMethod(Request.Method.GET)
                    .setUrl(url)
                    .setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)).build();
            VolleyTools.getHeavyTrafficQueue().add(downloadRequest);
            request = new RequestHandlerWrapper(downloadRequest);
        } catch (Throwable ignored) {
            // Status 0 marks a local failure rather than an HTTP code.
            handle.onFailure(0, "服务器忙,请稍后重试!");
            // Wrapping null makes a later cancel do nothing.
            request = new RequestHandlerWrapper(null);
        }
        return request;
    }

    /**
     * The response is parsed into an instance of t and passed to handle.onSuccess.
     */
    public static <T> RequestHandler requestObject(String url, String bizType, Class<T> t,
                                                               ResponseHandle<T> handle) {
        RequestHandler request;
        try {
            Request objectRequest = new JsonObjectRequestBuilder<T>()
                    .setHttpPath(url).setResultClass(t)
                    .setResponseListener(new CheckVersionResponseListenerWrapper<>(handle))
                    .setErrorListener(new ErrorListenerWrapper(handle))
                    .addHeader("biz-type", bizType)
                    .build();
            VolleyTools.getDefaultRequestQueue().add(objectRequest);
            request = new RequestHandlerWrapper(objectRequest);
        } catch (Throwable ignored) {
            handle.onFailure(0, "服务器忙,请稍后重试!");
            request = new RequestHandlerWrapper(null);
        }
        return request;
    }
}
