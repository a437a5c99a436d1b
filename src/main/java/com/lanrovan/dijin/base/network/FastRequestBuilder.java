/*
 * Builds one request description per server endpoint, each from the shared Header.initHeads map, a
 * path made of Api.HOST plus an Api constant, LOW priority and a parser. Every parser decodes the
 * body as UTF-8, maps it with Gson or fastjson to that endpoint's response class, and turns any
 * throwable into a ParseError. The methods return the configured builder rather than a result, and
 * the outcome reaches the supplied listeners. The singleton holds no state, so calls do not affect
 * each other.
 */
package com.lanrovan.dijin.base.network;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanrovan.dijin.base.bean.DeviceInfo;
import com.lanrovan.dijin.base.network.response.AccountListResponse;
import com.lanrovan.dijin.base.network.response.ApiResponse;
import com.lanrovan.dijin.base.network.response.CityListResponse;
import com.lanrovan.dijin.base.network.response.DeviceInfoResponse;
import com.lanrovan.dijin.base.network.response.LocationInfoResponse;
import com.lanrovan.dijin.base.network.response.MobileBandResponse;
import com.lanrovan.dijin.base.network.response.WjfUserResponse;
import com.lanrovan.dijin.base.util.DeviceUtil;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.dijin.base.util.StringUtils;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.builder.RequestBuilder;
import com.lanrovan.lib.wacvolley.builder.UrlQueryRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http Request Build
 */
public class FastRequestBuilder {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built object to other
     * threads.
     */
    private static volatile FastRequestBuilder instance = null;

    private FastRequestBuilder() {
    }

    public static FastRequestBuilder getInstance() {
        // The outer check avoids locking once the instance exists; the inner check stops two
        // threads that both saw null from making two instances.
        if (instance == null) {
            synchronized (FastRequestBuilder.class) {
                if (null == instance) {
                    instance = new FastRequestBuilder();
                }
            }
        }
        return instance;
    }

    /**
     * 手机号绑定
     */
    public RequestBuilder<MobileBandResponse> mobileBand(Context context, Response.Listener<MobileBandResponse> listener,
            WacErrorListener errorListener) {
        // This endpoint sends no params of its own; only the shared headers go with the request.
        HashMap<String, String> headers = Header.initHeads();
        JsonObjectRequestBuilder<MobileBandResponse> jsonObjectRequestBuilder = new JsonObjectRequestBuilder<>();
        return jsonObjectRequestBuilder.setHttpPath(Api.HOST + Api.URL_MOBILE_BAND)
                .setHeaders(headers).setPriority(Request.Priority.LOW)
                .setErrorListener(errorListener)
                .setResponseListener(listener)
                .setParser(new ResponseParser<MobileBandResponse>() {
                    @Override
                    public Response<MobileBandResponse> parse(NetworkResponse networkResponse) {
                        try {
                            // Decoding and mapping errors, such as malformed JSON, all land in the
                            // catch below.
                            String jsonString = new String(networkResponse.data, "UTF-8");
                            Gson gson = new GsonBuilder().create();
                            MobileBandResponse result = gson.fromJson(jsonString, MobileBandResponse.class);
                            // A null cache entry means Volley does not store this response in its
                            // cache.
                            return Response.success(result, null);
                        } catch (Throwable e) {
                            // Wrapping any throwable in ParseError delivers a parse failure as an
                            // error response instead of letting it escape the parser.
                            return Response.error(new ParseError(e));
                        }
                    }
                });
    }

