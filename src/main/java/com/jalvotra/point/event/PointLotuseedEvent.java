/*
 * Singleton that forwards events and page views to the Lotuseed SDK once setStatus supplies a
 * registered LotuseedStatus. Before each event it calls Lotuseed.onLogin if the host uid has
 * changed since the last event. It then tags the parameter map with the trace session id and a
 * default event_type and passes it to Lotuseed.onEvent. When remoteUploadEnabled is true, a copy
 * of the map also goes to PointRemote.sendLog with the status's app key.
 */
package com.jalvotra.point.event;

import android.text.TextUtils;

import com.jalvotra.point.PointSDK;
import com.jalvotra.point.model.LotuseedStatus;
import com.jalvotra.point.remote.PointRemote;
import com.lotuseed.android.Lotuseed;
import com.lanrovan.android.point.PointTraceSessionManager;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.StrUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 莲藕
 */
public class PointLotuseedEvent {

    private LotuseedStatus status;

    public boolean isRegistered() {
        return (status != null && status.isRegister());
    }

    public void setStatus(LotuseedStatus status) {
        this.status = status;
    }


    private static PointLotuseedEvent instance;
    /**
     * Gates the extra copy of each event that recordEvent sends to PointRemote.sendLog.
     */
    private boolean remoteUploadEnabled = false;

    /**
     * Last uid passed to Lotuseed.onLogin, compared on each event so onLogin is called only when
     * the host uid differs.
     */
    private String userId;

    private PointLotuseedEvent() {}

    public synchronized static PointLotuseedEvent getInstance(){

        if (instance == null) {
            instance = new PointLotuseedEvent();
        }
        return instance;
    }

    /**
     * Wraps a single string under "param". A null or empty param gives an empty map, so the event
     * still goes out carrying only session_id and event_type.
     */
    public void recordEvent(String key, String param) {
        Map<String, String> mShareMap = new HashMap<String, String>();
        if (!TextUtils.isEmpty(param)) {
            mShareMap.put("param", param);
        }
        recordEvent(key, mShareMap);
    }

    public void recordEvent(String key, Map<String, String> param) {
        if (isRegistered()) {

            if (StrUtils.isEmpty(key)) {
                Log.d("PointLotuseedEvent","The key is null");
                return;
            }

            Log.info("PointLotuseedEvent","{key: "+key +",value: "+ param+ "}");

            if (!StrUtils.equals(userId, PointSDK.getHostInfo().getUidString())) {
                userId = PointSDK.getHostInfo().getUidString();
                Lotuseed.onLogin(userId);
                Log.info("PointSDK", "onLogin:" + PointSDK.getHostInfo().getUidString());
            }

            // A null map is replaced. A caller's non-null map is changed in place, gaining
            // session_id and possibly event_type.
            if (param == null) {
                param = new HashMap<String, String>();
            }
            param.put("session_id",PointTraceSessionManager.getInstance().getSessionId());
            // An event_type supplied by the caller is kept; otherwise "event" is used.
            if(!param.containsKey("event_type")){
                param.put("event_type","event");
            }

            Lotuseed.onEvent(key, param);

            if (remoteUploadEnabled) {
                // Copied so the map handed to the upload is a separate object from the one given
                // to Lotuseed.onEvent.
                HashMap<String, String> uploadMap = new HashMap<String, String>(param);

                PointRemote.getInstance().sendLog(status.getAppKey(), key, uploadMap);
            }
        }
    }

    public void beginPageView(String page, String param) {

        if (isRegistered()) {
            if (StrUtils.isEmpty(page)){
                return;
            }

            Log.info("Point Lotuseed ViewPage Begin : ", "{key: " + page + ",value: " + param + "}");

            // Page "home" with param "tab=2" gives "home,tab=2". endPageView takes only the page,
            // so its name lacks this suffix when param was non-empty.
            String pageName = page + (StrUtils.isEmpty(param)? "" : "," + param);

            Lotuseed.onPageViewBegin(pageName);
        }
    }
    public void endPageView(String page) {

        if (isRegistered()) {
            if (StrUtils.isEmpty(page)){
                return;
            }

            Log.info("Point Lotuseed ViewPage End : ", "{key: " + page + "}");

            Lotuseed.onPageViewEnd(page);
        }

    }

}
