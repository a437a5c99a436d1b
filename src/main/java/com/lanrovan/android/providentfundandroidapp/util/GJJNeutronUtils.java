/*
 * Opens Neutron routes for sharing and for checking the gesture password. Sharing serializes the
 * share data to JSON with Gson and passes it to NeutronBridge together with the caller's callback.
 * Gesture verification builds a bundle for the gesture password page, attaches the activity and a
 * result callback, and then opens it. The result is parsed as JSON into a GestureResult, and the
 * caller's ICallBack hears only about success.
 */
package com.lanrovan.android.providentfundandroidapp.util;

import android.app.Activity;

import com.google.gson.Gson;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.IBridgeCallback;
import com.lanrovan.android.neutronbridge.NeutronBridge;
import com.soltabex.share.ShareJsonData;
import com.lanrovan.android.providentfundandroidapp.bean.GestureResult;
import com.lanrovan.lib.common.assist.Log;

public class GJJNeutronUtils {


    public static void shareByNeutron(Activity activity, ShareJsonData data, IBridgeCallback<Object> callback) {
        // The share payload is sent as a Gson JSON string, and the callback is handed straight to
        // the bridge.
        NeutronBridge.open("nt://sdk-share/unify-share", new Gson().toJson(data), activity, callback);
    }

    public static void verifyGesture(Activity activity, final ICallBack iCallBack) {
        // The route and its lockType=2 query are passed exactly as written to the bundle factory.
        IBundle bundle = BundleFactory.getInstance().generateBundle("nt://social-security-gesture-password/gesturePasswordPage?lockType=2");
        bundle.setActivity(activity);
        bundle.setCallBack(new INeutronCallBack() {
            @Override
            public void onDone(Object callBackParameter) {
                // The callback parameter is cast to String, so a result of any other type throws a
                // ClassCastException here.
                parseGestureResult((String) callBackParameter);
            }

            public void parseGestureResult(String result) {
                // Gson returns null for null or empty input, and the check below handles that
                // null.
                GestureResult gestureResult = new Gson().fromJson(result, GestureResult.class);
                Log.debug("verifyGesture ", result);
                // onVerified runs only when the state equals STATE_SUCCESS and a callback was
                // given; any other state is silently ignored.
                if (gestureResult != null && gestureResult.resultState == GestureResult.STATE_SUCCESS) {
                    if (iCallBack != null) {
                        iCallBack.onVerified();
                    }
                }
            }


            @Override
            public void onError(Error error) {
                Log.debug("verifyGesture ", error.toString());
                //手势密码页出错或中断，未验证通过，不回调 onVerified
            }

        });
        // The bundle is opened only after the activity and the callback are attached, so the
        // result always has somewhere to go.
        NeutronManage.getInstance().openBundle(bundle);
    }

    /**
     * Receives a call only when the gesture check succeeds; there is no failure or cancel method.
     */
    public interface ICallBack {
        public void onVerified();
    }

}
