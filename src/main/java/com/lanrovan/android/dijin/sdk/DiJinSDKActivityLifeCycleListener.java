package com.lanrovan.android.dijin.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.jalvotra.point.PointSDK;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.lanrovan.android.dijin.sdk.bean.DeviceInfo;
import com.lanrovan.android.dijin.sdk.bean.TelecomVendorEnum;
import com.lanrovan.android.dijin.sdk.remote.FastRequestBuilder;
import com.lanrovan.android.dijin.sdk.remote.response.ApiResponse;
import com.lanrovan.android.dijin.sdk.server.gesture.GestureLockManager;
import com.lanrovan.android.dijin.sdk.server.sms.OnSmsCatchListener;
import com.lanrovan.android.dijin.sdk.server.sms.SmsVerifyCatcher;
import com.lanrovan.android.dijin.sdk.server.update.UpdateManager;
import com.lanrovan.android.dijin.sdk.util.AppUtil;
import com.lanrovan.android.dijin.sdk.util.DeviceUtil;
import com.lanrovan.android.dijin.sdk.util.LogUtil;
import com.lanrovan.android.dijin.sdk.util.NetworkUtil;
import com.lanrovan.android.dijin.sdk.util.PackageUtil;
import com.lanrovan.android.dijin.sdk.util.PhoneUtils;
import com.lanrovan.android.dijin.sdk.util.SPUtil;
import com.lanrovan.android.rn.bridge.monitor.ActivityLifeCycleListener;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;

/**
 * RN容器的生命周期监听类
 */
public class DiJinSDKActivityLifeCycleListener extends ActivityLifeCycleListener {
    /**
     * Counts live non-Login containers across all listener instances. onCreate adds 1 and
     * onDestroy takes 1 away.
     */
    public static AtomicInteger sActiveActivityNum = new AtomicInteger();
    private BroadcastReceiver mCloseBroadcastReceiver;
    private SmsVerifyCatcher smsVerifyCatcher;

