/*
 * Builds the request description for the hot-city list through a lazily created singleton. The
 * request is a URL-query request to the shared host's hot-list path, with common headers and low
 * priority. The caller's listener receives the parsed response. Parsing decodes the body as UTF-8
 * JSON into HotCityListResponse with Gson, and any failure becomes a ParseError result instead of
 * an exception. The method only configures and returns the builder; nothing in it dispatches the
 * request.
 */
package com.alvovik.gjj.city.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import com.lanrovan.dijin.base.network.Header;
import com.lanrovan.lib.wacvolley.builder.RequestBuilder;
import com.lanrovan.lib.wacvolley.builder.UrlQueryRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.alvovik.gjj.city.network.response.HotCityListResponse;

import java.util.HashMap;

/**
 * 定义单例类，
 */
public class FastRequestBuilder {

    /**
     * Marked volatile so that, under double-checked locking, a thread that reads a non-null
     * reference also sees a fully constructed object.
     */
    private static volatile FastRequestBuilder instance = null;

    private FastRequestBuilder() {
    }

    public static FastRequestBuilder getInstance() {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (FastRequestBuilder.class) {
                if (instance == null) {
                    instance = new FastRequestBuilder();
                }
            }
        }
        return instance;
    }

    public RequestBuilder<HotCityListResponse> requestHotCityList(Response.Listener<HotCityListResponse> responseListener) {

        // Headers are built fresh on each call, so each builder gets its own map.
        HashMap<String, String> heads = Header.initHeads();

        return new UrlQueryRequestBuilder<HotCityListResponse>()
                .setHttpPath(com.lanrovan.dijin.base.network.Api.HOST + "/api/city/hot/list/")
                .setHeaders(heads)
                .setPriority(Request.Priority.LOW)
                .setErrorListener(new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                    }
                })
                .setResponseListener(responseListener)
                .setParser(new ResponseParser<HotCityListResponse>() {
                    @Override
                    public Response<HotCityListResponse> parse(NetworkResponse response) {
                        String json;
                        try {
                            json = new String(response.data, "UTF-8");
                            HotCityListResponse apiResponse = new GsonBuilder().create().fromJson(json, HotCityListResponse.class);

                            // The cache entry is null, so this parsed result carries no cache
                            // metadata.
                            return Response.success(apiResponse, null);

                        } catch (Throwable throwable) {
                            // Catching Throwable covers an unsupported encoding, malformed JSON
                            // and runtime errors alike; each is reported as a ParseError rather
                            // than thrown to the caller.
                            return Response.error(new ParseError(throwable));
                        }
                    }
                });
    }
}
