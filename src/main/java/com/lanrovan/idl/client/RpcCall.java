/*
 * Dynamic-proxy handler that turns a call on a service interface into an asynchronous HTTP request
 * and routes the reply to the Callback passed as the method's last argument. invoke builds the
 * URL, runs the before filters, serializes the other arguments with a sign value, runs the after
 * filters and enqueues the request through HttpTransport. ResponseReply then decodes the reply
 * into the callback's type or a ResultError. A cancelled callback is not sent, and replies
 * arriving after cancellation are dropped.
 */
package com.lanrovan.idl.client;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.lanrovan.idl.common.Retry;
import com.lanrovan.idl.service.ResultError;
import com.lanrovan.idl.service.ServiceKeyUtil;
import com.lanrovan.pack.factory.Cast;
import com.lanrovan.pack.factory.CastFactory;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * RPC 路径组成：$HOST/r/$APP/$SERVICE/$METHOD
 * $HOST 由 RpcAppLocation 按应用名给出
 * $APP 表示的是应用名
 * $SERVICE 表示的是由服务接口类名得到的服务域
 * $METHOD 表示的是调用的方法名
 * 
 */
public class RpcCall implements InvocationHandler {
    
    private String appName;

    public RpcCall(String appName) {
        this.appName = appName;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Class<?>[] types = method.getParameterTypes();
        // Checked outside the try, so a method without a trailing Callback parameter throws to the
        // proxy caller instead of reaching caught.
        if (types.length == 0 || !Callback.class.isAssignableFrom(types[types.length - 1])) {
            throw new IllegalArgumentException("RequestHandler should be the last parameter at: " + method.getName());
        }
        @SuppressWarnings("unchecked")
        Callback<Object> callback = (Callback<Object>) args[types.length - 1];
        try {
            // Before filters see a builder holding only the URL; writePack then adds body and
            // sign, so after filters see the finished request. Any exception in these steps goes
            // to caught(null, e).
            callback.setRequestBuilder(HttpTransport.builder(url(method)));
            callback.getRequestFilterChain().filterBefore(callback);
            callback.setRequestBuilder(writePack(callback.getRequestBuilder(), args));
            callback.getRequestFilterChain().filterAfter(callback);
            call(callback.getRequestBuilder().build(), new ResponseReply(callback), method.isAnnotationPresent(Retry.class));
        } catch (Exception e) {
            callback.caught(null, e);
        }
        // The proxied method always returns null; results come only through the callback.
        return null;
    }

    /**
     * 
     * 获取完整的请求URL
     * 
     * @param method 当前方法
     * @return URL
     */
    protected String url(Method method) throws Exception {
        String domain = ServiceKeyUtil.getServiceDomainFromClass(method.getDeclaringClass().getSimpleName());
        if(this.appName == null){
            throw new Exception("appName is null!");
        }else{
            StringBuilder sb = new StringBuilder();
            sb.append(RpcAppLocation.get(appName)).append(ServiceKeyUtil.PATH_START);
            sb.append(appName).append(ServiceKeyUtil.PATH_SEP);
            return sb.append(domain).append(ServiceKeyUtil.PATH_SEP).append(method.getName()).toString();
        }
    }
    
    /**
     * 
     * 通信数据序列化并计算sign头
     * 
     */
    protected Request.Builder writePack(Request.Builder request, Object[] args) throws Exception {
        // Only the arguments before the trailing callback are packed, e.g. (a, b, cb) gives (a,
        // b); a method whose sole parameter is the callback gets no body and no sign.
        if (args != null && args.length > 1) {
            Object[] newArgs = new Object[args.length - 1];
            for(int i = 0; i<newArgs.length; i++){
                newArgs[i] = args[i];
            }
            Request req = request.build();
            byte[] bytes = CastFactory.getCast(req.a("dt")).cast(newArgs, false);
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), bytes);
            request.method("POST", body);
            
            String uri = req.c();
            int idx = uri.lastIndexOf("/r/");
            if (idx == -1) {
                throw new Exception("request error");
            }
            // The signed path runs from the last "/r/" to the end, so the host part never affects
            // the sign.
            String rpcPath = uri.substring(idx );
            // Path bytes use the platform default charset; a null checksum aborts the call through
            // caught.
            String md5 = MD5Util.checkSum(rpcPath.getBytes(), bytes);
            if(md5 == null){
                throw new Exception("request error");
            }else{
                request.b("sign", md5);
            }
        }
        return request;
    }
    
    /**
     * RPC请求发送，已取消的请求不发送
     * 
     * @param request 请求
     * @param reply 回调
     * @param retry 是否标注了重试
     */
    private void call(Request request, ResponseReply reply, boolean retry) {
        // A callback cancelled during filtering or packing is dropped here without notification.
        if(!reply.callback.isCancel()){
            HttpTransport.ask(request, reply);
        }
    }

    /**
     * 响应Http请求数据的封装，ResponseReply与okhttp中的com.squareup.okhttp.Callback相配合
     * 
     */
    private static class ResponseReply implements com.squareup.okhttp.Callback {

        protected final Callback<Object> callback;

        public ResponseReply(Callback<Object> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Response response) throws IOException {
            // Checked again because cancel may come after sending; a cancelled reply only has its
            // body closed.
            if(!callback.isCancel()){
                // Status 503 with a non-null response.a("X-Maintenance") becomes a maintenance
                // ResultError with code "503" without decoding the body.
                if (response.code() == 503 && response.a("X-Maintenance") != null) {
                    response.body().close();
                    this.callback.caught(new ResultError("503", "服务维护中，请稍后再试"), null);
                } else {
                    final Cast cast = CastFactory.getCastHasNull(response.a("dt"));
                    byte[] bytes = response.body().bytes();
                    try {
                        if (response.d()) {
                            if (this.callback.getType() == Void.class) {
                                this.callback.onSuccess(null);
                            } else {
                                this.callback.onSuccess(cast.cast(bytes, this.callback.getType()));
                            }
                        } else {
                            // With a Cast the error body decodes as a ResultError; without one the
                            // status and UTF-8 body text are wrapped, e.g. 500 and "oops" give
                            // ResultError("500", "oops").
                            if (cast != null) {
                                this.callback.caught((ResultError) cast.cast(bytes, ResultError.class), null);
                            } else {
                                this.callback.caught(
                                        new ResultError("" + response.code(), bytes != null ? new String(bytes, "utf-8") : ""), null); // 获取返回信息
                            }
                        }
                    } catch (Exception e) {
                        this.callback.caught(null, e);
                    }
                }
            } else {
                response.body().close();
            }
            
        }

        @Override
        public void onFailure(Request request, IOException e) {
            if(!callback.isCancel()){
                // Transport failures arrive with a null ResultError, like exceptions in invoke.
                this.callback.caught(null, e);
            }
        }

    }
}
