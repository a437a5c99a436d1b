package com.lanrovan.android.sfpp.callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An answer to the web page: {"code": 0 success, else why not; "data"; "msg"}.
 */
public class SFCallBack {

    private final int code;
    private final String data;
    private final String msg;

    public SFCallBack(int code, String data, String msg) {
        this.code = code;
        this.data = data;
        this.msg = msg;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("data", data);
            json.put("msg", msg);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
