/*
 * Builds Volley requests through a lazily created singleton. fundAccountListRequest takes the
 * shared headers from Header.initHeads and uses the wjfUserId header as the last path segment. It
 * then configures a low-priority UrlQueryRequestBuilder with the caller's listeners and an inline
 * parser. The parser decodes the body as UTF-8 JSON into FundAccountListResponse with Gson.
 */
package com.lanrovan.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanrovan.dijin.base.network.Header;
import com.lanrovan.lib.wacvolley.builder.RequestBuilder;
import com.lanrovan.lib.wacvolley.builder.UrlQueryRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.network.response.FundAccountListResponse;

import java.util.HashMap;

public class FastRequestBuilder {
    /**
     * volatile means a thread that reads a non-null instance also sees it fully constructed.
     */
    private static volatile FastRequestBuilder instance;
    private FastRequestBuilder() {
    }
    public static FastRequestBuilder getInstance() {
        if (instance == null) {
            // The lock is the Class object of a like-named class in another package. Every
            // getInstance caller uses this same lock, so creation happens at most once.
            synchronized (com.lanrovan.gjj.organization.network.FastRequestBuilder.class) {
                if (instance == null) {
                    instance = new FastRequestBuilder();
                }
            }
        }
        return instance;
    }

    public RequestBuilder<FundAccountListResponse> fundAccountListRequest(Response.Listener<FundAccountListResponse> listener,
                                                                          WacErrorListener errorListener) {
        final HashMap<String, String> headers = Header.initHeads();
        // If the header is missing, the id stays empty and the path ends in "/accounts/".
        String id = "";
        if (headers.containsKey("wjfUserId")) {
            id = headers.get("wjfUserId");
        }
        String httpPath = com.lanrovan.dijin.base.network.Api.HOST + "/api/housingfund/accounts/" + id;
        return new UrlQueryRequestBuilder<FundAccountListResponse>()
                .setHttpPath(httpPath)
                .setHeaders(headers)
                .setPriority(Request.Priority.LOW)
                .setErrorListener(errorListener)
                .setResponseListener(listener)
                .setParser(new ResponseParser<FundAccountListResponse>() {
                    @Override
                    public Response<FundAccountListResponse> parse(NetworkResponse response) {
                        Response<FundAccountListResponse> result;
                        try {
                            String json = new String(response.data, "UTF-8");
                            Gson gson = new GsonBuilder().create();
                            FundAccountListResponse parsed = gson.fromJson(json, FundAccountListResponse.class);
                            // A null cache entry tells Volley not to cache this response.
                            result = Response.success(parsed, null);
                        } catch (Throwable t) {
                            // Any throwable, including bad encoding or malformed JSON, becomes a
                            // ParseError response instead of propagating.
                            result = Response.error(new ParseError(t));
                        }
                        return result;
                    }
                });
    }
}