    /**
     * Login containers, matched by the rn_page extra, skip all lifecycle handling here.
     */
    private boolean isLoginContainer(Activity activity) {
        //RN容器
        if (activity instanceof WacReactActivity) {
            WacReactActivity wcActivity = (WacReactActivity) activity;
            String rnPage = wcActivity.getIntent().getStringExtra("rn_page"); //Login
            if ("Login".equals(rnPage)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Returning before any registration keeps Login containers out of the EventBus, the
        // counter and the receiver. This matches the early return in onDestroy, so the counter
        // stays balanced.
        if (isLoginContainer(activity)) return;
        EventBus.getDefault().register(this);

        sActiveActivityNum.addAndGet(1);
        //检查更新
        UpdateManager.checkUpdate(activity, false,true,null);

        //短信监听
        smsVerifyCatcher = new SmsVerifyCatcher(activity, new OnSmsCatchListener<String>() {
            @Override
            public void onSmsCatch(String message) {

                LogUtil.d("onReceive:---" + message);

                // Only messages that contain the app name are treated as verification messages.
                if (!TextUtils.isEmpty(message)
                        && message.contains(DiJinSDKManager.getInstance().getApplication().getResources().getString(R.string.app_name))) {

                    // An empty string when no six-digit code is found; it is still sent.
                    String pwd = getDynamicPwd(message);

                    LogUtil.d("onReceive: 回调" + pwd);
                    WritableMap body = Arguments.createMap();
                    body.putString("smsCode", pwd);
                    DiJinSDKManager.getInstance().sendEvent("sms", body);
                }
            }
        });
        smsVerifyCatcher.onStart();

        registerCloseBroadCast(activity);
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
        if (isLoginContainer(activity)) return;
        GestureLockManager.onResume(activity);

        //延迟提交设备数据
        final Handler handler = new Handler(Looper.getMainLooper());
        // Runs on the main looper after 5 seconds on every resume; submitDeviceInfo itself limits
        // uploads to one per day.
        handler.postDelayed(new Runnable() {
            public void run() {
                submitDeviceInfo(activity);
            }
        }, 5000);
    }

    @Override
    public void onPause(Activity activity) {
        if (isLoginContainer(activity)) return;

    }

    @Override
    public void onStop(Activity activity) {
        if (isLoginContainer(activity)) return;

        // Records the exit time only when the whole app has left the foreground, not when
        // switching between its own activities.
        if (!AppUtil.isRunningForeground(activity)) {
            DiJinSDKManager.mIsBack = true;
            DiJinSDKManager.sLastExitTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        if (isLoginContainer(activity)) return;

        // Unregistering can throw if the receiver is not registered; that failure is ignored.
        try {
            activity.unregisterReceiver(mCloseBroadcastReceiver);
        } catch (Exception e) {

        }

        int num = sActiveActivityNum.addAndGet(-1);
        // When the last container is destroyed, the login state is cleared.
        if (num < 1) { //说明当前APP的Activity全部已经destroy掉了
            DiJinSDKManager.mIsBack = true;
            DiJinSDKManager.s_bLoginSuccessfully = false;
        }

        EventBus.getDefault().unregister(this);
        smsVerifyCatcher.onStop();
    }

    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        smsVerifyCatcher.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Any broadcast with the action com.solberex.closeApp finishes this activity. Each onCreate
     * replaces the field with a new receiver.
     */
    private void registerCloseBroadCast(final Activity activity) {
        mCloseBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                activity.finish();
            }
        };
        activity.registerReceiver(mCloseBroadcastReceiver, new IntentFilter("com.solberex.closeApp"));
    }

    /**
     * 提交设备信息
     */
    public void submitDeviceInfo(final Activity activity) {

        // When offline, it returns without touching the stored timestamp, so the next resume tries
        // again.
        if (!NetworkUtil.isConnected(activity)) {
            return;
        }

        long currentSecond = (long) SPUtil.get(DiJinSDKManager.getInstance().getApplication(), "KEY_SUBMIT_DEVICE_INFO", 0L);
        final long current = System.currentTimeMillis() / 1000;

        LogUtil.d("submitDeviceInfo:start");

        // 一天最多提交一次
        if (currentSecond > current - 24 * 3600) {
            return;
        }

        List<String> list = PackageUtil.getInstalledAppName(activity);

        //获取当前系统的制造商
        String brand = android.os.Build.BRAND;

        //获取当前系统的版本
        String osVer = android.os.Build.VERSION.RELEASE;

        //获取手机的名称
        String model = android.os.Build.MODEL;

        String telVen = DeviceUtil.getNetworkOperatorName(activity);
        LogUtil.d("submitDeviceInfo telVen: " + telVen);
        int cityId = (int) SPUtil.get(DiJinSDKManager.getInstance().getApplication(), "cityid", -1);


        DeviceInfo deviceInfo = new DeviceInfo();

        deviceInfo.setAppList(list);
        deviceInfo.setBrand(brand);
        deviceInfo.setOsVer(osVer);
        deviceInfo.setModel(model);

        //短信和通讯录暂时设置为0
        deviceInfo.setCityId(cityId);
        deviceInfo.setContactNo(0);
        deviceInfo.setOverdueSms(0);
        deviceInfo.setPlatform(91);

        deviceInfo.setTelVen(TelecomVendorEnum.getIndex(telVen));

        //手机设备号
        deviceInfo.setImei(DeviceUtil.getIMEI(activity));
        deviceInfo.setImsi(PhoneUtils.getIMSI(activity));
        deviceInfo.setMac(DeviceUtil.getMacAddress(activity));

        deviceInfo.setScreenHeight(DeviceUtil.getScreenHeight(activity));
        deviceInfo.setScreenWidth(DeviceUtil.getScreenWidth(activity));

        deviceInfo.setNetwork(NetworkUtil.getNetworkType(activity).value);
        deviceInfo.setMachine(DeviceUtil.getIMEI(activity));

        //这里是android_id
        deviceInfo.setAndroidId(DeviceUtil.getAndroidId(activity));
        deviceInfo.setSd(DeviceUtil.getMetrics(activity));


        Request request = FastRequestBuilder.getInstance()
                .submitDeviceInfo(deviceInfo,
                        new Response.Listener<ApiResponse>() {
                            @Override
                            public void onResponse(ApiResponse response) {
                                LogUtil.d("submitDeviceInfo:success");
                                // The timestamp is saved only on success, so a failed upload is
                                // retried on a later resume.
                                SPUtil.putAndApply(DiJinSDKManager.getInstance().getApplication(), "KEY_SUBMIT_DEVICE_INFO", current);
                                PointSDK.a("submitDeviceInfo:success", "");

                            }
                        }, new WacErrorListener() {
                            @Override
                            public void onErrorResponse(WacError error) {
                                // A failure is only reported here; no retry is scheduled.
                                PointSDK.a("submitDeviceInfo", error.b() + ":" + error.a());
                            }
                        }).build();
        VolleyTools.a().add(request);

    }

    /**
     * Returns the last standalone run of six digits. The lookarounds reject digits inside longer
     * numbers, so "code 123456, ref 12345678" gives "123456" and "123456 then 654321" gives
     * "654321". Returns "" when there is none.
     */
    public String getDynamicPwd(String messageString){
        Pattern continuousNumberPattern = Pattern.compile(
                "(?<![0-9])([0-9]{6})(?![0-9])");

        String content = messageString;
        Matcher m = continuousNumberPattern.matcher(content);
        String sms_code = "";
        while (m.find()) {
            sms_code = m.group();
            LogUtil.d(sms_code);
        }
        return sms_code;
    }
}
