/*
 * Static entry point for event tracking. Every public method except init first calls
 * SDKManager.initSdk("PointSDK"), and init marks the SDK as initialized. init registers the
 * lifecycle controller, creates the database helper once, and enables BI, Flurry, Lotuseed and
 * Skyline according to its arguments. Umeng is enabled separately through initUmeng. The track
 * methods send each event to the Flurry, Lotuseed, Umeng and Skyline singletons, and
 * trackEventByCode also records it in BI.
 */
package com.jalvotra.point;

import android.app.Application;
import android.content.Context;

import com.jalvotra.point.data.DataBaseHelper;
import com.jalvotra.point.event.PointBiEvent;
import com.jalvotra.point.event.PointFlurryEvent;
import com.jalvotra.point.event.PointLotuseedEvent;
import com.jalvotra.point.event.PointSkylineEvent;
import com.jalvotra.point.event.PointUmengEvent;
import com.jalvotra.point.model.BiStatus;
import com.jalvotra.point.model.FlurryStatus;
import com.jalvotra.point.model.LotuseedStatus;
import com.jalvotra.point.model.UmengStatus;
import com.jalvotra.point.remote.PointRemote;
import com.lotuseed.android.Lotuseed;
import com.umeng.analytics.MobclickAgent;
import com.lanrovan.android.SDKManager.compiler.annotation.Init;
import com.lanrovan.android.SDKManager.compiler.annotation.Public;
import com.lanrovan.android.SDKManager.sdk.SDKManager;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.utils.StrUtils;

import java.util.Map;

@Public
public final class PointSDK {

    /**
     * Stays null until init runs, so getDbHelper returns null before that.
     */
    private static DataBaseHelper dbHelper;
    /**
     * Public switch that UVEventController checks; when false, no visits are stored or uploaded.
     */
    public static boolean enabled = true;

    public static Context getContext() {
        SDKManager.getInstance().initSdk("PointSDK");
        return com.lanrovan.lib.common.sdk.SDKManager.getInstance().getContext();
    }

    public static HostInfoExtractor getHostInfo() {
        SDKManager.getInstance().initSdk("PointSDK");
        return com.lanrovan.lib.common.sdk.SDKManager.getInstance().getExtractor();
    }

    public static DataBaseHelper getDbHelper() {
        SDKManager.getInstance().initSdk("PointSDK");
        return dbHelper;
    }

    public static PointRemote getRemote() {
        SDKManager.getInstance().initSdk("PointSDK");
        return PointRemote.getInstance();
    }

    @Init
    public static void init(boolean isBI,
                            String flurryKey,
                            String lotuseedKey,
                            boolean isSkyline
    ) {
        SDKManager.getInstance().markInitialized("PointSDK");
        // The cast requires the SDK manager's context to be the Application instance, otherwise a
        // ClassCastException is thrown.
        final Application application = (Application) getContext();
        // Each call to init registers a new controller, so calling init twice delivers every
        // lifecycle callback twice.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleController());
        if (dbHelper == null) {
            // Opens the "lib.point" database at schema version 2, and only when no helper exists
            // yet.
            dbHelper = new DataBaseHelper(
                    com.lanrovan.lib.common.sdk.SDKManager.getInstance().getContext(), "lib.point", 2);
        }
        if (isBI) {
            initBi();
        }
        // A null or empty key skips Flurry, and the same applies to the Lotuseed key below.
        if (StrUtils.isNotEmpty(flurryKey)) {
            initFlurry(flurryKey);
        }
        if (StrUtils.isNotEmpty(lotuseedKey)) {
            initLotuseed(lotuseedKey);
        }
        if (isSkyline) {
            initSkyline();
        }
    }

    private static void initSkyline() {
        PointSkylineEvent.getInstance().init();
    }

    private static void initLotuseed(String appKey) {
        // An empty key is rejected with a NullPointerException. init only calls this method after
        // checking that the key is non-empty.
        if (StrUtils.isEmpty(appKey)) {
            throw new NullPointerException("appKey not null!");
        }
        PointLotuseedEvent.getInstance().setStatus(new LotuseedStatus(appKey, true));
        // Order: set the debug mode from the host, initialise with the context, attach the device
        // id as custom data, then start with the app key and market code.
        Lotuseed.setDebugMode(com.lanrovan.lib.common.sdk.SDKManager.getInstance().getExtractor().isDebugMode());
        Lotuseed.init(com.lanrovan.lib.common.sdk.SDKManager.getInstance().getContext());
        Lotuseed.initWithCustomData256(com.lanrovan.lib.common.sdk.SDKManager.getInstance().getContext(),
                com.lanrovan.lib.common.sdk.SDKManager.getInstance().getDeviceId());
        Lotuseed.startWithAppKey(appKey, com.lanrovan.lib.common.sdk.SDKManager.getInstance().getMarketCode());
        Log.d("PointSDK", "Lotuseed initialize！！");
    }

    /**
     * init never calls this method, so Umeng stays unregistered until the host calls it. Turning
     * off automatic activity duration tracking leaves page timing to the onPageStart and onPageEnd
     * calls made in ActivityLifecycleController.
     */
    public static void initUmeng(String appKey) {
        SDKManager.getInstance().initSdk("PointSDK");
        // Umeng
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(getContext(),
                appKey, com.lanrovan.lib.common.sdk.SDKManager.getInstance().getMarketCode()));
        PointUmengEvent.getInstance().setStatus(new UmengStatus(true));
        MobclickAgent.openActivityDurationTrack(false);
    }

    private static void initFlurry(String appKey) {
        PointFlurryEvent.getInstance().setStatus(new FlurryStatus(appKey, true));
        Log.d("PointSDK", "Flurry initialize！！");
    }

    private static void initBi() {
        PointBiEvent.getInstance().setStatus(new BiStatus(true));
        Log.d("PointSDK", "BI initialize！！");
    }

    /**
     * The numeric code is recorded in BI first, then mapped to a string id through PointRouter and
     * sent to the other backends with the tag as the parameter name.
     */
    public static void trackEventByCode(int code, String tag) {
        SDKManager.getInstance().initSdk("PointSDK");
        PointBiEvent.getInstance().recordEvent(code, tag);
        final String newId = PointRouter.getEventId(code);
        trackEventWithParam(newId, tag);
    }

    /**
     * Sends the event with an empty parameter name.
     */
    public static void trackEvent(String eventId) {
        SDKManager.getInstance().initSdk("PointSDK");
        trackEventWithParam(eventId, "");
    }

    public static void trackEventWithParam(String eventId, String paramName) {
        SDKManager.getInstance().initSdk("PointSDK");
        PointFlurryEvent.getInstance().recordEvent(eventId, paramName);
        PointLotuseedEvent.getInstance().recordEvent(eventId, paramName);
        PointUmengEvent.getInstance().recordEvent(eventId, paramName);
        PointSkylineEvent.getInstance().recordEvent(eventId, paramName);
    }

    public static void trackEventWithParams(String eventId, Map<String, String> params) {
        SDKManager.getInstance().initSdk("PointSDK");
        PointFlurryEvent.getInstance().recordEvent(eventId, params);
        PointLotuseedEvent.getInstance().recordEvent(eventId, params);
        PointUmengEvent.getInstance().recordEvent(eventId, params);
        PointSkylineEvent.getInstance().recordEvent(eventId, params);
    }

}
