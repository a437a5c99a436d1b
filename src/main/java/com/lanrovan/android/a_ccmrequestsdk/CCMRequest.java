/*
 * Base Volley request that builds the URL, headers and body for three kinds of input, and decodes
 * the server's JSON envelope for subclasses. A raw body string or a JSONObject is sent as JSON and
 * a string map as form fields. For methods other than POST, PUT and PATCH, the map or object is
 * appended to the URL as a query string. Each constructor adds defaultHeaders, and
 * parseCcmResponse fills a CCMResponse with code, error and data, which subclasses such as
 * CCMObjectRequest turn into a success or an error.
 */
package com.lanrovan.android.a_ccmrequestsdk;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.android.a_ccmrequestsdk.data.CCMResponse;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.MaintenanceUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CCMRequest<T> extends WacRequest<T> {
    private Response.Listener<T> responseListener;
    private String bodyString;
    private String bodyText = "";
    private JSONObject jsonBody;
    private Map<String, String> formParams;

    /**
     * For a raw body string: JSON headers first, then the defaults, and a 30-second timeout with
     * no retries.
     */
    public CCMRequest(int method, String url, String body, Response.Listener<T> listener, WacErrorListener errorListener) {
        super(method, url, errorListener);
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json; charset=UTF-8");
        addHeaders(headers);

        bodyString = body;
        responseListener = listener;

        addHeaders(defaultHeaders());

        setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1));
    }

    public CCMRequest(int method, String url, HashMap<String, String> params, Response.Listener<T> listener, WacErrorListener errorListener) {
        // The super call needs the final URL, so the query is built inside the argument. For POST,
        // PUT or PATCH the url is kept as given and getParams supplies the body fields. No JSON
        // headers are added here.
        super(method, !isBodyMethod(method) ? appendQuery(url, params) : url, errorListener);

        formParams = params;
        responseListener = listener;

        addHeaders(defaultHeaders());

        setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1));
    }

    /**
     * Unlike the other two constructors, this one sets no retry policy, so the request keeps the
     * policy it already has.
     */
    public CCMRequest(int method, String url, JSONObject jsonObject, Response.Listener<T> listener, WacErrorListener errorListener) {
        super(method, !isBodyMethod(method) ? appendQuery(url, jsonObject) : url, errorListener);

        jsonBody = jsonObject;
        responseListener = listener;

        final HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json; charset=UTF-8");
        addHeaders(headers);

        addHeaders(defaultHeaders());
    }

    /**
     * Only these three methods carry a body; any other method, GET and DELETE included, gets its
     * data in the query string.
     */
    private static boolean isBodyMethod(int method) {
        switch (method) {
            case Method.POST:
            case Method.PUT:
            case Method.PATCH:
                return true;
            default:
                return false;
        }
    }

    /**
     * The url is reassigned only after the loop finishes, so any failure returns the original url
     * without "?". An empty object gives no entries, and the url comes back unchanged.
     */
    private static String appendQuery(String url, JSONObject jsonObject) {
        StringBuilder urlBuilder = new StringBuilder(url);
        urlBuilder.append("?");
        try {
            HashMap<String, String> params = toStringMap(jsonObject);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.append(entry.getKey()).append("=").append(Uri.encode(entry.getValue())).append("&");
            }
            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
            url = urlBuilder.toString();
        } catch (Exception ignored) {
        }
        return url;
    }

    /**
     * params must be non-null for non-body methods. Order follows the HashMap and each value is
     * URL-encoded; for example, {k=v w} gives "url?k=v%20w".
     */
    private static String appendQuery(String url, HashMap<String, String> params) {
        StringBuilder urlBuilder = new StringBuilder(url);
        urlBuilder.append("?");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.append(entry.getKey()).append("=").append(Uri.encode(entry.getValue())).append("&");
        }
        // With empty params this removes the "?" and returns url unchanged; otherwise it removes
        // the trailing "&".
        urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        return urlBuilder.toString();
    }

    // Reads the top-level keys of the object.
    public static HashMap<String, String> toStringMap(JSONObject jsonObject) {
        // For example, {"a":"1","b":2} gives a=1 and b=2. Values come back through optString, so
        // 2 becomes "2" and a nested object its JSON text.
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, jsonObject.optString(key, ""));
        }
        return map;
    }

    @Override
    protected void deliverResponse(T response) {
        // With a null listener the parsed result is dropped.
        if (responseListener != null) responseListener.onResponse(response);
    }

    @Override
    public Map<String, String> getParams() {
        // Null for the string-body and JSON constructors, so the body then comes from bodyString
        // or jsonBody.
        return formParams;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Precedence is the body string, then the JSON object, then the form params, which Volley
        // encodes as a form ({a=1} is sent as "a=1"). With all three absent there is no body.
        byte[] result = null;
        String body = null;
        if (!TextUtils.isEmpty(bodyString)) {
            body = bodyString;
        } else if (!TextUtils.isEmpty(bodyText)) {
            body = bodyText;
        } else if (jsonBody != null) {
            body = jsonBody.toString();
        } else {
            return super.getBody();
        }
        // If UTF-8 encoding fails, the error is logged and null is returned, so the request goes
        // out with no body.
        if (body != null) try {
            result = body.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", body, "utf-8");
        }
        return result;
    }

    protected CCMResponse parseCcmResponse(NetworkResponse response) {
        String json;
        CCMResponse ccmResponse = new CCMResponse();

        try {
            // Decoded with the charset named in the Content-Type header, or with Volley's default
            // when none is given.
            json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // The maintenance check runs only on this path, so it is skipped when the charset is
            // unsupported and the bytes fall back to the platform default. It returns code -1
            // before any JSON parsing.
            if (MaintenanceUtils.isMaintenance(response)) {
                String text = MaintenanceUtils.getMaintenanceContent(json);
                ccmResponse.error = text;
                ccmResponse.code = -1;
                return ccmResponse;

            }
        } catch (UnsupportedEncodingException e) {
            json = new String(response.data);
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Each field is set only when its key is present and not JSON null, so absent keys
            // keep CCMResponse's defaults. data goes through optString, so an array or object
            // comes back as JSON text, e.g. [] as "[]".
            if (!(jsonObject.isNull("code"))) {
                ccmResponse.code = jsonObject.optInt("code");
            }
            if (!(jsonObject.isNull("error"))) {
                ccmResponse.error = jsonObject.optString("error");
            }
            if (!(jsonObject.isNull("data"))) {
                ccmResponse.data = jsonObject.optString("data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // When the text is not a JSON object, only error is set, to a fixed parse-error
            // message; code and data keep their defaults.
            ccmResponse.error = "解析异常";

        }
        return ccmResponse;
    }

    public static HashMap<String, String> defaultHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // Token headers are added only when an access token exists, and refreshToken goes with it
        // even when empty. Constructors call this method, so a request carries the tokens that
        // were current when it was built, not when it is sent.
        if (!TextUtils.isEmpty(SDKManager.getInstance().getExtractor().getAccessToken())) {
            headers.put("accessToken", SDKManager.getInstance().getExtractor().getAccessToken());
            headers.put("refreshToken", SDKManager.getInstance().getExtractor().getRefreshToken());
        }
        // Concatenation turns the platform value into text; channelType is always "3".
        headers.put("appPlatform", SDKManager.getInstance().getPlatform() + "");
        headers.put("appVersion", SDKManager.getInstance().getAppVersion());
        headers.put("channelType", "3");
        headers.put("deviceId", SDKManager.getInstance().getDeviceId());
        headers.put("mcCode", SDKManager.getInstance().getMarketCode());
        headers.put("systemInfo", Build.MODEL);
        return headers;
    }

}
