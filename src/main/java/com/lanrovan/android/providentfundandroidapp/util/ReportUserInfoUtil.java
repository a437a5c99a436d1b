/*
 * Sends the user-info report request for a logged-in user. The response and the error are only
 * logged, so callers never learn the outcome.
 */
package com.lanrovan.android.providentfundandroidapp.util;

import com.android.volley.Response;
import com.lanrovan.android.providentfundandroidapp.network.FastRequestBuilder;
import com.lanrovan.dijin.base.network.response.ApiResponse;
import com.lanrovan.dijin.base.util.BaseUtil;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class ReportUserInfoUtil {

    public static void reportUserInfo2() {

        // A logged-out user is skipped without sending any request.
        if(!BaseUtil.isLoggedIn()){
            return;
        }
        FastRequestBuilder.getInstance().reportUserInfo(new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                Log.debug("ReportUserInfoUtil","response:"+response.isSuccess());
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                Log.debug("ReportUserInfoUtil","error");
            }
        }).execute();
    }
}
