/*
 * Answers a JavaScript bridge call with the device's latitude and longitude, but only after the
 * user is logged in, location permission is granted and the coordinates have been uploaded to the
 * remote service. handle either requests permission straight away or first opens a login bundle
 * and continues only when it reports a "success" status. Granting permission starts a location
 * client that is kept in the web view context's store under "LOCATION_CLIENT", so later calls
 * reuse it. The one-shot listener stops that client and posts to the UI thread, where
 * handleLocation chooses between uploading, a failure dialog or a permission recheck. Outcomes
 * reach the page through sendResult and the callback saved by the latest handle call.
 */
package com.lanrovan.android.ccmmiddleware.jsbridge;

import android.Manifest;
import android.app.Activity;

import com.android.volley.Response;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.WebViewSDK;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lanrovan.android.ccmmiddleware.R;
import com.lanrovan.android.ccmmiddleware.data.JsonBoolean;
import com.lanrovan.android.ccmmiddleware.middleware.ex.widget.CmwNoticeDialog;
import com.lanrovan.android.ccmmiddleware.remote.CmwRemoteClinet;
import com.lanrovan.android.lib.permission.LPPermission;
import com.lanrovan.android.lib.permission.listener.LPListener;
import com.lanrovan.android.monitorsdk.MonitorSDK;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取经纬坐标信息
 */
public class CcmLocationHandler implements JsCallHandler {

    /**
     * Outcome kinds that sendResult maps to the reply the page receives.
     */
    private enum TYPE {
        SUCCESS, FAIL, CANCEL
    }

    /**
     * Success payload holding lat, lon and type as strings. Any exception while filling it is
     * swallowed, which would leave a partial object.
     */
    private class Result extends JSONObject {

        Result(String type, String lat, String lon) {
            try {
                this.put("lat", lat);
                this.put("lon", lon);
                this.put("type", type);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Bound to one web view context. A new instance is registered on every start, and it
     * unregisters itself on its first result, so each location request gets a single callback.
     */
    private class MyLocationListener implements BDLocationListener {

        WacWebViewContext context;

        MyLocationListener(WacWebViewContext context) {
            this.context = context;
        }

        @Override
        public void onReceiveLocation(final BDLocation bdLocation) {
            // The client is read back from the store rather than captured, so the listener stops
            // whichever instance startLocationClient saved. Putting it back keeps it in the store
            // for the next request to reuse.
            LocationClient mLocationClient = (LocationClient) context.getStore().get("LOCATION_CLIENT");
            if (mLocationClient != null) {
                mLocationClient.unRegisterLocationListener(this); //注销掉监听
                mLocationClient.stop(); //停止定位服务
                context.getStore().put("LOCATION_CLIENT", mLocationClient);
            }
            // handleLocation touches the host's loading view and dialogs, so it is posted to the
            // activity's UI thread.
            context.getHost().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleLocation(context, bdLocation);
                }
            });
        }
    }

    /**
     * Only one callback is held. Each handle call overwrites it, and every sendResult responds
     * through whatever value it has at that moment.
     */
    JsResponseCallback callback;

    @Override
    public void handle(final WacWebViewContext context, final JSONObject params, JsResponseCallback callback) {
        this.callback = callback;

        if (SDKManager.getInstance().getExtractor().isLoggedIn()) {
            requestLocationPermission(context);
        } else {
            IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-user/login");
            bundle.setCallBack(new INeutronCallBack() {
                @Override
                public void onDone(Object data) {
                    try {
                        // The login result is parsed as a JSON string with a "status" field. A
                        // parse error reports FAIL. A status other than success or cancel sends no
                        // response at all.
                        JSONObject result = new JSONObject((String) data);
                        if (result.optString("status").equals("success")) {
                            requestLocationPermission(context);
                        } else if (result.optString("status").equals("cancel")) {
                            sendResult(TYPE.CANCEL, null, null);
                        }
                    } catch (JSONException e) {
                        sendResult(TYPE.FAIL, null, null);
                    }
                }

                @Override
                public void onError(Error error) {
                    sendResult(TYPE.FAIL, null, null);
                }
            });
            bundle.setActivity(context.getHost().getActivity());
            NeutronManage.getInstance().openBundle(bundle);
        }
    }

