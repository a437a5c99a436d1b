package com.lanrovan.dijin.base.location;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.lanrovan.dijin.base.bean.BaseEvent;
import com.lanrovan.dijin.base.network.FastRequestBuilder;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.lib.wacvolley.VolleyTools;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 定位管理: one location service for the app. Each fix is kept in preferences ("gpscityname",
 * "gpsprovincename"), announced to the pickers as the BaseEvent "localCity" and sent to the
 * server.
 */
public class LocationManager {

    private static volatile LocationManager instance;

    private Context context;
    private LocationService locationService;

    private final BDLocationListener listener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            handleLocation(location);
        }
    };

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        locationService = new LocationService(this.context);
        locationService.addLocationListener(listener);
    }

    public Context getContext() {
        return context;
    }

    public LocationService getLocationClient() {
        return locationService;
    }

    public void startLocation() {
        if (locationService != null) {
            locationService.startLocation();
        }
    }

    private void handleLocation(BDLocation location) {
        // One fix a start: the pickers start it again when they open.
        locationService.stopLocation();
        if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
                && location.getLocType() != BDLocation.TypeNetWorkLocation)) {
            return;
        }
        String city = location.getCity();
        if (!TextUtils.isEmpty(city)) {
            SPUtil.put(context, "gpscityname", city);
            SPUtil.put(context, "gpsprovincename", location.getProvince() == null ? "" : location.getProvince());
            Map<String, Object> currentLocation = new HashMap<>();
            currentLocation.put("cityname", city);
            EventBus.getDefault().post(new BaseEvent("localCity", currentLocation));
        }
        VolleyTools.getDefaultRequestQueue().add(FastRequestBuilder.getInstance()
                .submitLocation(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()),
                        null, null).build());
    }
}
