/*
 * Fetches the tab bar configuration string, stores it under "KEY_TAB_CONFIG" in shared
 * preferences, and then hands it to an optional callback.
 */
package com.lanrovan.android.providentfundandroidapp.util;

import android.content.Context;

import com.android.volley.Response;
import com.lanrovan.android.providentfundandroidapp.network.FastRequestBuilder;
import com.lanrovan.android.providentfundandroidapp.network.response.TabConfigResponse;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * Tab 相关的Util
 */
public class TabBarUtil {

    public interface Callback {
        void onConfigLoaded(String result);
    }


    public static void fetchTabConfig(final Context context, final Callback callback) {
        FastRequestBuilder.getInstance().getTabConfig(new Response.Listener<TabConfigResponse>() {
            @Override
            public void onResponse(TabConfigResponse response) {
                // On a null, data-less or unsuccessful response, and on a network error, nothing
                // is stored and the callback is never called, so callers must not wait on it.
                if (response == null || response.getData() == null || !response.isSuccess()) {
                    return;
                }
                String config = response.getData();
                SPUtil.put(context, "KEY_TAB_CONFIG", config);
                if (callback != null) {
                    callback.onConfigLoaded(config);
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {

            }
        }).execute();
    }
}
