/*
 * Wraps an int parsed straight from the raw payload text by fromJson.
 */
package com.lanrovan.android.zenlatec.app.vo;

import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

public class JsonInteger implements CCMObjectConvertable<JsonInteger>{

    private int num = 0;

    public JsonInteger() {
    }

    public JsonInteger(String specialNumber) {
        // Integer.parseInt throws NumberFormatException for null, empty, non-numeric or
        // out-of-range text, and also for surrounding spaces. For example "12" gives 12, but " 12"
        // throws.
        this.num = Integer.parseInt(specialNumber);
    }

    public int getNum() {
        return num;
    }
    @Override
    public JsonInteger fromJson(String jsonObject) {
            return new JsonInteger(jsonObject);
    }
}
