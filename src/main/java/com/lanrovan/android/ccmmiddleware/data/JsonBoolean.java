package com.lanrovan.android.ccmmiddleware.data;

import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * 返回体 data 为 true/false 的接口结果
 */
public class JsonBoolean implements CCMObjectConvertable<JsonBoolean> {

    private boolean bool;

    public JsonBoolean() {
    }

    public JsonBoolean(boolean bool) {
        this.bool = bool;
    }

    public boolean getBoolean() {
        return bool;
    }

    @Override
    public JsonBoolean fromJson(String json) {
        return new JsonBoolean(Boolean.parseBoolean(json));
    }
}
