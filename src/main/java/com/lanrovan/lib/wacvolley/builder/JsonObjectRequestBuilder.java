package com.lanrovan.lib.wacvolley.builder;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * A request whose body is JSON: the JSON object or array set, else the params as one object. It is
 * a POST when it has a body, a GET otherwise. Without a parser of its own the answer is read as
 * the envelope {code, error, data}: code 0 gives data as the result class or type, any other code
 * a {@link BusinessError}.
 */
public class JsonObjectRequestBuilder<T> extends BaseRequestBuilder<T, JsonObjectRequestBuilder<T>> {
    private Object json;
    private Type resultType;

    public JsonObjectRequestBuilder<T> setJsonObjectParams(JSONObject json) {
        this.json = json;
        return this;
    }

    public JsonObjectRequestBuilder<T> setJsonArrayParams(JSONArray json) {
        this.json = json;
        return this;
    }

    public JsonObjectRequestBuilder<T> setResultClass(Class<T> resultClass) {
        this.resultType = resultClass;
        return this;
    }

    public JsonObjectRequestBuilder<T> setResultType(Type resultType) {
        this.resultType = resultType;
        return this;
    }

    private String bodyText() {
        if (json != null) {
            return json.toString();
        }
        return params != null ? new JSONObject(params).toString() : null;
    }

    @Override
    protected int defaultMethod() {
        return bodyText() != null ? Request.Method.POST : Request.Method.GET;
    }

    @Override
    protected void fillBody(WacRequest<T> request) {
        String body = bodyText();
        if (body != null) {
            request.setBody(body.getBytes(), "application/json; charset=utf-8");
        }
    }

    @Override
    protected ResponseParser<T> defaultParser() {
        final Type type = resultType;
        return new ResponseParser<T>() {
            @Override
            public Response<T> parse(NetworkResponse response) {
                try {
                    String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                    JsonObject envelope = new JsonParser().parse(text).getAsJsonObject();
                    int code = envelope.has("code") ? envelope.get("code").getAsInt() : 0;
                    if (code != 0) {
                        JsonElement error = envelope.get("error");
                        return Response.error(new BusinessError(code,
                                error == null || error.isJsonNull() ? null : error.getAsString()));
                    }
                    T result = type == null ? null : new Gson().<T>fromJson(envelope.get("data"), type);
                    return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
                } catch (Exception e) {
                    return Response.error(new ParseError(e));
                }
            }
        };
    }

    /**
     * The server's answer to a request it refused: its code and message.
     */
    public static class BusinessError extends VolleyError {
        private final int code;

        public BusinessError(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
