/*
 * Decodes a raw network response as msgpack into the class from getResponseClass() and reports
 * each outcome once through onResult. Success, a decode failure, an empty body and a transport
 * error each produce one call. The cancelled flag is passed along, not acted on. Subclasses
 * implement the callback and the response type getters.
 */
package com.lanrovan.android.messagecentersdk.remote;

import com.android.volley.NetworkResponse;
import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.util.Map;

public abstract class ResponseHandle<T> implements IResponseHandle<T> {
    private boolean cancelled = false;
    private Map<String, String> headers;

    @Override
    public void handleResponse(NetworkResponse response) {
        if (response == null) {
            throw new NullPointerException("Response is none");
        }
        // The headers are stored on the handle when a response arrives.
        headers = response.headers;
        if (headers != null) {
            Log.debug("Remote", "Response header: " + headers.toString());
        }
        if (response.data != null && response.data.length > 0) {
            T dto;
            try {
                // Only getResponseClass() is used here; getResponseType() plays no part in msgpack
                // decoding.
                dto = MessageGlobal.getMessagePack().read(response.data, getResponseClass());
            } catch (Throwable e) {
                e.printStackTrace();
                onResult(cancelled, false, null, "数据解析失败，请联系示例客服。");
                Log.error("Remote", "Response Error: 数据解析失败，请联系示例客服。");
                return;
            }
            onResult(cancelled, true, dto, "");
            // The body is logged only after onResult returns, so an exception thrown in the
            // callback skips this log.
            Log.debug("Remote", "Response body: " + dto);
        } else {
            onResult(cancelled, false, null, "请求数据失败，请检查网络环境。");
            Log.error("Remote", "Response Error: 请求数据失败，请检查网络环境。");
        }
    }

    @Override
    public void handleError(WacError wacError) {
        String errMsg = "网络连接出错，请稍后在试！";
        if (wacError != null && StrUtils.isNotEmpty(wacError.getErrMsg())) {
            errMsg = wacError.getErrMsg();
        }

        onResult(cancelled, false, null, errMsg);
        Log.error("Remote", "VolleyError: " + errMsg);
    }

    @Override
    public void cancel() {
        // Set through ResponseListener.onCancel when the request is cancelled; it only changes the
        // flag later passed to onResult.
        this.cancelled = true;
    }
}
