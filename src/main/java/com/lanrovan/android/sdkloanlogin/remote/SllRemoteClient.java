/*
 * Builds Volley requests against LoanLoginSDK's host for loan-group lists and manual loan
 * accounts, and queues every one of them through addRequest. Loan groups are cached in memory in
 * SllLoanDataInstance, in one slot for an empty vertical and one for any non-empty vertical.
 * Manual loan details are cached as a JSON file plus an ACache refresh flag. requestManualLoan
 * clears that flag, and editManualLoan sets it again. Each getInstance call replaces the static
 * requestTag that addRequest stamps on requests, so a request is tagged with the most recent
 * caller of getInstance at the time it is queued.
 */
package com.lanrovan.android.sdkloanlogin.remote;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.CCMObjectRequest;
import com.lanrovan.android.creditbaseui.file.ACache;
import com.lanrovan.android.creditbaseui.file.JsonSerializationUtils;
import com.lanrovan.android.creditbaseui.file.ThreadHelper;
import com.lanrovan.android.sdkloanlogin.LoanLoginSDK;
import com.lanrovan.android.sdkloanlogin.mode.SllRequestCode;
import com.lanrovan.android.sdkloanlogin.utils.SllAcaheKey;
import com.lanrovan.android.sdkloanlogin.utils.SllLoanDataInstance;
import com.lanrovan.android.sdkloanlogin.vo.SllAccountIdData;
import com.lanrovan.android.sdkloanlogin.vo.SllJsonBoolean;
import com.lanrovan.android.sdkloanlogin.vo.SllManualLoan;
import com.lanrovan.android.sdkloanlogin.vo.SllManualLoanDetail;
import com.lanrovan.android.sdkloanlogin.vo.listdata.SllListLoanGroup;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SllRemoteClient {
    /**
     * Application context from getInstance, used for ACache, file reads and recreating the queue,
     * so no Activity is held by the singleton.
     */
    private Context context;
    /**
     * Created in the constructor, and recreated lazily by addRequest if it is ever null.
     */
    private RequestQueue requestQueue;
    private static SllRemoteClient instance;
    /**
     * Simple class name of the last non-null context passed to getInstance, or empty, and read by
     * addRequest when a request is queued.
     */
    private static String requestTag;
    /**
     * Every distinct non-empty tag that addRequest has applied; this class only adds entries and
     * never removes them.
     */
    private static ArrayList<String> requestTags;

    /**
     * Reassigns the static requestTags, so it must run only once, through getInstance's null
     * check.
     */
    private SllRemoteClient(Context context) {
        this.requestQueue = Volley.newRequestQueue(context);
        this.context = context;
        requestTags = new ArrayList<String>();
    }

    public static SllRemoteClient getInstance(Context context) {
        if (instance == null) {
            instance = new SllRemoteClient(context.getApplicationContext());
        }

        // Runs on every call, not just the first, so the tag tracks the current caller; a null
        // context with an existing instance leaves the tag empty and addRequest then sets no tag.
        if (context != null) {
            requestTag = context.getClass().getSimpleName();
        } else {
            requestTag = "";
        }
        return instance;
    }

    /**
     * With forceFresh the cache is skipped. Otherwise a cached group counts as a miss when it is
     * null, has a null list, or has an empty list, and any exception while reading it also falls
     * back to fetchLoanGroup. For example, an empty vertical with three cached loan groups is
     * answered from memory and no request is sent.
     */
    public void loadLoanGroup(final String vertical, final Response.Listener<SllListLoanGroup> listener, WacErrorListener errorListener, boolean forceFresh) {
        if (forceFresh) {
            fetchLoanGroup(vertical, listener, errorListener);
            return;
        }

        if (StrUtils.isEmpty(vertical)) {
            try {
                SllLoanDataInstance instance = SllLoanDataInstance.getInstance();
                SllListLoanGroup data = instance.getLoanGroup();
                if (data == null || data.getList() == null || data.getList().isEmpty()) {
                    fetchLoanGroup(vertical, listener, errorListener);
                } else {
                    // On a cache hit with a null listener, nothing is delivered and no request is
                    // made.
                    if (listener != null) {
                        listener.onResponse(data);
                    }
                }
            } catch (Exception e) {
                fetchLoanGroup(vertical, listener, errorListener);
            }
        } else {
            // Every non-empty vertical shares the single life-group slot, whatever its value.
            try {
                SllLoanDataInstance instance = SllLoanDataInstance.getInstance();
                SllListLoanGroup data = instance.getLifeGroup();
                if (data == null || data.getList() == null || data.getList().isEmpty()) {
                    fetchLoanGroup(vertical, listener, errorListener);
                } else {
                    if (listener != null) {
                        listener.onResponse(data);
                    }
                }
            } catch (Exception e) {
                fetchLoanGroup(vertical, listener, errorListener);
            }
        }
    }

    /**
     * Always goes to the network. On success it stores the response in the slot matching the
     * vertical before forwarding it, so later loadLoanGroup calls can serve it from memory. Errors
     * go straight to errorListener and leave the cache untouched.
     */
    public void fetchLoanGroup(final String vertical, final Response.Listener<SllListLoanGroup> listener, WacErrorListener errorListener) {
        // Empty for both GETs; the vertical travels in the URL instead.
        HashMap<String, String> params = new HashMap<String, String>();
        if (StrUtils.isEmpty(vertical)) {
            CCMObjectRequest<SllListLoanGroup> request = new CCMObjectRequest<SllListLoanGroup>(
                    Request.Method.GET,
                    getHost() + "/cd/institution/loan/list",
                    params,
                    SllListLoanGroup.class,
                    new Response.Listener<SllListLoanGroup>() {
                        public void onResponse(SllListLoanGroup response) {
                            SllLoanDataInstance instance = SllLoanDataInstance.getInstance();
                            instance.setLoanGroup(response);
                            if (listener != null) {
                                listener.onResponse(response);
                            }
                        }
                    }, errorListener);
            addRequest(request);
        } else {
            // The vertical is concatenated raw into the query, so vertical "abc" requests
            // /cd/institution/loan/list?type=abc and the result is stored through setLifeGroup.
            CCMObjectRequest<SllListLoanGroup> request = new CCMObjectRequest<SllListLoanGroup>(Request.Method.GET, getHost() + "/cd/institution/loan/list?type=" + vertical, params, SllListLoanGroup.class, new Response.Listener<SllListLoanGroup>() {
                public void onResponse(SllListLoanGroup response) {
                    SllLoanDataInstance instance = SllLoanDataInstance.getInstance();
                    instance.setLifeGroup(response);
                    if (listener != null) {
                        listener.onResponse(response);
                    }
                }
            }, errorListener);
            addRequest(request);
        }
    }


    /**
     * Both cache keys are derived from editLoanRequest and accountId. The refresh flag defaults to
     * true when absent, so the first load of an account always hits the network. The cache is used
     * only when the flag is false and the file parses to a non-null object; a null parse or any
     * exception refetches. The file is read synchronously on the calling thread.
     */
    public void loadManualLoan(Long accountId, final Response.Listener<SllManualLoan> listener, WacErrorListener errorListener, boolean forceFresh) {
        final String accountidNeedRefreshKey = SllAcaheKey.accountIdNeedRefreshKey(SllRequestCode.editLoanRequest, accountId);
        final String accountKey = SllAcaheKey.accountDetailKey(SllRequestCode.editLoanRequest, accountId);
        boolean needRefresh = forceFresh;
        if (!needRefresh) {
            needRefresh = ACache.get(context).getAsBoolean(accountidNeedRefreshKey, true);
        }

        if (needRefresh) {
            requestManualLoan(accountidNeedRefreshKey, accountKey, accountId, listener, errorListener);
        } else {
            try {
                String savedJson = JsonSerializationUtils.readFile(context, accountKey);
                SllManualLoan savedData = new Gson().fromJson(savedJson, new TypeToken<SllManualLoan>() {
                }.getType());
                if (savedData != null) {
                    if (listener != null) {
                        listener.onResponse(savedData);
                    }
                } else {
                    requestManualLoan(accountidNeedRefreshKey, accountKey, accountId, listener, errorListener);
                }
            } catch (Exception e) {
                requestManualLoan(accountidNeedRefreshKey, accountKey, accountId, listener, errorListener);
            }
        }

    }

    /**
     * POSTs a body of {"importType": editLoanRequest} with the accountId appended to the path. On
     * success it saves the JSON asynchronously and clears the refresh flag, so the next
     * loadManualLoan reads the file instead of the network.
     */
    private void requestManualLoan(final String accountidNeedRefreshKey, final String accountKey, Long accountId, final Response.Listener<SllManualLoan> listener, WacErrorListener errorListener) {
        JSONObject params = new JSONObject();
        try {
            params.put("importType", SllRequestCode.editLoanRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CCMObjectRequest<SllManualLoan> request = new CCMObjectRequest<SllManualLoan>(Request.Method.POST, getHost() + "/cd/card/account/detail/" + accountId, params, SllManualLoan.class, new Response.Listener<SllManualLoan>() {
            @Override
            public void onResponse(SllManualLoan response) {
                // Cache-write failures are printed and swallowed, so the listener still receives
                // the response.
                try {
                    ThreadHelper.writeFileAsync(new Gson().toJson(response), accountKey);
                    ACache.get(context).put(accountidNeedRefreshKey, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.onResponse(response);
                }
            }
        }, errorListener);
        addRequest(request);
    }

    /**
     * Stamps importType onto the detail before fastjson serialises it; a null detail is serialised
     * as is. The response goes straight to the caller, and no refresh flag is changed.
     */
    public void addManualLoan(SllManualLoanDetail data, final Response.Listener<SllJsonBoolean> listener, WacErrorListener errorListener, int importType) {
        if (data != null) data.setImportType(importType);
        String json = com.alibaba.fastjson.JSONObject.toJSONString(data);
        CCMObjectRequest<SllJsonBoolean> request = new CCMObjectRequest<SllJsonBoolean>(Request.Method.POST, getHost() + "/cd/card/account/add", json, SllJsonBoolean.class, listener, errorListener);
        addRequest(request);
    }

    /**
     * Success requires a non-null response with a non-null accountId; anything else is reported to
     * errorListener as a VolleyError.
     */
    public void editManualLoan(SllManualLoanDetail data, final Response.Listener<SllAccountIdData> listener, WacErrorListener errorListener) {
        String json = com.alibaba.fastjson.JSONObject.toJSONString(data);
        CCMObjectRequest<SllAccountIdData> request = new CCMObjectRequest<SllAccountIdData>(Request.Method.POST, getHost() + "/cd/card//account/editor", json, SllAccountIdData.class, new Response.Listener<SllAccountIdData>() {
            public void onResponse(SllAccountIdData response) {
                if (response == null || response.getAccountId() == null) {
                    if (errorListener != null) {
                        errorListener.onErrorResponse(new VolleyError("修改失败"));
                    }
                } else {
                    // The listener runs before the refresh flag is set to true, so a
                    // loadManualLoan started inside the listener still sees the old flag; later
                    // loads of this account refetch.
                    if (listener != null) {
                        listener.onResponse(response);
                    }

                    ACache.get(context).put(SllAcaheKey.accountIdNeedRefreshKey(SllRequestCode.editLoanRequest, response.getAccountId()), true);
                }
            }
        }, errorListener);
        addRequest(request);
    }

    public void deleteManualLoan(long accountId, String orderNo, final Response.Listener<SllJsonBoolean> listener, WacErrorListener errorListener, int importType) {
        JSONObject params = new JSONObject();
        try {
            params.put("importType", importType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        CCMObjectRequest<SllJsonBoolean> request = new CCMObjectRequest<SllJsonBoolean>(Request.Method.POST, getHost() + "/cd/card/account/delete/" + accountId, params, SllJsonBoolean.class, new Response.Listener<SllJsonBoolean>() {
            public void onResponse(SllJsonBoolean response) {
                // Only a true result reaches the listener, and a false one becomes a VolleyError.
                // The delete does not touch any refresh flag.
                if (response.getBoolean()) {
                    if (listener != null) {
                        listener.onResponse(response);
                    }
                } else {
                    if (errorListener != null) {
                        errorListener.onErrorResponse(new VolleyError("删除失败"));
                    }
                }
            }
        }, errorListener);
        // The orderNo header is added only when orderNo is non-empty, and always before the
        // request is queued.
        if (!StrUtils.isEmpty(orderNo)) {
            request.addHeaders(java.util.Collections.singletonMap("orderNo", orderNo));
        }
        addRequest(request);
    }


    /**
     * A null request is ignored. Requests are tagged with the current requestTag so Volley can
     * cancel them by tag.
     */
    public void addRequest(Request request) {
        if (request != null) {
            if (!TextUtils.isEmpty(requestTag)) {
                request.setTag(requestTag);
                if (!requestTags.contains(requestTag)) {
                    requestTags.add(requestTag);
                }
            }
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context);
            }
            requestQueue.add(request);
        }
    }

    /**
     * Read on every request build, so a host change in LoanLoginSDK applies to requests built
     * afterwards.
     */
    private String getHost() {
        return LoanLoginSDK.getHost();
    }

}
