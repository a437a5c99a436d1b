/*
 * Collects app-wide helpers for process detection, window styling and reporting the device
 * profile. isMainProcess finds the running process with the current pid and compares its name with
 * the package name. submitDeviceInfo2 builds a DeviceInfo from build constants, device helpers and
 * the stored city id, then queues one request on the default Volley queue. The result of that
 * request is only logged and tracked as an analytics event, with a success event or an error event
 * carrying the error code and message.
 */
package com.lanrovan.android.providentfundandroidapp.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import com.android.volley.Response;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.providentfundandroidapp.network.FastRequestBuilder;
import com.lanrovan.dijin.base.bean.DeviceInfo;
import com.lanrovan.dijin.base.bean.TelecomVendorEnum;
import com.lanrovan.dijin.base.network.response.ApiResponse;
import com.lanrovan.dijin.base.util.DeviceUtil;
import com.lanrovan.dijin.base.util.NetworkUtil;
import com.lanrovan.dijin.base.util.PackageUtil;
import com.lanrovan.dijin.base.util.PhoneUtils;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.List;

public class AppUtil {

    /**
     * Finds the entry for this pid and returns whether its name equals the package name; for
     * example, a process named "pkg:push" in package "pkg" gives false.
     */
    public static boolean isMainProcess(Context ctx) {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) ctx
                .getSystemService(ctx.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> infoList = manager.getRunningAppProcesses();
            if (infoList == null || infoList.isEmpty()) {
                // When no process list is available, the code assumes the main process rather than
                // reporting false.
                return true;
            }
            for (ActivityManager.RunningAppProcessInfo process : infoList) {
                if (process.pid == pid && process.processName != null) {
                    processName = process.processName;
                    return processName.equals(ctx.getPackageName());
                }
            }
        }
        // A missing ActivityManager, or a pid with no named entry, also counts as the main
        // process.
        return true;
    }

    //set status bar translucent
    public static void setTranslucentStatus(Activity activity) {

        // The flag exists only from KITKAT onward; on older versions this method changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 上传设备信息
     *
     * @param context
     */
    public static void submitDeviceInfo2(Context context) {
        // With no network connection, nothing is collected or sent.
        if (!NetworkUtil.isConnected(context)) {
            return;
        } else {
            Log.debug("submitDeviceInfo", "start");
        }

        List<String> appList = PackageUtil.getInstalledAppNames(context);
        String brand = Build.BRAND;
        String osVer = Build.VERSION.RELEASE;
        String model = Build.MODEL;
        String telVen = DeviceUtil.getNetworkOperatorName(context);
        Log.debug("submitDeviceInfo", "submitDeviceInfo telVen: " + telVen);

        // Reads the stored city id, using -1 when none is saved; IPLocationUtil writes this same
        // "cityid" key.
        int cityId = (int) SPUtil.get(context, "cityid", -1);
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setAppList(appList);
        deviceInfo.setBrand(brand);
        deviceInfo.setOsVer(osVer);
        deviceInfo.setModel(model);
        deviceInfo.setCityId(cityId);
        // overdueSms and contactNo are always sent as 0.
        deviceInfo.setOverdueSms(0);
        deviceInfo.setContactNo(0);
        deviceInfo.setPlatform(SDKManager.getInstance().getPlatform());
        // The operator name is converted to an index through TelecomVendorEnum before it is sent.
        deviceInfo.setTelVen(TelecomVendorEnum.getIndex(telVen));
        // The same device id is used for both the imei field and the machine field.
        deviceInfo.setImei(com.lanrovan.lib.common.utils.AppUtil.getDeviceId(context));
        deviceInfo.setImsi(PhoneUtils.getSubscriberId(context));
        deviceInfo.setMac(DeviceUtil.getMacAddress(context));
        deviceInfo.setScreenHeight(DeviceUtil.getScreenHeight(context));
        deviceInfo.setScreenWidth(DeviceUtil.getScreenWidth(context));
        deviceInfo.setNetwork(NetworkUtil.getNetworkType(context).value);
        deviceInfo.setMachine(com.lanrovan.lib.common.utils.AppUtil.getDeviceId(context));
        deviceInfo.setAndroidId(DeviceUtil.getAndroidId(context));
        deviceInfo.setSd(DeviceUtil.getDensityDpi(context));

        // The builder's request is added to the shared default queue and sent asynchronously, so
        // this method returns before any response arrives.
        VolleyTools.getDefaultRequestQueue().add(FastRequestBuilder.getInstance().submitDeviceInfo(
                deviceInfo, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        logSubmitSuccess((ApiResponse) response);
                    }


                    public void logSubmitSuccess(ApiResponse response) {
                        Log.debug("submitDeviceInfo", "submitDeviceInfo:success");
                        PointSDK.trackEventWithParam("submitDeviceInfo:success", "");
                    }
                }, new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError wacError) {
                        Log.debug("submitDeviceInfo", "submitDeviceInfo:error");
                        // The error event's parameter has the form "code:message".
                        PointSDK.trackEventWithParam("submitDeviceInfo", wacError.getErrCode() + ":" + wacError.getErrMsg());

                    }
                }).build());
    }

}
