/*
 * Serializes the subclass instance itself with Gson. toJsonObject reparses that string into an
 * org.json JSONObject.
 */
package com.lanrovan.android.djcube.entity;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增Bean继承JsonConverTable类然后调用对应的toJsonString（）或toJsonObject（）方法即可转成对应json格式
 */

public class JsonConverTable {
    public String toJsonString(){
        // A new Gson instance is built on every call; nothing is cached.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public JSONObject toJsonObject(){
        JSONObject object = null;
        try {
            // If parsing fails, the stack trace is printed and null is returned, so callers must
            // handle null.
            object = new JSONObject(this.toJsonString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
