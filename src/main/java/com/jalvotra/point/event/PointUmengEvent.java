/*
 * Singleton that forwards events and page views to MobclickAgent after setStatus supplies a
 * registered UmengStatus. userId caches the last uid passed to onProfileSignIn. The
 * string-parameter event overload and both page-view methods sign in again when the host uid
 * changes; the map overload does not. The two recordEvent overloads are synchronized, but the
 * page-view methods are not.
 */
package com.jalvotra.point.event;

import com.jalvotra.point.PointSDK;
import com.jalvotra.point.model.UmengStatus;
import com.umeng.analytics.MobclickAgent;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.StrUtils;

import java.util.Map;

/**
 * 友盟
 */
public class PointUmengEvent {

    /**
     * Created eagerly, so getInstance needs no lock.
     */
    private static PointUmengEvent instance = new PointUmengEvent();


    private String userId;
    private UmengStatus status;

    private PointUmengEvent() {}

    public static PointUmengEvent getInstance(){
        return instance;
    }

    public boolean isRegistered() {
        return (status != null && status.isRegister());
    }

    public void setStatus(UmengStatus status) {
        this.status = status;
    }

    public synchronized void recordEvent(String key, String param) {
        if (isRegistered()) {
            if (StrUtils.isEmpty(key)) {
                return;
            }
            Log.info("PointUmengEvent", "{key: " + key + ",value: " + param + "}");
            if (!StrUtils.equals(userId, PointSDK.getHostInfo().getUidString())) {
                userId = PointSDK.getHostInfo().getUidString();
                MobclickAgent.onProfileSignIn(userId);
            }
            // The param string is only logged; the event is sent with the key alone.
            MobclickAgent.onEvent(PointSDK.getContext(), key);
        }
    }

    public synchronized void recordEvent(String key, Map<String,String> param){
        if (isRegistered()) {
            if (StrUtils.isEmpty(key)) {
                Log.d("PointFlurryEvent", "The key is null");
                return;
            }
            Log.info("PointFlurryEvent","{key: "+key +",value: "+param+ "}");

            // A null or empty map falls back to the key-only onEvent call.
            if (param != null && !param.isEmpty()) {
                MobclickAgent.onEvent(PointSDK.getContext(), key, param);
            }else{
                MobclickAgent.onEvent(PointSDK.getContext(), key);
            }

        }
    }
    public void beginPageView(String view, String param){
        if (isRegistered()) {
            if (StrUtils.isEmpty(view)){
                return;
            }

            Log.info("Point Umeng ViewPage Begin : ", "{key: " + view + ",value: " + param + "}");

            if (!StrUtils.equals(userId, PointSDK.getHostInfo().getUidString())) {
                userId = PointSDK.getHostInfo().getUidString();
                MobclickAgent.onProfileSignIn(userId);
            }
            // The view name is passed unchanged here, unlike the Lotuseed path, which appends the
            // param.
            MobclickAgent.onPageStart(view);
        }
    }

    public void endPageView(String view)
    {
        if (isRegistered()) {
            if (StrUtils.isEmpty(view)){
                return;
            }

            Log.info("Point Umeng ViewPage End : ", "{key: " + view + "}");

            if (!StrUtils.equals(userId, PointSDK.getHostInfo().getUidString())) {
                userId = PointSDK.getHostInfo().getUidString();
                MobclickAgent.onProfileSignIn(userId);
            }
            MobclickAgent.onPageEnd(view);
        }
    }
}
