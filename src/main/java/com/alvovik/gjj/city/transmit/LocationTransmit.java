/*
 * Reports a chosen city by name. It first updates the stored city through CityDataUtil, then sends
 * an UpdateCity event to React Native carrying the name and whether it is supported. Finally it
 * posts a BaseEvent named finish_location_activity on the default EventBus. A null or empty name
 * sends nothing at all.
 */
package com.alvovik.gjj.city.transmit;

import android.app.Application;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.lanrovan.dijin.base.bean.BaseEvent;
import com.lanrovan.dijin.base.rn.RNEvent;
import com.lanrovan.dijin.base.util.CityDataUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 发消息
 */
public class LocationTransmit {


    public static void sendCityUpdate(Application application, String cityName) {
        if (!TextUtils.isEmpty(cityName)) {
            boolean supported = CityDataUtil.updateCityByName(application, cityName);
            final WritableMap params = Arguments.createMap();
            params.putString("cityname", cityName);
            // isSuccessful is always true here; only isSupported carries the result of
            // updateCityByName.
            params.putBoolean("isSuccessful", true);
            params.putBoolean("isSupported", supported);
            RNEvent ev = new RNEvent("UpdateCity", params);
            ev.send();
            EventBus.getDefault().post(new BaseEvent("finish_location_activity", null));
        }
    }
}
