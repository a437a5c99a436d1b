/*
 * Decides whether a login bundle's result means success, both for the login flow in the middleware
 * and for the asset tab in the fragment.
 */
package com.finance.wax;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class UCenterHelper {

    public static boolean isLoginSuccess(Object o) {

        boolean loginSuccess = false;

        if (o instanceof String) {
            JsonParser jsonParser = new JsonParser();
            JsonObject loginResponse = jsonParser.parse(o.toString()).getAsJsonObject();
            // "code" wins over "status": {"code":0} and {"status":"success"} both succeed, but
            // {"code":1,"status":"success"} fails, and an object with neither key gives false.
            if (loginResponse.has("code")) {
                loginSuccess = loginResponse.get("code").getAsInt() == 0;
            } else if (loginResponse.has("status")) {
                loginSuccess = "success".equals(loginResponse.get("status").getAsString());
            }
        } else {
            // other results carry a public "status" field
            try {
                loginSuccess = "success".equals(
                        o.getClass().getField("status").get(o));
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return loginSuccess;
    }
}
