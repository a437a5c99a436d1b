/*
 * Exposes HTTP calls through a pigeon handler: registerPigeon binds a tag to a listener whose
 * parameter is read as a JSON object giving url, needLogin, method, isJson and body. With isJson,
 * a string-map body is sent as request params with the login flag; otherwise body entries become
 * multipart string and file parts, sent with headers from NetworkConfig. Both paths decode the
 * response bytes to text and resolve the caller's promise with it, and reject it on request,
 * decoding or JSON errors.
 */
package com.alvovik.network;

import android.app.Activity;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.alvovik.network.json.NetworkJsonRequest;
import com.alvovik.network.muti.NetworkMultiRequest;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkRequestPigeon {
    public static void registerPigeon(String tag) {
        PigeonManager.getInstance().register(tag, null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object param, PigeonPromise promise) {
                try {
                    // The parameter is stringified first, so a null or non-object parameter throws
                    // JSONException and is rejected below.
                    JSONObject object = new JSONObject(String.valueOf(param));
                    String url = object.optString("url");
                    // Missing flags read as false, so needLogin and isJson default to off.
                    boolean isNeedLogin = object.optBoolean("needLogin");
                    boolean isPostMethod = false;
                    String method = object.optString("method");
                    // Only the string "1" selects POST; a missing or other value, for example "0"
                    // or "POST", means GET.
                    if ("1".equals(method)) {
                        isPostMethod = true;
                    }
                    boolean isJson = object.optBoolean("isJson");
                    if (isJson) {
                        Type type = new TypeToken<Map<String, String>>(){}.getType();
                        // The body is itself a JSON string, such as {"a":"1"}, decoded into string
                        // keys and values.
                        Map<String, String> requestParams = new Gson().fromJson(object.optString("body"), type);
                        // This branch sets the login flag but no explicit headers, unlike the
                        // multipart branch.
                        new NetworkJsonRequest<String>().setParams(requestParams).setParser(new ResponseParser<String>() {
                                @Override
                                public Response<String> parse(NetworkResponse response) {
                                    try {
                                        // The charset comes from the response headers, falling
                                        // back to utf-8 when none is given.
                                        String jsonString = new String(response.data,
                                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                                        // No cache entry is attached to the result.
                                        return Response.success(jsonString, null);
                                    } catch (Throwable e) {
                                        // Decoding failures become an error response instead of
                                        // escaping the parser.
                                        return Response.error(new ParseError(e));
                                    }
                            }
                        }).setUrl(url).setNeedLogin(isNeedLogin).setMethod(isPostMethod ? Request.Method.POST : Request.Method.GET).setListener(new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.d("Network", "response:" + response);
                                promise.resolve(response);
                            }
                        }).setErrorListener(new WacErrorListener() {
                            @Override
                            public void onErrorResponse(WacError wacError) {
                                Log.d("Network", "wacError:" + wacError);
                                promise.reject(wacError);
                            }
                        })
                .execute();
                    } else {
                        NetworkMultiRequest<String> multiPartRequestBuilder = new NetworkMultiRequest<>();
                        // Here body must be a JSON array of objects; a missing or non-array body
                        // sends the request with no parts.
                        JSONArray jsonParams = object.optJSONArray("body");
                        if (jsonParams != null) {
                            for (int i = 0; i < jsonParams.length(); i++) {
                                // A non-object element throws JSONException, rejecting the whole
                                // call.
                                JSONObject bodyParam = jsonParams.getJSONObject(i);
                                String key = bodyParam.optString("key");
                                String type = bodyParam.optString("type");
                                // optString yields an empty string for a missing type, so the
                                // switch cannot fail on null, and any type other than the two
                                // cases is ignored.
                                switch (type) {
                                    case "string":
                                        String value = bodyParam.optString("value");
                                        multiPartRequestBuilder.addStringPart(key, value);
                                        break;
                                    case "image/png":
                                        String uri = bodyParam.optString("uri");
                                        if (uri != null) {
                                            // Every "file:" occurrence is removed, turning
                                            // "file:/sdcard/a.png" into the plain path
                                            // "/sdcard/a.png".
                                            uri = uri.replace("file:","");
                                        }
                                        File file = new File(uri);
                                        // A file that does not exist is skipped silently rather
                                        // than failing the request.
                                        if (file.exists()) {
                                            multiPartRequestBuilder.addFilePart(key, file, type);
                                        }
                                        break;
                                }
                            }
                        }
                            // Headers come from the NetworkConfig provider and may be null when
                            // none was set; the login flag is not set on this request.
                            multiPartRequestBuilder.setUrl(url)
                            .setParser(new ResponseParser<String>() {
                                @Override
                                public Response<String> parse(NetworkResponse response) {
                                    try {
                                        String jsonString = new String(response.data,
                                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                                        Log.d("Network", "multiPartRequestBuilderparse:" + jsonString);
                                        return Response.success(jsonString, null);
                                    } catch (Throwable e) {
                                        Log.d("Network", "multiPartRequestBuilderparse:wrong");
                                        return Response.error(new ParseError(e));
                                    }
                                }
                            }).setHeaders(NetworkConfig.getInstance().getHeaders())
                            .setMethod(isPostMethod ? Request.Method.POST : Request.Method.GET)
                            .setListener(new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    Log.d("Network", "multiPartRequestBuilderSuccess:" + response);
                                    promise.resolve(response);
                                }
                            })
                            .setErrorListener(new WacErrorListener() {
                                @Override
                                public void onErrorResponse(WacError error) {
                                    Log.d("Network", "multiPartRequestBuilderError:" + error);
                                    promise.reject(error);
                                }
                            })
                            .execute();
                    }
                } catch (JSONException e) {
                    // Only JSON errors are caught here; the promise is rejected with the exception
                    // itself.
                    e.printStackTrace();
                    promise.reject(e);
                }

            }
        });
    }
}
