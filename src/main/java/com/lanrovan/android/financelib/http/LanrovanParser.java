/*
 * Parses the server's JSON envelope of code, error and data into a BaseBean subclass for Volley,
 * using a Gson whose adapters turn some unreadable strings, string lists and integers into empty
 * or zero values. parse reads code and error, maps either the data field or the whole envelope,
 * and returns success with cache headers when code is 0, or a BusinessError carrying code, message
 * and any parsed data otherwise. Any exception along the way becomes a ParseError, and a non-null
 * successful bean is stamped with the server time from the X-Date header.
 */
package com.lanrovan.android.financelib.http;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.financelib.http.vo.BaseBean;
import com.lanrovan.android.financelib.http.vo.BaseListBean;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LanrovanParser<T extends BaseBean> implements ResponseParser<T> {
    /**
     * Raw target type handed to Gson; the result is cast to T unchecked.
     */
    protected Class clazz;
    private Gson gson;

    public LanrovanParser(Class clazz) {
        this.clazz = clazz;
        gson = new Gson();
        // Registered for List<String>: if the value is not an array, or any element cannot be read
        // as a string, the whole list comes back empty rather than failing the parse.
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        gson = new GsonBuilder().registerTypeAdapter(listType, new JsonDeserializer<ArrayList<String>>() {
            @Override
            public ArrayList<String> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
                ArrayList<String> list;
                try {
                    list = new ArrayList<>();
                    for (JsonElement element : json.getAsJsonArray()) {
                        list.add(element.getAsString());
                    }
                } catch (IllegalStateException | UnsupportedOperationException ise) {
                    ise.printStackTrace();
                    list = new ArrayList<>();
                }
                return list;
            }
        }).registerTypeAdapter(String.class, new JsonDeserializer<String>() {
            @Override
            public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
                // A value that throws IllegalStateException on getAsString becomes the empty
                // string: ["a"] gives "a", but ["a","b"] gives "".
                String content;
                try {
                    content = json.getAsString();
                } catch (IllegalStateException ise) {
                    ise.printStackTrace();
                    content = "";
                }
                return content;
            }
        }).registerTypeAdapter(Integer.class, new JsonDeserializer<Integer>() {
            @Override
            public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
                // A string that is not an integer becomes 0, so "abc" and "1.5" both give 0, while
                // the JSON number 1.5 gives 1.
                Integer inter;
                try {
                    inter = json.getAsInt();
                } catch (NumberFormatException ise) {
                    ise.printStackTrace();
                    inter = 0;
                }
                return inter;
            }
        }).create();
    }

    @Override
    public final Response<T> parse(NetworkResponse response) {
        Response<T> r;
        try {
            String jsonStr = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            final JsonResult<T> jsonResult = new JsonResult<>();
            JsonElement je = new JsonParser().parse(jsonStr);
            // A body that is not a JSON object throws here and ends up as a ParseError.
            JsonObject jo = je.getAsJsonObject();
            // A missing code field throws here and is reported as a ParseError too.
            jsonResult.code = jo.get("code").getAsInt();
            JsonElement errJe = jo.get("error");
            if (errJe != null && !errJe.isJsonNull()) {
                jsonResult.errorMessage = errJe.getAsString();
            }
            if (jo.has("data")) {
                // BaseListBean, or a data value that is an array, is parsed from the whole
                // envelope; otherwise only the data field is.
                if (clazz == BaseListBean.class || jo.get("data").isJsonArray()) {
                    jsonResult.data = parseObject(jo, clazz);
                } else {
                    jsonResult.data = parseDataField(jo, clazz);
                }
            }

            // Only code 0 succeeds. Example: {"code":0,"data":{...}} gives success with the bean,
            // while {"code":7,"error":"x"} gives BusinessError(7, "x", null); code 0 with no data
            // succeeds with a null result.
            if (jsonResult.isSuccess()) {
                if (jsonResult.data != null) {
                    long serverTimestamp = parseServerTimestamp(response.headers);
                    jsonResult.data.setServerTimestamp(serverTimestamp);
                }
                r = Response.success(jsonResult.data, HttpHeaderParser.parseCacheHeaders(response));
            } else {
                // Any data parsed from the failed reply is kept in the error.
                r = Response.error(new BusinessError(jsonResult.code, jsonResult.errorMessage, jsonResult.data));
            }
        } catch (Exception e) {
            e.printStackTrace();
            r = Response.error(new ParseError(e));
        }
        return r;
    }

    /**
     * Maps only the data field; subclasses may override this hook or parseObject.
     */
    protected T parseDataField(JsonObject jo, Type type) {
        return gson.fromJson(jo.get("data"), type);
    }

    protected T parseObject(JsonObject jo, Type type) {
        return gson.fromJson(jo, type);
    }

    /**
     * An all-digit X-Date is used as the number itself, so "12345" gives 12345; any other value is
     * parsed as an HTTP date, giving 0 if that fails, and a missing or empty header gives 0. A
     * digit string too long for a long throws, and parse reports it as a ParseError.
     */
    private long parseServerTimestamp(Map<String, String> headers) {
        long serverTimestamp = 0;
        String serverTimestampStr = headers.get("X-Date");
        if (!TextUtils.isEmpty(serverTimestampStr)) {
            if (TextUtils.isDigitsOnly(serverTimestampStr)) {
                serverTimestamp = Long.parseLong(serverTimestampStr);
            } else {
                serverTimestamp = HttpHeaderParser.parseDateAsEpoch(serverTimestampStr);
            }
        }
        return serverTimestamp;
    }


    /**
     * Collects the envelope fields before the Response is built; parse always overwrites code from
     * the body before isSuccess is read.
     */
    private static class JsonResult<T> {
        private static int SUCCESS_CODE = 0;

        public int code = 1;
        public String errorMessage;
        public T data;

        public boolean isSuccess() {
            return SUCCESS_CODE == code;
        }
    }

    /**
     * Carries the server's code, error text and any parsed data; getMessage returns that text,
     * which is null when the envelope had no error field.
     */
    public static class BusinessError extends VolleyError {
        private int code;
        private String message;
        private Object data;

        public BusinessError(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }

        @Override
        public String getMessage() {
            return message;
        }

        public int getCode() {
            return code;
        }

        public Object getData() {
            return data;
        }
    }
}
