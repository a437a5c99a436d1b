/*
 * Generic reply envelope that Gson turns into JSON with a string "code" and a "data" field; by
 * default Gson leaves out a null data field, so errors carry only the code.
 */
package com.finance.shelf.webview.bridge;

import com.google.gson.annotations.SerializedName;

public class JsResult<T> {

    public JsResult(String code, T data) {
        this.code = code;
        this.data = data;
    }

    @SerializedName(value = "code")
    private String code;

    @SerializedName(value = "data")
    private T data;
}
