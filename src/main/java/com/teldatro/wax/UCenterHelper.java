/*
 * Tells whether a login callback result reports success, from either a JSON string or an object
 * with a public status field.
 */
package com.teldatro.wax;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class UCenterHelper {
    public static boolean isLoginSuccess(Object object) {
        boolean isSuccess = false;
        if (object instanceof String) {
            JsonObject json = new JsonParser().parse(object.toString()).getAsJsonObject();
            // code wins over status: {"code":0,"status":"fail"} gives true, and a string with
            // neither key gives false.
            if (json.has("code")) {
                int result = json.get("code").getAsInt();
                isSuccess = (result == 0);
            } else if (json.has("status")) {
                String result = json.get("status").getAsString();
                isSuccess = "success".equals(result);
            }
        } else {
            try {
                // getField finds public fields only; a missing one is printed and leaves the
                // result false.
                Object status = object.getClass()
                        .getField("status")
                        .get(object);

                isSuccess = "success".equals(status);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }
}
