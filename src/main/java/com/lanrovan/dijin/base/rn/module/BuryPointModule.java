/*
 * Forwards analytics events from JavaScript to PointSDK under the module name NativeBuryPoint.
 * logEvent turns the incoming map into an event code plus a flat string-to-string parameter map:
 * the cached wjfUserId is added first, then every other non-empty string or number entry, and
 * finally four device fields.
 */
package com.lanrovan.dijin.base.rn.module;

import android.content.Context;
import android.text.TextUtils;

import com.jalvotra.point.PointSDK;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.lanrovan.dijin.base.util.DeviceUtil;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.lib.common.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;

public class BuryPointModule extends ReactContextBaseJavaModule {
    public BuryPointModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NativeBuryPoint";
    }


    @ReactMethod
    public void logEvent(ReadableMap data) {
        Context mContext = getReactApplicationContext().getApplicationContext();
        Map<String, String> map = new HashMap<>();
        String eventCode ="";
        // eventCode may be a string, a number read with getInt, or null, which becomes the text
        // null; any other type leaves it as an empty string.
        ReadableType eventCodeType = data.getType("eventCode");
        if(eventCodeType == ReadableType.String){
            eventCode = data.getString("eventCode");
        }else if(eventCodeType == ReadableType.Number){
            eventCode = "" +data.getInt("eventCode");
        }else if(eventCodeType == ReadableType.Null){
            eventCode = "null";
        }

        String wjfuserId = (String) SPUtil.get(mContext, "wjfUserId", "");
        if(!TextUtils.isEmpty(wjfuserId)) {
            map.put("wjfuserid", wjfuserId);
        }

        ReadableMapKeySetIterator iter = data.keySetIterator();
        while (iter.hasNextKey()) {

            String key = iter.nextKey();
            String value = "";
            ReadableType type = data.getType(key);
            if(type == ReadableType.String){
                value = data.getString(key);
            }else if(type == ReadableType.Number){
                value = "" +data.getInt(key);
            }else if(type == ReadableType.Null){
                value = "";
            }

            // Booleans, maps, arrays, nulls and empty strings all end up empty and are dropped,
            // and eventCode is kept out of the parameters. Example: {eventCode: 1001, page: home,
            // ok: true} yields code 1001 and params {page: home} before the device fields.
            if(TextUtils.isEmpty(value)){
                continue;
            }
            if(!key.equals("eventCode")){
                map.put(key, value);
            }

        }
        // Written last, so these four keys override any same-named entries sent from JavaScript.
        map.put("platform", DeviceUtil.getMetaData("PLATFORM"));
        map.put("version", DeviceUtil.getVersionName(mContext));
        map.put("markCode", DeviceUtil.getMarketCode(mContext));
        map.put("deviceId", AppUtil.getDeviceId(mContext));

        PointSDK.trackEventWithParams(eventCode, map);
    }
}
