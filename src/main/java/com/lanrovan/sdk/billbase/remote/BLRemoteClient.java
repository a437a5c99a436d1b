/*
 * A process-wide Volley client that builds GET requests for the card-home and import-banner
 * endpoints and puts them on one request queue. getInstance creates the single instance on the
 * application context the first time it is called. Every call to getInstance also records the
 * caller's simple class name in a static tag. addToRequestQueue then stamps each request with the
 * most recent tag and adds it to a static list of distinct tags. Responses are parsed and
 * delivered through BLObjectRequest, and getBaseUrl picks the dev or production host from the
 * SDK's debug flag.
 */
package com.lanrovan.sdk.billbase.remote;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.HostMap;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.sdk.billbase.remote.request.BLObjectRequest;
import com.lanrovan.sdk.billbase.view.BBParseSuccView;
import com.lanrovan.sdk.billbase.vo.BLImportBanner;
import com.lanrovan.sdk.billbase.vo.CardHome;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class BLRemoteClient {

  /**
   * Both hosts are plain fields, and getBaseUrl chooses between them on each request, so a change
   * to the debug flag applies from the next request on.
   */
  private String BASE_URL_PRODUCT = "https://api.example";
  private String BASE_URL_DEV     = "http://dev.example";

  private static BLRemoteClient instance;

  private        RequestQueue   requestQueue;
  private        Context        context;
  /**
   * All callers share this value and every getInstance call overwrites it. A request therefore
   * carries the class that last called getInstance before it was queued, not necessarily the class
   * that built it.
   */
  private static String         tag;
  /**
   * Distinct tags seen so far. The list is created in the constructor, so it exists only after the
   * first getInstance call.
   */
  private static ArrayList<String> tags;

  private BLRemoteClient(Context context) {
    requestQueue = Volley.newRequestQueue(context, new HurlStack(HostMap.INSTANCE));
    this.context = context;
    tags = new ArrayList<>();
  }

  public static BLRemoteClient getInstance(Context context) {
    if (instance == null) {
      // Keeping the application context rather than the caller's avoids holding an Activity for
      // the singleton's whole lifetime.
      final Context appContext = context.getApplicationContext();
      instance = new BLRemoteClient(appContext);
    }

    // An empty tag makes addToRequestQueue leave the request untagged and out of the tag list.
    if(context != null){
      tag = context.getClass().getSimpleName();
    } else {
      tag = "";
    }

    return instance;
  }

  public void fetchCardHome(Response.Listener<CardHome> listener, WacErrorListener errorListener) {
    JSONObject body = new JSONObject();
    String url = getBaseUrl() + "/cd/card/home";
    // The JSON constructor takes the empty object as jsonParams, so the request gets JSON Accept
    // and Content-Type headers and does not call setRetryPolicy.
    BLObjectRequest<CardHome> request = new BLObjectRequest<>(Request.Method.GET, url, body, CardHome.class, listener, errorListener, false);
    addToRequestQueue(request);
  }

  public void fetchImportBanner(boolean isLogin, final BBParseSuccView.OnOpenWebClick clickListener, final Response.Listener<BLImportBanner> listener, WacErrorListener errorListener) {
    String url;
    // isLogin only selects the path suffix: /card when true, /noCard otherwise.
    if (isLogin) {
      url = getBaseUrl() + "/cd/banner/import/success/card";
    } else {
      url = getBaseUrl() + "/cd/banner/import/success/noCard";
    }
    HashMap<String, String> params = new HashMap<>();
    // This is a GET with an empty map, so BLRequest appends a '?' and then deletes it again,
    // leaving the URL unchanged.
    BLObjectRequest<BLImportBanner> request = new BLObjectRequest<>(Request.Method.GET, url, params, BLImportBanner.class, listener, errorListener, false);
    addToRequestQueue(request);
  }


  public void addToRequestQueue(Request req) {
    if (req != null) {
      if (!TextUtils.isEmpty(tag)) {
        req.setTag(tag);
        if (!tags.contains(tag)) {
          tags.add(tag);
        }

      }

      // The queue is made in the constructor, so this branch only rebuilds it if the field was
      // cleared.
      if (requestQueue == null) {
        requestQueue = Volley.newRequestQueue(context, new HurlStack(HostMap.INSTANCE));
      }
      requestQueue.add(req);
    }
  }

  public String getBaseUrl() {
    if (SDKManager.getInstance().getExtractor().isDebug()) {
      return BASE_URL_DEV;
    } else {
      return BASE_URL_PRODUCT;
    }
  }

}
