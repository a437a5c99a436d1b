/*
 * Answers a web page's ID card scan request. The handler first runs a network authorization check,
 * then asks for camera permission. Once permission is granted it stores the page's callback in the
 * SDK manager under "auth_call_back_key" and opens the ID card scan activity, without answering
 * the page here. If permission is denied the page gets an error result, and if the permission
 * helper sends a message it is opened in a new web view.
 */
package com.lanrovan.android.sfpp.bridge;

import android.Manifest;
import android.content.Intent;
import android.os.Build;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.WebViewSDK;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.megvii.idcardlib.IDCardScanActivity;
import com.lanrovan.android.lib.permission.LPPermission;
import com.lanrovan.android.lib.permission.listener.LPListener;
import com.lanrovan.android.sfpp.SFPPSDKManager;
import com.lanrovan.android.sfpp.callback.SFCallBack;
import com.lanrovan.android.sfpp.helper.SFSafeCheckHelper;
import com.lanrovan.android.sfpp.listener.SFSafeCheckListener;

import org.json.JSONObject;

public class SFPPOcrBridge implements JsCallHandler {

    /**
     * Intent extra key that the scan activity always receives as true.
     */
    public final static String NEED_CALLBACK_DIRECT = "need_callback_direct";
    /**
     * Used both as the JSON key read from the page and as the intent extra key.
     */
    private final String SIDE = "side";

    @Override
    public void handle(final WacWebViewContext ctx, final JSONObject jsonObject, final JsResponseCallback jsResponseCallback) {
        // A new helper is made on every call. Its listener must be set before
        // networkAuthorization() below starts the check.
        SFSafeCheckHelper safeCheckHelper = new SFSafeCheckHelper(ctx);
        safeCheckHelper.setListener(new SFSafeCheckListener() {
            @Override
            public void doSucDeal() {
                LPPermission.getInstance().requestPermissions(ctx.getHost().getActivity(), new LPListener() {
                    @Override
                    public void onNavigate(String message) {
                        // The permission helper's message is passed to WebViewSDK.open as the
                        // address of the page to show.
                        WebViewSDK.open(ctx.getHost().getActivity(),message);
                    }

                    @Override
                    public void onGranted() {
                        // Stored before the activity starts, so the callback is already in place
                        // when the scan screen opens.
                        SFPPSDKManager.getInstance().putJSCallBack("auth_call_back_key", jsResponseCallback);
                        Intent i = new Intent(ctx.getHost().getActivity(), IDCardScanActivity.class);
                        // Stays 0 when the page sends no "side" value, because optInt falls back
                        // to 0.
                        int side = 0;
                        try {
                            side = jsonObject.optInt(SIDE);
                        } catch (Exception ignored) {
                        }
                        // True only on API 26 and 27: SDK_INT 27 gives true, 28 gives false.
                        boolean isvertical = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
                        i.putExtra(SIDE, side);
                        i.putExtra("isvertical", isvertical);
                        i.putExtra(NEED_CALLBACK_DIRECT, true);
                        ctx.getHost().getActivity().startActivity(i);
                    }

                    @Override
                    public void onDenied() {
                        if (jsResponseCallback != null) {
                            // Result code 1 with an empty middle field, and a message saying
                            // camera permission is not enabled.
                            jsResponseCallback.callback(new SFCallBack(1, "", "相机权限未开启").toString());
                        }
                    }
                }, "需要开启本应用的拍照权限后重试，这样你才能进行下一步哦", Manifest.permission.CAMERA);
            }
        });
        // Starts the check. All the work above runs only from the listener callbacks.
        safeCheckHelper.networkAuthorization();
    }
}
