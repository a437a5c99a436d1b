/*
 * Base Volley request for this SDK: it places the parameters, adds common headers, builds the body
 * and parses the shared JSON envelope of code, error and data. The map constructor puts parameters
 * into the URL query for methods without a body and keeps the map for getBody otherwise. The JSON
 * constructor sends its object as the body. Subclasses call parseBLResponse from
 * parseNetworkResponse, and deliverResponse hands results to the stored listener.
 */
package com.lanrovan.sdk.billbase.remote.request;

import android.os.Build;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.MaintenanceUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;
import com.lanrovan.sdk.billbase.remote.BLResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BLRequest<T> extends WacRequest<T> {

  private Response.Listener<T> listener;
  private Map<String, String> params;
  private JSONObject jsonParams;
  /**
   * getBody checks this first, and an empty string means it falls through to jsonParams or the
   * map.
   */
  private String bodyText = "";

  //Not Support param method
  private BLRequest(int method, String url, WacErrorListener errorListener) {
    // Both public constructors go through here, so the final URL is fixed before WacRequest
    // receives it.
    super(method, url, errorListener);
  }


  public BLRequest(int method, String url, Map<String, String> params,
      Response.Listener<T> listener, WacErrorListener errorListener) {
    // The URL has to be built inside this() because it is passed up to the superclass. For
    // example, GET with {a=1} on /x gives /x?a=1, while POST keeps /x and sends a=1 in the body.
    // For methods without a body, params must be non-null, because appendParams iterates over it.
    this(method, !isBodyMethod(method) ? appendParams(url, params) : url,
        errorListener);
    this.params = params;
    this.listener = listener;
    addHeaders(commonHeaders());
    // Sets a 30 s timeout, no retries and a backoff multiplier of 1.0. The JSON constructor does
    // not call setRetryPolicy.
    setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 1.0f));
  }

  public BLRequest(int method, String url, JSONObject params, Response.Listener<T> listener,
      WacErrorListener errorListener) {
    this(method, url, errorListener);
    this.jsonParams = params;
    this.listener = listener;
    HashMap<String, String> headers = new HashMap<>();
    headers.put("Accept", "application/json");
    headers.put("Content-Type", "application/json; charset=UTF-8");
    addHeaders(headers);
    addHeaders(commonHeaders());
  }

  private static boolean isBodyMethod(int method) {
    // Only these three methods carry a body, so GET, DELETE and the rest get their parameters in
    // the query string.
    return method == Method.POST || method == Method.PUT || method == Method.PATCH;
  }

  /**
   * Keys and values are appended raw, without URL encoding, in the map's iteration order.
   */
  private static String appendParams(String url, Map<String, String> params) {
    StringBuilder httpUrl = new StringBuilder(url);
    httpUrl.append("?");
    for (Map.Entry<String, String> p : params.entrySet()) {
      httpUrl.append(p.getKey());
      httpUrl.append("=");
      httpUrl.append(p.getValue());
      httpUrl.append("&");
    }
    // Removes the trailing '&', or the '?' itself when the map is empty. For example, {a=1,b=2}
    // gives url?a=1&b=2, with the order set by the map.
    httpUrl.deleteCharAt(httpUrl.length() - 1);
    return httpUrl.toString();
  }

  @Override
  protected void deliverResponse(T response) {
    // The listener may be null, in which case the result is dropped.
    if (listener != null) {
      listener.onResponse(response);
    }
  }

  @Override
  public Map<String, String> getParams() {
    // Returns the raw map, which is null for requests built with the JSON constructor.
    return params;
  }

  /**
   * Body source in priority order: bodyText if non-empty, then jsonParams, then the map as
   * form-encoded parameters.
   */
  @Override
  public byte[] getBody() {
    byte[] body = null;
    String paramsEncoding = "utf-8";
    String requestStr = null;
    if (!TextUtils.isEmpty(bodyText)) {
      requestStr = bodyText;
    } else if (jsonParams != null) {
      requestStr = jsonParams.toString();
    } else {
      requestStr = encodeParams(params, paramsEncoding);
    }

    try {
      if (requestStr != null) {
        body = requestStr.getBytes(paramsEncoding);
      }
    } catch (UnsupportedEncodingException uee) {
      // An unsupported charset is logged and null is returned, which means the request has no
      // body.
      VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",
          requestStr, paramsEncoding);
    }

    return body;
  }

  /**
   * Unlike appendParams, this URL-encodes keys and values and adds no leading separator. For
   * example, {q=a b} gives q=a+b.
   */
  private static String encodeParams(Map<String, String> params, String encoding) {
    StringBuilder encoded = new StringBuilder();
    try {
      for (Map.Entry<String, String> p : params.entrySet()) {
        if (encoded.length() > 0) {
          encoded.append('&');
        }
        encoded.append(URLEncoder.encode(p.getKey(), encoding));
        encoded.append('=');
        encoded.append(URLEncoder.encode(p.getValue(), encoding));
      }
    } catch (UnsupportedEncodingException uee) {
      // The only caller passes utf-8, which every Java platform must support, so this turns the
      // checked exception into an unchecked one.
      throw new RuntimeException("Encoding not supported: " + encoding, uee);
    }
    return encoded.toString();
  }

  /**
   * Never returns null: failures are reported through code and message. code stays 0 unless the
   * JSON has a non-null "code", so a body without one counts as success in BLObjectRequest.
   */
  protected BLResponse parseBLResponse(NetworkResponse response) {
    BLResponse BLResponse = new BLResponse();
    String responseStr = null;
    try {
      // The charset comes from the Content-Type header, or Volley's default when the header has
      // none.
      responseStr = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

      //解析公告
      if (MaintenanceUtils.isMaintenance(response)) {
        // A maintenance response returns early with code -1, so callers treat it as an error, and
        // the extracted notice becomes the message.
        String content = MaintenanceUtils.getMaintenanceContent(responseStr);
        BLResponse.message = content;
        BLResponse.code = -1;
        return BLResponse;
      }

    } catch (UnsupportedEncodingException e) {
      // Falls back to the platform default charset.
      responseStr = new String(response.data);
    }

    try {
      JSONObject jsonObject = new JSONObject(responseStr);
      if (!jsonObject.isNull("code")) {
        BLResponse.code = jsonObject.optInt("code");
      }

      // The server's error text is read from the "error" key.
      if (!jsonObject.isNull("error")) {
        BLResponse.message = jsonObject.optString("error");
      }

      if (!jsonObject.isNull("data")) {
        // optString turns a nested object or array into text, so data holds raw JSON for fromJson,
        // and an empty array gives "[]".
        BLResponse.data = jsonObject.optString("data");
      }
    } catch (JSONException e) {
      e.printStackTrace();
      // On a parse failure the message is set to a fixed text, code stays 0 and data stays null.
      BLResponse.message = "解析异常";
    }
    return BLResponse;
  }

  /**
   * Rebuilt for every request, so token changes apply from the next request. Both tokens are sent
   * only when an access token exists. channelType is fixed at 3 and systemInfo is the device
   * model.
   */
  public static HashMap<String, String> commonHeaders() {
    HashMap<String, String> headers = new HashMap<>();

    if (!TextUtils.isEmpty(SDKManager.getInstance().getExtractor().getAccessToken())) {
      headers.put("accessToken", SDKManager.getInstance().getExtractor().getAccessToken());
      headers.put("refreshToken", SDKManager.getInstance().getExtractor().getRefreshToken());
    }
    headers.put("appPlatform", SDKManager.getInstance().getPlatform() + "");
    headers.put("appVersion", SDKManager.getInstance().getAppVersion());
    headers.put("channelType", "3");
    headers.put("deviceId", SDKManager.getInstance().getDeviceId());
    headers.put("mcCode", SDKManager.getInstance().getMarketCode());
    headers.put("systemInfo", Build.MODEL);

    return headers;
  }

}
