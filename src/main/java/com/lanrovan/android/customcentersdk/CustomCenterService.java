/*
 * Router target that opens the customer-center page. It reads JSON params, stores a new
 * configuration on the manager singleton, builds the entrance URL and reports it. Success sends
 * onDone with a JSON string holding code 0 and the url. An exception, including a validation
 * failure from buildEntranceUrl, sends onError with code 1000 and the exception message.
 */
package com.lanrovan.android.customcentersdk;

import android.app.Activity;
import android.support.annotation.Keep;

import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class CustomCenterService {

    @Target("custom-center_custom-center-page_1526553443780_1")
    public void getCenterPage(Activity activity, final Params params, final INeutronCallBack<Object> callBack) {

        try {

            JSONObject paramObject = new JSONObject(params.getContent());

            // opt getters fall back on missing keys: false for isDebug and an empty string for the
            // text fields.
            boolean isDebug = paramObject.optBoolean("isDebug");
            // The url key takes precedence over hostAddress. If both are empty, validation fails
            // later in buildEntranceUrl.
            String hostAddress = URLWithParams(paramObject);
            String entranceID = paramObject.optString("entranceID");
            String extraData = paramObject.optString("extraData");

            // Replaces the shared configuration for every user of the manager, not just this
            // request.
            CustomCenterManager.getInstance().setConfiguration(
                    new CustomCenterManager.CustomCenterConfiguration(isDebug, hostAddress, entranceID,
                            extraData));

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("code", 0);
            jsonObject.put("url", CustomCenterManager.getInstance().buildEntranceUrl(activity));

            callBack.onDone(jsonObject.toString());

        } catch(Exception e){

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("code", 1000);
                jsonObject.put("message", e.getMessage());
            } catch (JSONException ee) {
            }
            // The JSON error text becomes the message of a java.lang.Error.
            callBack.onError(new Error(jsonObject.toString()));

        }
    }

    /**
     * For example, {"url":"","hostAddress":"h"} returns h; with both keys absent, optString yields
     * an empty string.
     */
    private String URLWithParams(JSONObject parameters) {
        if (parameters == null) {
            throw new AssertionError("parameters cannot be null");
        }

        String url = "";
        if (parameters == null) {
            url =  "";
        } else {
            url = parameters.optString("url");

            if (url.isEmpty()) {
                url = parameters.optString("hostAddress");
            }
        }
        return url;
    }
}
