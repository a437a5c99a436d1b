package com.lanrovan.android.dijin.sdk.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.format.Formatter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.dijin.sdk.DiJinIntentUtil;
import com.lanrovan.android.dijin.sdk.DiJinSDKManager;
import com.lanrovan.android.dijin.sdk.bean.DeviceInfo;
import com.lanrovan.android.dijin.sdk.bean.TelecomVendorEnum;
import com.lanrovan.android.dijin.sdk.remote.FastRequestBuilder;
import com.lanrovan.android.dijin.sdk.remote.response.DeviceInfoResponse;
import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Registers bridge handlers with PigeonManager under fixed string keys, which the bridge caller
 * must use exactly.
 */
public class PigeonRegisterUtils {

    //打开rn页面
    public static void registOpenRNActivity(){
        PigeonManager.a().a("open-rn-container",null , new PigeonListening() {
            @Override
            public void run(Activity activity, Object o, PigeonPromise pigeonPromise) {
                LogUtil.d("PigeonManager open-rn-activity secondLevel");
                // Clears the splash on the shared React configuration before the container intent
                // is built and started.
                ReactBridgeSDK.getReactConfiguration().setSplash(null);
                Intent intent = DiJinIntentUtil.getInstance().getIntent(activity);
                // A failed startActivity rejects with the exception message; a successful one
                // resolves with 0. The payload o is ignored.
                try {
                    activity.startActivity(intent);
                    pigeonPromise.resolve(0);
                }catch (Exception e){
                    pigeonPromise.reject(e.getMessage());
                }
            }
        });
    }


    //关闭rn页面
    public static void registClosePage(){
        PigeonManager.a().a("close-rn-container", null , new PigeonListening() {
            @Override
            public void run(Activity activity, Object o, PigeonPromise pigeonPromise) {
                try {
                    // Finishes whichever activity the bridge passed in, not a specific container.
                    activity.finish();
                    pigeonPromise.resolve(0);
                }catch (Exception e){
                    pigeonPromise.reject(e.getMessage());
                }
            }
        });
    }

    //重新加载标签栏
    public static void registReloadTabConfig(){
        PigeonManager.a().a("re_loadTab_Config", null , new PigeonListening() {
            @Override
            public void run(Activity activity, Object o, PigeonPromise pigeonPromise) {
                try {
                    // Posts the string "re_loadTab_Config" under the tag "RE_LOAD_TAB", so only
                    // subscribers registered for that tag receive it.
                    EventBus.getDefault().post("re_loadTab_Config", "RE_LOAD_TAB");
                }catch (Exception e){
                    pigeonPromise.reject(e.getMessage());
                }
            }
        });
    }

