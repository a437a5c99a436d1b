/*
 * Asks the server for the white list and, once a successful reply with data arrives, turns that
 * data back into a JSON string and keeps it via SPUtil under the key "ssk_white_list", using the
 * context held by SDKManager. Failed requests are dropped without logging or retry, so the
 * previously stored string stays as it was.
 */
package com.lanrovan.android.providentfundandroidapp.util;

import android.content.Context;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lanrovan.android.providentfundandroidapp.bean.WhiteList;
import com.lanrovan.android.providentfundandroidapp.network.FastRequestBuilder;
import com.lanrovan.android.providentfundandroidapp.network.response.WhiteListResponse;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class WhiteListUtil {

    public static void fetchWhiteList(final Context context) {
        FastRequestBuilder.getInstance().getWhiteList(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // The listener is untyped, so the reply arrives as Object and is cast here; a
                // reply of another type would throw ClassCastException.
                saveWhiteList((WhiteListResponse) response);
            }

            public void saveWhiteList(WhiteListResponse response) {
                // Nothing is written for a null reply, missing data or a reply not flagged as
                // success, so a bad reply never replaces the stored list.
                if (response == null || response.getData() == null || !response.isSuccess()) {
                    return;
                }
                WhiteList whiteList = response.getData();
                String whiteString = new Gson().toJson(whiteList);
                SPUtil.put(SDKManager.getInstance().getContext(), "ssk_white_list", whiteString);
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
            }
        }).execute();
    }
}