    public RequestBuilder<WjfUserResponse> requestWjfUserId(Context context, Response.Listener<WjfUserResponse> listener,
            WacErrorListener errorListener) {
        HashMap<String, String> headers = Header.initHeads();
        HashMap<String, String> params = new HashMap<>();
        // The body pairs the device uuid with the location string stored in SPUtil under
        // "location", or "" when none is stored.
        params.put("uuid", DeviceUtil.getUuid(context));
        params.put("location", (String) SPUtil.get(context, "location", ""));
        JsonObjectRequestBuilder<WjfUserResponse> jsonObjectRequestBuilder = new JsonObjectRequestBuilder<>();
        return jsonObjectRequestBuilder.setParams(params).setHttpPath(Api.HOST + Api.URL_GET_WJFUSERID).setHeaders(headers).setPriority(Request.Priority.LOW).setErrorListener(errorListener)
                .setResponseListener(listener).setParser(new ResponseParser<WjfUserResponse>() {
                    @Override
                    public Response<WjfUserResponse> parse(NetworkResponse networkResponse) {
                        try {
                            String jsonString = new String(networkResponse.data, "UTF-8");
                            Gson gson = new GsonBuilder().create();
                            WjfUserResponse result = gson.fromJson(jsonString, WjfUserResponse.class);
                            return Response.success(result, null);
                        } catch (Throwable e) {
                            return Response.error(new ParseError(e));
                        }
                    }
                });
    }

