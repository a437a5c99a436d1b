package com.lanrovan.idl.client;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 传输层接口封装
 * 
 */
public class HttpTransport {

    /**
     * One static client serves every call in the process.
     */
    private static OkHttpClient mOkHttp = new OkHttpClient();

    static {
        // 设置超时时间
        mOkHttp.a(10L, TimeUnit.SECONDS);
        mOkHttp.b(20L, TimeUnit.SECONDS);
    }

    private HttpTransport() {
    }

    /**
     * 发送同步Http请求
     * 
     * @param request 请求
     * @return 返回
     * @throws IOException IO异常
     */
    public static Response ask(Request request) throws IOException {
        // Blocks the calling thread until the response arrives.
        return mOkHttp.newCall(request).execute();
    }

    /**
     * 发送异步Http请求
     * 
     * @param request 请求
     * @param callback 回调
     */
    public static void ask(Request request, com.squareup.okhttp.Callback callback) {
        // Returns at once; the callback is invoked later on the client's own thread.
        mOkHttp.newCall(request).enqueue(callback);
    }

    /**
     * 返回request Builder
     * 
     * @param url 请求的URL
     * @return Request.Builder
     */
    public static Request.Builder builder(String url) {
        // A fresh builder per call, so headers and body set by one request never leak into
        // another.
        Request.Builder request = new Request.Builder();
        request.a(url);
        return request;
    }

}
