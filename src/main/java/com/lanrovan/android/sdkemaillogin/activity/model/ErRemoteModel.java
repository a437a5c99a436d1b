/*
 * Wraps two asynchronous ErRemoteClient queries for the parse screen; each returns at once and
 * delivers its result or failure later through the given listeners.
 */
package com.lanrovan.android.sdkemaillogin.activity.model;

import com.android.volley.Response;
import com.lanrovan.android.sdkemaillogin.data.EmailStatus;
import com.lanrovan.android.sdkemaillogin.data.ErParseStatus;
import com.lanrovan.android.sdkemaillogin.remote.ErRemoteClient;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * 邮件解析页面的数据更新类
 */
public class ErRemoteModel {
    /**
     * 查询邮件传输进度
     */
    public void fetchParseStatus(String email, Response.Listener<ErParseStatus> listener, WacErrorListener errorListener) {
        // Keyed by the email address, unlike fetchEmailStatus, which takes a task id.
        ErRemoteClient.getInstance().queryParseStatus(email, listener, errorListener);
    }

    /**
     * 查询邮件解析进度
     */
    public void fetchEmailStatus(String tid, Response.Listener<EmailStatus> listener, WacErrorListener errorListener) {
        ErRemoteClient.getInstance().getEmailStatus(tid, listener, errorListener);
    }

}