    /**
     * 获取城市列表
     */
    public RequestBuilder<CityListResponse> getCityList(int dataVersion, Response.Listener<CityListResponse> listener) {
        HashMap<String, String> headers = Header.initHeads();
        UrlQueryRequestBuilder<CityListResponse> jsonObjectRequestBuilder = new UrlQueryRequestBuilder<>();
        // The data version becomes the last path segment, e.g. version 3 gives HOST +
        // "/api/city/list/3".
        return jsonObjectRequestBuilder.setHttpPath(Api.HOST + Api.URL_CITY_LIST + dataVersion)
                .setHeaders(headers).setPriority(Request.Priority.LOW)
                .setErrorListener(new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError wacError) {

                    }
                })
                .setResponseListener(listener)
                .setParser(new ResponseParser<CityListResponse>() {
                    @Override
                    public Response<CityListResponse> parse(NetworkResponse networkResponse) {
                        try {
                            String jsonString = new String(networkResponse.data, "UTF-8");
                            Gson gson = new GsonBuilder().create();
                            CityListResponse result = gson.fromJson(jsonString, CityListResponse.class);
                            return Response.success(result, null);
                        } catch (Throwable e) {
                            return Response.error(new ParseError(e));
                        }
                    }
                });
    }

    /**
     * 获取公积金账号
     */
    public RequestBuilder<AccountListResponse> getAccountList(Context context, String wjfUserId,
            Response.Listener<AccountListResponse> listener,
            WacErrorListener errorListener) {
        JsonObjectRequestBuilder<AccountListResponse> jsonObjectRequestBuilder = new JsonObjectRequestBuilder<>();
        // Unlike the other builders this one sets no headers. The id is joined into the path as
        // is, e.g. "42" gives HOST + "/api/housingfund/accounts/42", and a null id becomes the
        // text "null".
        return jsonObjectRequestBuilder.setHttpPath(Api.HOST + Api.URL_ACCOUNTS + "/" + wjfUserId)
                .setPriority(Request.Priority.LOW).setErrorListener(errorListener)
                .setResponseListener(listener)
                .setParser(new ResponseParser<AccountListResponse>() {
                    @Override
                    public Response<AccountListResponse> parse(NetworkResponse networkResponse) {

                        try {
                            String jsonString = new String(networkResponse.data, "UTF-8");
                            Gson gson = new GsonBuilder().create();
                            AccountListResponse result = gson.fromJson(jsonString, AccountListResponse.class);
                            return Response.success(result, null);
                        } catch (Throwable e) {
                            return Response.error(new ParseError(e));
                        }
                    }
                });
    }

    /**
     * 提交定位
     */
    public RequestBuilder<ApiResponse> submitLocation(String latitude, String longtitude,
            Response.Listener<ApiResponse> listener,
            WacErrorListener errorListener) {
        HashMap<String, String> headers = Header.initHeads();
        HashMap<String, String> params = new HashMap<>();
        // The coordinates go out as strings under "lat" and "lon", exactly as given.
        params.put("lat", latitude);
        params.put("lon", longtitude);
        JsonObjectRequestBuilder<ApiResponse> jsonObjectRequestBuilder = new JsonObjectRequestBuilder<>();
        return jsonObjectRequestBuilder.setHttpPath(Api.HOST + Api.URL_SUBMIT_LOCATION)
                .setParams(params).setHeaders(headers)
                .setPriority(Request.Priority.LOW).setErrorListener(errorListener)
                .setResponseListener(listener)
                .setParser(new ResponseParser<ApiResponse>() {
                    @Override
                    public Response<ApiResponse> parse(NetworkResponse networkResponse) {
                        try {
                            String str = new String(networkResponse.data, "UTF-8");
                            // This endpoint is parsed with fastjson rather than Gson, into the
                            // generic ApiResponse.
                            ApiResponse result = JSON.parseObject(str, ApiResponse.class);
                            return Response.success(result, null);
                        } catch (Throwable t) {
                            return Response.error(new ParseError(t));
                        }
                    }
                });
    }

    /**
     * 提交设备信息
     */
    public RequestBuilder<DeviceInfoResponse> submitDeviceInfoV1(DeviceInfo deviceInfo,
            Response.Listener<DeviceInfoResponse> listener,
            WacErrorListener errorListener) {

        HashMap<String, String> headers = Header.initHeads();
        JSONObject jsonObject = null;
        try {
            // The bean is serialized with fastjson and parsed again into an org.json JSONObject,
            // the type setJsonObjectParams takes.
            jsonObject = new JSONObject(JSON.toJSONString(deviceInfo));
        } catch (JSONException e) {
            e.printStackTrace();
            // If that step fails the request is still built, with an empty JSON object as its
            // body.
            jsonObject = new JSONObject();
        }
        JsonObjectRequestBuilder<DeviceInfoResponse> jsonObjectRequestBuilder = new JsonObjectRequestBuilder<>();
        return jsonObjectRequestBuilder.setHttpPath(Api.HOST + Api.URL_SUBMIT_DEVICE_INFO_V1)
                .setJsonObjectParams(jsonObject).setHeaders(headers)
                .setPriority(Request.Priority.LOW).setErrorListener(errorListener)
                .setResponseListener(listener)
                .setParser(new ResponseParser<DeviceInfoResponse>() {
                    @Override
                    public Response<DeviceInfoResponse> parse(NetworkResponse networkResponse) {
                        try {
                            String str = new String(networkResponse.data, "UTF-8");
                            DeviceInfoResponse result = JSON.parseObject(str, DeviceInfoResponse.class);
                            return Response.success(result, null);
                        } catch (Throwable t) {
                            return Response.error(new ParseError(t));
                        }
                    }
                });
    }

    /**
     * 获取定位
     */
    public RequestBuilder<LocationInfoResponse> getLocationInfo(String cityName, String provinceName,
            Response.Listener<LocationInfoResponse> listener,
            WacErrorListener errorListener) {
        HashMap<String, String> headers = Header.initHeads();
        String path = Api.HOST + Api.URL_FUND_LOCATION;
        // Query parameters are added only when present, and provinceName only when cityName is
        // non-empty too: cityName "Hangzhou" with an empty provinceName gives path + "?cityName="
        // + the encoded city, while an empty cityName leaves the bare path.
        if (!TextUtils.isEmpty(cityName)) {
            path = path + "?cityName=" + StringUtils.urlEncode(cityName);
            if (!TextUtils.isEmpty(provinceName)) {
                path = path + "&provinceName=" + StringUtils.urlEncode(provinceName);
            }
        }
        JsonObjectRequestBuilder<LocationInfoResponse> jsonObjectRequestBuilder = new JsonObjectRequestBuilder<>();
        return jsonObjectRequestBuilder.setHttpPath(path).setHeaders(headers)
                .setPriority(Request.Priority.LOW).setErrorListener(errorListener)
                .setResponseListener(listener)
                .setParser(new ResponseParser<LocationInfoResponse>() {
                    @Override
                    public Response<LocationInfoResponse> parse(NetworkResponse networkResponse) {
                        try {
                            String str = new String(networkResponse.data, "UTF-8");
                            LocationInfoResponse result = JSON.parseObject(str, LocationInfoResponse.class);
                            return Response.success(result, null);
                        } catch (Throwable t) {
                            return Response.error(new ParseError(t));
                        }
                    }
                });
    }
}
