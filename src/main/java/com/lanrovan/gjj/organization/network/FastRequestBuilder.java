/*
 * Supplies preconfigured request builders for the fund organization list endpoint through one
 * lazily created shared instance. fetchOrgList combines the common headers, a version query
 * parameter, the endpoint path on the shared host and low priority. It then attaches a parser that
 * uses Gson to turn the UTF-8 body into a FundOrganizationListResponse. The method returns the
 * configured builder and leaves submission to the caller, whose listener receives the parsed
 * object.
 */
package com.lanrovan.gjj.organization.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import com.lanrovan.dijin.base.network.Header;
import com.lanrovan.gjj.organization.network.response.FundOrganizationListResponse;
import com.lanrovan.lib.wacvolley.builder.RequestBuilder;
import com.lanrovan.lib.wacvolley.builder.UrlQueryRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.HashMap;
import java.util.Map;

public class FastRequestBuilder {

    /**
     * Volatile so that a thread which sees a non-null reference in the unlocked first check also
     * sees the fully constructed object.
     */
    private static volatile FastRequestBuilder instance = null;

    private FastRequestBuilder() {

    }

    public static FastRequestBuilder getInstance() {
        // Double-checked locking: the second null test inside the lock stops two threads that both
        // passed the first test from each creating an instance.
        if (instance == null) {
            synchronized (FastRequestBuilder.class) {
                if (null == instance) {
                    instance = new FastRequestBuilder();
                }
            }
        }
        return instance;
    }

    public RequestBuilder<FundOrganizationListResponse> fetchOrgList(
            int version,
            Response.Listener<FundOrganizationListResponse> responseListener)
    {
        HashMap<String, String> headerMap = Header.initHeads();
        Map<String, String> queryMap = new HashMap<>();
        // The int is sent as its decimal text, so 3 becomes version=3 in the query.
        queryMap.put("version", String.valueOf(version));
        return new UrlQueryRequestBuilder<FundOrganizationListResponse>()
                .setQueryParams(queryMap)
                .setHttpPath(com.lanrovan.dijin.base.network.Api.HOST + "/api/housingfund/v2/orgListWithVersion")
                .setHeaders(headerMap)
                .setPriority(Request.Priority.LOW)
                .setErrorListener(new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                    }
                })
                .setResponseListener(responseListener)
                .setParser(new ResponseParser<FundOrganizationListResponse>() {
                    @Override
                    public Response<FundOrganizationListResponse> parse(NetworkResponse response) {
                        try {
                            String jsonString = new String(response.data, "UTF-8");
                            FundOrganizationListResponse textResponse = new GsonBuilder().create().fromJson(jsonString, FundOrganizationListResponse.class);
                            // A null cache entry means Volley writes nothing to its cache for this
                            // response.
                            return Response.success(textResponse, null);
                        } catch (Throwable e) {
                            // Catching Throwable turns any decoding or JSON failure into a
                            // ParseError, which is delivered as an error response instead of
                            // escaping the parser.
                            return Response.error(new ParseError(e));
                        }
                    }
                });
    }

}