    private void requestLocationPermission(final WacWebViewContext context) {
        // Both coarse and fine location are requested together. onOpenUrl ignores the url it is
        // given and always opens the same fixed help page.
        LPPermission.getInstance().request(context.getHost().getActivity(),
                new LPListener() {
                    @Override
                    public void onOpenUrl(String url) {
                        WebViewSDK.openUrl(context.getHost().getActivity(), "https://site.example/page/8823?clientNav=1");
                    }

                    @Override
                    public void onGranted() {
                        startLocationClient(context);
                    }

                    @Override
                    public void onDenied() {
                        sendResult(TYPE.FAIL, null, null);
                    }
                }, "请开启本应用的定位权限后重试，这样你才能进行下一步哦",
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void startLocationClient(final WacWebViewContext context) {
        // This loading indicator stays up until handleLocation hides it, whatever the outcome.
        context.getHost().showLoading("请稍后");

        LocationClient mLocationClient = (LocationClient) context.getStore().get("LOCATION_CLIENT");
        // Only the first call builds and configures the client, with GPS on and a 3000 ms timeout.
        // Later calls reuse the stored client with those options.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(context.getHost().getActivity());
            //初始化定位参数
            LocationClientOption locationOption = new LocationClientOption();
            locationOption.setOpenGps(true);//设置是否使用gps
            locationOption.setTimeOut(3000);
            mLocationClient.setLocOption(locationOption);
        }
        // A fresh listener is registered each time, because the previous one removed itself when
        // its result arrived.
        mLocationClient.registerLocationListener(new MyLocationListener(context));//注册监听函数
        mLocationClient.start();//开始定位
        context.getStore().put("LOCATION_CLIENT", mLocationClient);
    }

    private void handleLocation(WacWebViewContext context, BDLocation bdLocation) {
        context.getHost().hideLoading();
        String LOCATION_ERR_CODE = "LOCATION_ERR_CODE";
        // If the host was closed while locating, FAIL is reported and nothing is uploaded.
        if (context.getHost().isClosed()) {
            sendResult(TYPE.FAIL, null, null);
        } else {
            if (bdLocation != null) {
                //61 ： GPS定位结果
                //63 ： 网络异常，没有成功向服务器发起请求
                //65 ： 定位缓存的结果
                //66 ： 离线定位结果
                //67 ： 离线定位失败
                //68 ： 网络连接失败时，查找本地离线定位时对应的返回结果
                //161： 网络定位结果
                //162： so文件配置出错
                //505： key不存在或非法
                if (bdLocation.getLocType() == BDLocation.TypeGpsLocation
                        || bdLocation.getLocType() == BDLocation.TypeOffLineLocation
                        || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation
                        || bdLocation.getLocType() == BDLocation.TypeCacheLocation) {
                    // Only these four location types count as a usable fix. Coordinates travel as
                    // strings from String.valueOf, so a latitude of 30.25 is sent as "30.25".
                    uploadLocation(context, String.valueOf(bdLocation.getLatitude()), String.valueOf(bdLocation.getLongitude()));
                    return;
                } else {
                    // Every unusable type is logged with its numeric code before a message is
                    // chosen. Types not matched below fall through to the permission prompt.
                    MonitorSDK.logEvent(LOCATION_ERR_CODE, String.valueOf(bdLocation.getLocType()));
                    if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
                        reportFailure(context, "您的网络不稳定导致定位失败，请重试");
                        return;
                    } else if (bdLocation.getLocType() == BDLocation.TypeOffLineLocationNetworkFail
                            || bdLocation.getLocType() == BDLocation.TypeOffLineLocationFail) {
                        reportFailure(context, "离线定位失败，请检查您的网络后重试");
                        return;
                    } else if (bdLocation.getLocType() == 162) {
                        reportFailure(context, "so文件配置出错，麻烦您联系本应用客服反馈");
                        return;
                    } else if (bdLocation.getLocType() == 505) {
                        reportFailure(context, "本应用百度app key有误，请开发人员查看");
                        return;
                    }
                }
            } else {
                // A null location is logged as "null". Like any unmatched error type, it then
                // reaches the permission prompt below, which reports FAIL whether permission turns
                // out granted or denied.
                MonitorSDK.logEvent(LOCATION_ERR_CODE, "null");
            }

            //其他定位失败，提示检查定位权限
            LPPermission.getInstance().request(context.getHost().getActivity(),
                    new LPListener() {
                        @Override
                        public void onOpenUrl(String url) {
                            WebViewSDK.openUrl(context.getHost().getActivity(), "https://site.example/page/8823?clientNav=1");
                        }

                        @Override
                        public void onGranted() {
                            // The location attempt has already failed, so even a grant answers
                            // FAIL. The request only serves to show the permission hint.
                            sendResult(TYPE.FAIL, null, null);
                        }

                        @Override
                        public void onDenied() {
                            sendResult(TYPE.FAIL, null, null);
                        }
                    }, "请检查本应用的定位权限是否开启，请开启后重试哦"
            );
        }
    }

