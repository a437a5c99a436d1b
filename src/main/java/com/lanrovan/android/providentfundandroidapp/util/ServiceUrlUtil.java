/*
 * Fetches the online service chat URL for a city and caches it in shared preferences under
 * "GJJ_SERVICE_URL". fetchSavedCityServiceUrl reads the city saved under "cityname" and passes it
 * on, including an empty string when none is saved.
 */
package com.lanrovan.android.providentfundandroidapp.util;

import android.content.Context;

import com.android.volley.Response;
import com.lanrovan.android.providentfundandroidapp.bean.ServiceUrl;
import com.lanrovan.android.providentfundandroidapp.network.FastRequestBuilder;
import com.lanrovan.android.providentfundandroidapp.network.response.ServiceUrlResponse;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.dijin.base.util.StringUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class ServiceUrlUtil {

    /*
    公积金业务的服务 url  (根据保存的所在城市获取)
     */
    public static void fetchSavedCityServiceUrl(final Context context) {//拉服务 url
        String city = (String) SPUtil.get(context, "cityname", "");
        fetchServiceUrl(context,city);
    }

    public static void fetchServiceUrl(final Context context,String city) {
        FastRequestBuilder.getInstance().getOnlineService(city, new Response.Listener<ServiceUrlResponse>() {
            @Override
            public void onResponse(ServiceUrlResponse response) {

                // A null, data-less or unsuccessful response leaves any earlier cached URL in
                // place, and so does a network error, whose listener is empty.
                if (response == null || response.getData() == null || !response.isSuccess()) {
                    return;
                }
                ServiceUrl serviceUrl = response.getData();
                String url = serviceUrl.getChatUrl();
                // An empty chat URL is not stored, so it cannot overwrite a good one.
                if (!StringUtils.isEmpty(url)) {
                    SPUtil.put(context, "GJJ_SERVICE_URL", url);
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {

            }
        }).execute();
    }
}
