/*
 * Factory for the app's HTTP requests: each method builds a request aimed at a path from Api (or
 * one fixed absolute URL), wires in the caller's listeners and returns it without sending it. Most
 * methods install a ResponseParser that decodes the body as UTF-8 and maps it with fastjson to a
 * response class, turning any Throwable into a ParseError. uploadPushId and reportUserInfo instead
 * hand a response class to NetworkJsonRequest. The single instance holds no state, so the methods
 * are independent and may be called in any order.
 */
package com.lanrovan.android.providentfundandroidapp.network;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.lanrovan.android.providentfundandroidapp.MainApplicationLike;
import com.lanrovan.android.providentfundandroidapp.bean.AppActiveResponse;
import com.lanrovan.android.providentfundandroidapp.network.response.FlagResponse;
import com.lanrovan.android.providentfundandroidapp.network.response.MainPopResponse;
import com.lanrovan.android.providentfundandroidapp.network.response.ServiceUrlResponse;
import com.lanrovan.android.providentfundandroidapp.network.response.SingleLocationResponse;
import com.lanrovan.android.providentfundandroidapp.network.response.TabConfigResponse;
import com.lanrovan.android.providentfundandroidapp.network.response.WhiteListResponse;
import com.lanrovan.android.pushsdk.data.PushInfo;
import com.lanrovan.dijin.base.bean.DeviceInfo;
import com.lanrovan.dijin.base.network.Header;
import com.lanrovan.dijin.base.network.response.ApiResponse;
import com.lanrovan.dijin.base.util.DeviceUtil;
import com.lanrovan.dijin.base.util.StringUtils;
import com.lanrovan.lib.common.utils.AppUtil;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.builder.RequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.alvovik.network.json.NetworkJsonRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FastRequestBuilder {

    /**
     * volatile so that, under double-checked locking, a thread that sees a non-null reference also
     * sees a fully constructed object.
     */
    private static volatile FastRequestBuilder instance = null;

    private FastRequestBuilder() {
    }

    public static FastRequestBuilder getInstance() {
        // The first check skips locking once the instance exists; the second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (FastRequestBuilder.class) {
                if (instance == null) {
                    instance = new FastRequestBuilder();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the home-page popup; pushedIds is concatenated into the query string as given, with
     * no encoding here, unlike the city in getOnlineService.
     */
    public NetworkJsonRequest<MainPopResponse> requestAdvert(String pushedIds, Response.Listener<MainPopResponse> responseListener, WacErrorListener errorListener) {
        return new NetworkJsonRequest<MainPopResponse>().setUrl(com.lanrovan.dijin.base.network.Api.HOST + Api.URL_MAIN_POPUP + "?pushedIds=" + pushedIds)
                .setPriority(Request.Priority.LOW)
                .setErrorListener(errorListener)
                .setListener(responseListener)
                .setParser(new ResponseParser<MainPopResponse>() {
                    @Override
                    public Response<MainPopResponse> parse(NetworkResponse response) {
                        try {
                            String jsonStr = null;
                            MainPopResponse result = null;
                            // A missing body is not treated as an error: the listener receives
                            // success with a null result, so it must handle null.
                            if (response.data != null) {
                                jsonStr = new String(response.data, "UTF-8");
                                result = JSON.parseObject(jsonStr, MainPopResponse.class);
                                Log.d("NetworkJsonRequest", "AdvertSuccess" + jsonStr);
                            }
                            // The null cache entry means Volley stores nothing in its cache for
                            // this response.
                            return Response.success(result, null);
                        } catch (Throwable e) {
                            // Catching Throwable means malformed JSON or a mapping failure reaches
                            // the error listener as a ParseError instead of propagating out of
                            // parse.
                            return Response.error(new ParseError(e));
                        }

                    }
                });
    }

    /**
     * Sends a POST with its parameters in the query string and no body set here. It uses
     * setResponseClass instead of a custom parser, and pushInfo must be non-null because its
     * getters are called immediately.
     */
    public NetworkJsonRequest<ApiResponse> uploadPushId(PushInfo pushInfo, Response.Listener<ApiResponse> responseListener, WacErrorListener errorListener) {
        String url = com.lanrovan.dijin.base.network.Api.HOST + Api.URL_UPLOAD_PUSH_ID + "?pushId=" + pushInfo.getPushId() + "&channelType=" + pushInfo.getChannelType();
        NetworkJsonRequest<ApiResponse> networkJsonRequest = new NetworkJsonRequest<ApiResponse>();
        networkJsonRequest.setMethod(Request.Method.POST).setUrl(url).setListener(responseListener).setErrorListener(errorListener).setResponseClass(ApiResponse.class);
        return networkJsonRequest;
    }


    /**
     * Unlike most builders here, this keeps the default priority; it uses the same null-tolerant
     * parsing as requestAdvert.
     */
    public NetworkJsonRequest<FlagResponse> getRedFlag(Response.Listener<FlagResponse> responseListener, WacErrorListener errorListener) {
        String url = com.lanrovan.dijin.base.network.Api.HOST + Api.URL_GET_RED_FLAG;
        NetworkJsonRequest<FlagResponse> networkJsonRequest = new NetworkJsonRequest<FlagResponse>();
        networkJsonRequest.setUrl(url).setListener(responseListener).setErrorListener(errorListener).setParser(new ResponseParser<FlagResponse>() {
            @Override
            public Response<FlagResponse> parse(NetworkResponse response) {
                try {
                    String jsonStr = null;
                    FlagResponse result = null;
                    if (response.data != null) {
                        jsonStr = new String(response.data, "UTF-8");
                        result = JSON.parseObject(jsonStr, FlagResponse.class);
                        Log.d("NetworkJsonRequest", "AdvertSuccess" + jsonStr);
                    }
                    return Response.success(result, null);
                } catch (Throwable e) {
                    return Response.error(new ParseError(e));
                }

            }
        });

        return networkJsonRequest;
    }

    /**
     * Sends activation data to a fixed absolute URL rather than Api.HOST, and returns a
     * RequestBuilder rather than a finished request.
     */
    public RequestBuilder<AppActiveResponse> appActive(Response.Listener<AppActiveResponse> responseListener, WacErrorListener errorListener) {
        String url = "https://blackhole.app.example/appActive";
        HashMap<String, String> params = new HashMap<>();
        // Every device lookup runs now, on the calling thread, so the values reflect the moment
        // the builder is made.
        params.put("appVer", DeviceUtil.getVersionNameSafe(MainApplicationLike.getInstanceApplication()));
        // break, routerMac and userId are fixed values, and osVer carries the platform name rather
        // than a version number.
        params.put("break", "0");
        params.put("imei", AppUtil.getImei(MainApplicationLike.getInstanceApplication()));
        params.put("mc", DeviceUtil.getMarketCode(MainApplicationLike.getInstanceApplication()));
        params.put("osVer", "android");
        params.put("platform", DeviceUtil.getMetaData("PLATFORM"));
        params.put("routerMac", "");
        params.put("systeminfo", DeviceUtil.getBuildInfo());
        params.put("userId", "0");
        Log.d("appActive", params.toString());
        return new JsonObjectRequestBuilder<AppActiveResponse>()
                .setParams(params)
                .setHttpPath(url)
                .setPriority(Request.Priority.LOW)
                .setErrorListener(errorListener)
                .setResponseListener(responseListener)
                .setParser(new ResponseParser<AppActiveResponse>() {
                    @Override
                    public Response<AppActiveResponse> parse(NetworkResponse response) {
                        try {
                            // There is no null check here: a null body makes new String throw, and
                            // the catch turns that into a ParseError rather than the null success
                            // requestAdvert gives.
                            String dataString = new String(response.data, "UTF-8");
                            Log.d("appActive", dataString);
                            return Response.success(JSON.parseObject(dataString, AppActiveResponse.class), null);
                        } catch (Throwable e) {
                            return Response.error(new ParseError(e));
                        }
                    }
                });

    }

    /**
     * Sends deviceInfo as a JSON object body, together with the common headers from
     * Header.initHeads.
     */
    public RequestBuilder<ApiResponse> submitDeviceInfo(DeviceInfo deviceInfo, Response.Listener<ApiResponse> responseListener, WacErrorListener errorListener) {
        String url = com.lanrovan.dijin.base.network.Api.HOST + Api.URL_SUBMIT_DEVICE_INFO;
        HashMap<String, String> headers = Header.initHeads();
        JSONObject jsonObject;
        try {
            // The object is converted to fastjson text and then into org.json because
            // setJsonObjectParams takes a JSONObject. If that text is not a JSON object, the catch
            // substitutes an empty one, so the request still goes out with an empty object as its
            // body.
            jsonObject = new JSONObject(JSON.toJSONString(deviceInfo));
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }

        Log.d("submitDeviceInfo:", jsonObject.toString());

        return new JsonObjectRequestBuilder<ApiResponse>()
                .setHttpPath(url)
                .setJsonObjectParams(jsonObject)
                .setHeaders(headers)
                .setPriority(Request.Priority.LOW)
                .setErrorListener(errorListener)
                .setResponseListener(responseListener)
                .setParser(new ResponseParser<ApiResponse>() {
                    @Override
                    public Response<ApiResponse> parse(NetworkResponse response) {
                        try {
                            String jsonStr = new String(response.data, "UTF-8");
                            Log.d("NetworkJsonRequest:", "submitDeviceInfo" + jsonStr);
                            return Response.success(JSON.parseObject(jsonStr, ApiResponse.class), null);
                        } catch (Throwable e) {
                            return Response.error(new ParseError(e));
                        }
                    }
                });
    }

    public NetworkJsonRequest<TabConfigResponse> getTabConfig(Response.Listener<TabConfigResponse> responseListener, WacErrorListener errorListener) {
        String url = com.lanrovan.dijin.base.network.Api.HOST + Api.URL_TAB_CONFIG;
        // Only this builder and submitDeviceInfo attach the Header.initHeads headers.
        HashMap<String, String> headers = Header.initHeads();
        NetworkJsonRequest<TabConfigResponse> request = new NetworkJsonRequest<TabConfigResponse>();
        request.setUrl(url).setHeaders(headers).setPriority(Request.Priority.LOW).setErrorListener(errorListener).setListener(responseListener).setParser(new ResponseParser<TabConfigResponse>() {
            @Override
            public Response<TabConfigResponse> parse(NetworkResponse response) {
                try {
                    String jsonStr = new String(response.data, "UTF-8");
                    Log.d("NetworkJsonRequest", "getTabConfig" + jsonStr);
                    return Response.success(JSON.parseObject(jsonStr, TabConfigResponse.class), null);
                } catch (Throwable e) {
                    return Response.error(new ParseError(e));
                }
            }
        });

        return request;
    }

    public NetworkJsonRequest<ServiceUrlResponse> getOnlineService(String cityName, Response.Listener<ServiceUrlResponse> responseListener, WacErrorListener errorListener) {
        // Only this builder transforms its query value before concatenation; pushedIds and the
        // push fields elsewhere are appended as given.
        String enUrl = StringUtils.urlEncode(cityName);
        String url = com.lanrovan.dijin.base.network.Api.HOST + Api.URL_ONLINE_ROBOT + "?city=" + enUrl;
        NetworkJsonRequest<ServiceUrlResponse> request = new NetworkJsonRequest<ServiceUrlResponse>();
        request.setUrl(url).setPriority(Request.Priority.LOW).setErrorListener(errorListener).setListener(responseListener).setParser(new ResponseParser<ServiceUrlResponse>() {
            @Override
            public Response<ServiceUrlResponse> parse(NetworkResponse response) {
                try {
                    // Like the builders that follow, this decodes response.data without a null
                    // check, so a null body ends as a ParseError.
                    String jsonStr = new String(response.data, "UTF-8");
                    return Response.success(JSON.parseObject(jsonStr, ServiceUrlResponse.class), null);
                } catch (Throwable e) {
                    return Response.error(new ParseError(e));
                }
            }
        });

        return request;
    }

    /**
     * Nothing here stores the returned allow-list settings; the listener decides what to do with
     * them.
     */
    public NetworkJsonRequest<WhiteListResponse> getWhiteList(Response.Listener<WhiteListResponse> responseListener, WacErrorListener errorListener) {
        String url = com.lanrovan.dijin.base.network.Api.HOST + Api.URL_WHITE_LIST;
        NetworkJsonRequest<WhiteListResponse> request = new NetworkJsonRequest<WhiteListResponse>();
        request.setUrl(url).setPriority(Request.Priority.LOW).setErrorListener(errorListener).setListener(responseListener).setParser(new ResponseParser<WhiteListResponse>() {
            @Override
            public Response<WhiteListResponse> parse(NetworkResponse response) {
                try {
                    String jsonStr = new String(response.data, "UTF-8");
                    return Response.success(JSON.parseObject(jsonStr, WhiteListResponse.class), null);
                } catch (Throwable e) {
                    return Response.error(new ParseError(e));
                }
            }
        });

        return request;

    }

    public NetworkJsonRequest<SingleLocationResponse> getSplashPictureData(Response.Listener<SingleLocationResponse> responseListener, WacErrorListener errorListener) {
        // The location is fixed in the query string, so every call asks for the same operation
        // slot.
        String url = com.lanrovan.dijin.base.network.Api.HOST + Api.URL_OPERATION_SINGLE + "?location=GJJ_FLASH_PIC" ;
        NetworkJsonRequest<SingleLocationResponse> request = new NetworkJsonRequest<SingleLocationResponse>();
        request.setUrl(url).setPriority(Request.Priority.LOW).setErrorListener(errorListener).setListener(responseListener).setParser(new ResponseParser<SingleLocationResponse>() {
            @Override
            public Response<SingleLocationResponse> parse(NetworkResponse response) {
                try {
                    String jsonStr = new String(response.data, "UTF-8");
                    return Response.success(JSON.parseObject(jsonStr, SingleLocationResponse.class), null);
                } catch (Throwable e) {
                    return Response.error(new ParseError(e));
                }
            }
        });

        return request;

    }

    /**
     * Sends a POST with no parameters, headers or body set here, parsed through setResponseClass
     * like uploadPushId.
     */
    public NetworkJsonRequest<ApiResponse> reportUserInfo(Response.Listener<ApiResponse> responseListener, WacErrorListener errorListener) {
        String url = com.lanrovan.dijin.base.network.Api.HOST + Api.URL_REPROT_USER_INFO;
        NetworkJsonRequest<ApiResponse> request = new NetworkJsonRequest<ApiResponse>();
        request.setUrl(url).setMethod(Request.Method.POST).setPriority(Request.Priority.LOW).setErrorListener(errorListener).setListener(responseListener).setResponseClass(ApiResponse.class);
        return request;
    }

}