    /**
     * The dialog comes first, then the page receives FAIL. The dialog may be skipped if the
     * activity is finishing, but FAIL is still sent.
     */
    private void reportFailure(WacWebViewContext context, String failReason) {
        //定位失败
        showNoticeDialog(context.getHost().getActivity(), failReason);
        sendResult(TYPE.FAIL, null, null);
    }

    private void uploadLocation(final WacWebViewContext context, final String lat, final String lng) {
        // A second loading indicator for the upload; each of the two listeners hides it.
        context.getHost().showLoading("请稍后");


        Response.Listener<JsonBoolean> listener = new Response.Listener<JsonBoolean>() {
            @Override
            public void onResponse(JsonBoolean response) {
                // The response body is not inspected. Any successful response counts as success
                // and echoes back the coordinates that were uploaded.
                sendResult(TYPE.SUCCESS, lat, lng);
                context.getHost().hideLoading();
            }
        };
        WacErrorListener errorListener = new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                // The server's error message is shown to the user, but the page only receives the
                // plain "fail".
                showNoticeDialog(context.getHost().getActivity(), "上传失败, 原因:" + error.getErrMsg());
                context.getHost().hideLoading();
                sendResult(TYPE.FAIL, null, null);
            }
        };
        CmwRemoteClinet.getInstance(context.getHost().getActivity()).uploadLocation(lat, lng, listener, errorListener);
    }

    private void showNoticeDialog(Activity context, String message) {
        // No dialog is attached to an activity that is finishing.
        if (!context.isFinishing()) {
            final CmwNoticeDialog noticeDialog = new CmwNoticeDialog(context, R.drawable.cmw_error, null, message);
            noticeDialog.setBtnClick(
                    new CmwNoticeDialog.DialogBtnClick() {

                        @Override
                        public void onConfirmClick() {
                        }

                        @Override
                        public void onCloseClick() {
                            // Only closing dismisses the dialog; confirming does nothing.
                            noticeDialog.dismiss();
                        }

                    });
            noticeDialog.show();
        }
    }

    /**
     * Nothing is sent when no callback is set. For example, success with "30.25" and "120.1" sends
     * a JSON object with lat "30.25", lon "120.1" and type "success", while FAIL and CANCEL send
     * the bare strings "fail" and "cancel", not JSON.
     */
    private void sendResult(TYPE type, String lat, String lon) {
        if (callback != null) {
            if (type == TYPE.SUCCESS) {
                Result result = new Result("success", lat, lon);
                callback.respond(result.toString());
            } else if (type == TYPE.FAIL) {
                callback.respond("fail");
            } else if (type == TYPE.CANCEL) {
                callback.respond("cancel");
            }
        }
    }

}