    /**
     * Gathers device and app details for a loan order and submits them. The promise is settled
     * later by one of the request listeners, or at once by the catch below.
     */
    public static void registSubmitDeviceInfo(){
        PigeonManager.a().a("submit_device_info", null , new PigeonListening() {
            @Override
            public void run(final Activity activity, Object o, final PigeonPromise pigeonPromise) {
                try {
                    // The payload must be a JSON string holding loanOrderCode. A non-string or
                    // unparsable payload throws and ends in the catch with code "1".
                    String loanOrderCode = JSON.parseObject((String) o).getString("loanOrderCode");
                    final List<String> installedAppList = PackageUtil.getInstalledAppName(activity);
                    String brand = Build.BRAND;
                    String versionRelease = Build.VERSION.RELEASE;
                    String model = Build.MODEL;
                    String telVen = DeviceUtil.getNetworkOperatorName(activity);
                    LogUtil.d("submitDeviceInfo telVen: "+telVen);
                    // Falls back to -1 when no city id is stored. The cast assumes the stored
                    // value is an Integer; any other type throws ClassCastException.
                    int cityId = (Integer) SPUtil.get(DiJinSDKManager.getInstance().getApplication(), "cityid", -1);

                    DeviceInfo deviceInfo = new DeviceInfo();
                    deviceInfo.setAppList(installedAppList);
                    deviceInfo.setBrand(brand);
                    deviceInfo.setLoanOrderCode(loanOrderCode);
                    deviceInfo.setOsVer(versionRelease);
                    deviceInfo.setModel(model);
                    deviceInfo.setCityId(cityId);
                    deviceInfo.setOverdueSms(0);
                    deviceInfo.setContactNo(0);
                    deviceInfo.setPlatform(91);
                    // The operator name is stored as an index from TelecomVendorEnum, not as text.
                    deviceInfo.setTelVen(TelecomVendorEnum.getIndex(telVen));
                    deviceInfo.setImei(DeviceUtil.getIMEI(activity));
                    deviceInfo.setImsi(PhoneUtils.getIMSI(activity));
                    deviceInfo.setMac(DeviceUtil.getMacAddress(activity));
                    deviceInfo.setScreenHeight(DeviceUtil.getScreenHeight(activity));
                    deviceInfo.setScreenWidth(DeviceUtil.getScreenWidth(activity));
                    deviceInfo.setNetwork(NetworkUtil.getNetworkType(activity).value);
                    deviceInfo.setMachine(DeviceUtil.getIMEI(activity));
                    deviceInfo.setAndroidId(DeviceUtil.getAndroidId(activity));
                    deviceInfo.setSd(DeviceUtil.getMetrics(activity));
                    deviceInfo.setRoot(0);
                    deviceInfo.setMemoryTotal(StorageUtil.getTotalRam());
                    // Disk sizes are sent as human-readable, locale-dependent strings such as
                    // "1.23 GB", not byte counts.
                    deviceInfo.setDiskSpaceFree(Formatter.formatFileSize(activity, StorageUtil.getAvailableInternalMemorySize()));
                    deviceInfo.setDiskSpace(Formatter.formatFileSize(activity, StorageUtil.getTotalInternalMemorySize()));
                    deviceInfo.setSerialNo(DeviceUtil.getSimSerialNumber(activity));
                    LogUtil.d("deviceInfo ------" + JSON.toJSONString(deviceInfo));
                    // The request is queued asynchronously. The surrounding catch only covers
                    // failures while collecting data or building the request, never the network
                    // result.
                    VolleyTools.a().add(FastRequestBuilder.getInstance().submitDeviceInfoV1(deviceInfo,
                            new Response.Listener<DeviceInfoResponse>() {
                                @Override
                                public void onResponse(DeviceInfoResponse response) {
                                    LogUtil.d("submitDeviceInfo:in----");
                                    if (response.isSuccess()) {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("message", response.getData());
                                        LogUtil.d("submitDeviceInfo:----" + jsonObject.toJSONString());
                                        // On success, resolves with a JSON string of the form
                                        // {"message": <data>}.
                                        pigeonPromise.resolve(jsonObject.toJSONString());
                                        PointSDK.a("submitDeviceInfo:success", "");

                                    } else {
                                        PointSDK.a("submitDeviceInfo", response.getError());
                                        LogUtil.d("submitDeviceInfo:WacError---" + response.getError());
                                        // A server-side failure rejects with the response code as
                                        // a string, plus the error text.
                                        pigeonPromise.reject("" + response.getCode(), response.getError());
                                    }
                                }
                            },new WacErrorListener() {
                                @Override
                                public void onErrorResponse(WacError wacError) {
                                    PointSDK.a("submitDeviceInfo", wacError.b() + ":" + wacError.a());
                                    LogUtil.d("submitDeviceInfo:WacError---" + wacError.toString());
                                    // A transport error rejects with the two WacError values, the
                                    // first turned into a string code.
                                    pigeonPromise.reject(wacError.b() + "", wacError.a());
                                }
                            }
                            ).build());

                }catch (Exception e){
                    // Code "1" marks any failure before the request was queued.
                    pigeonPromise.reject("1",e.getMessage());
                }
            }
        });
    }


}
