package com.lanrovan.lib.wacvolley.toolbox;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lanrovan.lib.wacvolley.R;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;

/**
 * A failed request: the Volley error it came from, a code (the server's business code, else the
 * HTTP status, else -1) and a message to show.
 */
public class WacError extends VolleyError {
    private final VolleyError volleyError;
    private final int errCode;
    private final String errMsg;

    public WacError(VolleyError error) {
        super(error == null ? null : error.networkResponse);
        volleyError = error;
        if (error instanceof JsonObjectRequestBuilder.BusinessError) {
            errCode = ((JsonObjectRequestBuilder.BusinessError) error).getCode();
        } else if (error != null && error.networkResponse != null) {
            errCode = error.networkResponse.statusCode;
        } else {
            errCode = -1;
        }
        errMsg = messageOf(error);
    }

    private static String messageOf(VolleyError error) {
        if (MaintenanceUtils.isMaintenance(error)) {
            return MaintenanceUtils.getMaintenanceMessage(error);
        }
        int res;
        if (error instanceof TimeoutError) {
            res = R.string.wac_timeout_error;
        } else if (error instanceof NoConnectionError) {
            res = R.string.wac_offline_error;
        } else if (error instanceof AuthFailureError) {
            res = R.string.wac_auth_error;
        } else if (error instanceof ServerError) {
            res = R.string.wac_service_error;
        } else if (error instanceof ParseError) {
            res = R.string.wac_parse_error;
        } else if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            return error.getMessage();
        } else {
            res = R.string.wac_volley_error;
        }
        Context context = VolleyTools.getContext();
        return context == null ? null : context.getString(res);
    }

    public VolleyError getVolleyError() {
        return volleyError;
    }

    public Object getErrorData() {
        return volleyError;
    }

    public Object getDetail() {
        return volleyError;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getErrorMessage() {
        return errMsg;
    }

    @Override
    public String getMessage() {
        return errMsg;
    }
}
