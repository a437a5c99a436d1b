/*
 * Collects error details from an ErrorInfo and a bundle, then reports them as one NeutronError
 * tracking event through PointSDK. The setters return the builder for chaining and may be called
 * in any order before report, and each key is added only when its value is present.
 */
package com.lanrovan.android.neutron.point;

import android.text.TextUtils;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.neutron.router.ErrorInfo;
import com.lanrovan.android.neutron.router.IBundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Point
 */
public class PointBuilder {
    private ErrorInfo errorInfo;
    private String source;
    private String parameters;

    /**
     * This map lives on the builder, so keys from an earlier report stay in it unless a later
     * report overwrites them.
     */
    Map<String, String> params = new HashMap<>();
    public PointBuilder setErrorInfo(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
        return this;
    }

    public PointBuilder setBundle(IBundle bundle) {
        this.source = bundle.getSource();
        this.parameters = bundle.getParams().getContent();
        return this;
    }

    public void report() {
        if (this.errorInfo != null) {
            params.put("code", String.valueOf(this.errorInfo.getCode()));
            params.put("message", this.errorInfo.getMessage());
        }
        if (!TextUtils.isEmpty(source)) {
            params.put("source", source);
        }
        if (!TextUtils.isEmpty(parameters)) {
            params.put("parameters", parameters);
        }
        PointSDK.trackEventWithParams("NeutronError", params);
    }
}
