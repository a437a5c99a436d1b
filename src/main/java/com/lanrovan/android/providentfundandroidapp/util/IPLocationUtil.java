/*
 * Refreshes the stored city from an IP-based location lookup. A request is queued on the default
 * Volley queue. On success, the location's city id, city code and city name are written to shared
 * preferences, unless the response's bizCode is "4". Errors are ignored, so the previously stored
 * values stay in place.
 */
package com.lanrovan.android.providentfundandroidapp.util;

import android.content.Context;

import com.android.volley.Response;
import com.lanrovan.dijin.base.bean.LocationInfo;
import com.lanrovan.dijin.base.network.FastRequestBuilder;
import com.lanrovan.dijin.base.network.response.LocationInfoResponse;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class IPLocationUtil {

    //刷新城市位置（基于 ip 解析）
    public static void refreshCityLocation(final Context context) {

        // A null context sends nothing, because the success handler needs the context to write
        // preferences.
        if (context != null) {
            VolleyTools.getDefaultRequestQueue().add(
                    FastRequestBuilder.getInstance().getLocationInfo("", "", new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            saveLocationInfo((LocationInfoResponse) response);

                        }

                        public void saveLocationInfo(LocationInfoResponse response) {
                            // A null response or null data is skipped without any write or log.
                            if (response != null && response.getData() != null) {
                                LocationInfo locationInfo = response.getData();
                                // A bizCode of "4" skips every write, but the data is still logged
                                // below.
                                if (!"4".equals(locationInfo.getBizCode())) {
                                    // The "cityid" value stored here is what
                                    // AppUtil.submitDeviceInfo2 reads, falling back to -1 when it
                                    // is absent.
                                    SPUtil.put(context, "cityid", locationInfo.getCityId());
                                    SPUtil.put(context, "citycode", locationInfo.getCityCode());
                                    // The city name is stored twice, under "BAIDU_LOCATION" and
                                    // under "cityname".
                                    SPUtil.put(context, "BAIDU_LOCATION", locationInfo.getCityName());
                                    SPUtil.put(context, "cityname", locationInfo.getCityName());
                                }
                                Log.debug("####LocationManager:", "IPLocationUtil:" + response.getData().toString());
                            }
                        }
                    }, new WacErrorListener() {
                        // A failed lookup does nothing, so the earlier city values in preferences
                        // are kept.
                        @Override
                        public void onErrorResponse(WacError wacError) {

                        }
                    }).build());
        }
    }

}
