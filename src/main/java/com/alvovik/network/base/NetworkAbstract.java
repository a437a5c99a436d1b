package com.alvovik.network.base;

import com.alibaba.fastjson.JSON;
import com.alvovik.network.NetworkConfig;
import com.alvovik.network.NetworkLoginManager;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One request that React Native asks the network SDK to send. An answer whose "code" is the
 * configured login error (NetworkConfig.getErrorCode) means the session is gone: a request that
 * needs login is then parked with NetworkLoginManager, which sends it again once the user has
 * logged in, or fails it.
 */
@SuppressWarnings("unchecked")
public abstract class NetworkAbstract<T> {

    protected String url;
    protected int method = Request.Method.GET;
    protected Map<String, String> headers = new HashMap<>();
    protected boolean needLogin;
    protected ResponseParser<T> parser;
    protected Response.Listener<T> listener;
    protected WacErrorListener errorListener;
    protected Request.Priority priority = Request.Priority.NORMAL;

    public <R extends NetworkAbstract<T>> R setUrl(String url) {
        this.url = url;
        return (R) this;
    }

    /**
     * 0 GET, 1 POST (Volley's method numbers).
     */
    public <R extends NetworkAbstract<T>> R setMethod(int method) {
        this.method = method;
        return (R) this;
    }

    public <R extends NetworkAbstract<T>> R setHeaders(Map<String, String> headers) {
        this.headers = headers == null ? new HashMap<String, String>() : headers;
        return (R) this;
    }

    public <R extends NetworkAbstract<T>> R setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
        return (R) this;
    }

    public <R extends NetworkAbstract<T>> R setParser(ResponseParser<T> parser) {
        this.parser = parser;
        return (R) this;
    }

    public <R extends NetworkAbstract<T>> R setListener(Response.Listener<T> listener) {
        this.listener = listener;
        return (R) this;
    }

    public <R extends NetworkAbstract<T>> R setErrorListener(WacErrorListener errorListener) {
        this.errorListener = errorListener;
        return (R) this;
    }

    public <R extends NetworkAbstract<T>> R setPriority(Request.Priority priority) {
        this.priority = priority;
        return (R) this;
    }

    /**
     * Reads the answer's JSON into responseClass, for a request that sets no parser of its own.
     */
    public <R extends NetworkAbstract<T>> R setResponseClass(final Class<T> responseClass) {
        this.parser = new ResponseParser<T>() {
            @Override
            public Response<T> parse(NetworkResponse response) {
                return Response.success(JSON.parseObject(new String(response.data), responseClass), null);
            }
        };
        return (R) this;
    }

    public WacErrorListener getErrorListener() {
        return errorListener;
    }

    /**
     * Sends the request on the app's default queue.
     */
    public void execute() {
        VolleyTools.getDefaultRequestQueue().add(buildRequest(loginAwareParser(), listener, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                if (needLogin && error.getErrCode() == NetworkConfig.getInstance().getErrorCode()) {
                    NetworkLoginManager.getInstance().requestLogin(NetworkAbstract.this, true);
                } else if (errorListener != null) {
                    errorListener.onErrorResponse(error);
                }
            }
        }));
    }

    protected abstract Request<T> buildRequest(ResponseParser<T> parser, Response.Listener<T> listener,
                                               WacErrorListener errorListener);

    private ResponseParser<T> loginAwareParser() {
        return new ResponseParser<T>() {
            @Override
            public Response<T> parse(NetworkResponse response) {
                int code = businessCode(response);
                if (code == NetworkConfig.getInstance().getErrorCode()) {
                    return Response.error(new JsonObjectRequestBuilder.BusinessError(code, "未登录"));
                }
                return parser.parse(response);
            }
        };
    }

    private static int businessCode(NetworkResponse response) {
        try {
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return new JSONObject(text).optInt("code", 0);
        } catch (Exception e) {
            return 0;
        }
    }
}
