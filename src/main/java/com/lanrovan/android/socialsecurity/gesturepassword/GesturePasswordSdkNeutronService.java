/*
 * Router entry points for the gesture module, each tied to a target string. The page target turns
 * a request into an Intent for GesturePasswordActivity, or answers at once without a page. The
 * status targets read or change the persisted gesture state and the session verified flag. Results
 * reach the caller through its INeutronCallBack as JSON built by DoneBuilder.
 */
package com.lanrovan.android.socialsecurity.gesturepassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.json.JSONObject;

@Keep
public class GesturePasswordSdkNeutronService {

    @Target("social-security-gesture-password_gesturePasswordPage_1532662454278_1")
    public Intent gesturePasswordActivity(Activity activity, Params params, INeutronCallBack callBack) {

        // With no host activity, or one that is finishing, null is returned and the callback is
        // not called.
        if (null != activity && !activity.isFinishing()) {
            com.lanrovan.android.socialsecurity.gesturepassword.GesturePasswordAction action = GesturePasswordAction.fromParams(params);
            com.lanrovan.android.socialsecurity.gesturepassword.GesturePasswordNeutronWrapper neutronWrapper = new GesturePasswordNeutronWrapper(callBack);

            // Only Verify can skip the page; Open, Close and Pass always return an Intent.
            if(GesturePasswordAction.Verify.equals(action)) {
                //判断gesture是否已经设置
                boolean gestureStatus = GesturePasswordUtil.getGestureStatus();
                String gestureString = GesturePasswordUtil.getGestureString();

                //判断手势密码是否已经验证过
                boolean isVerified = GesturePasswordSdkManager.getInstance().isVerified();

                //判断是否登录
                String token = SDKManager.getInstance().getExtractor().getAuthToken();

                // Verification is reported as passed with no page when the gesture is off, none is
                // stored, the session is already verified or no auth token exists; returning null
                // means no screen opens.
                if(!gestureStatus
                        || TextUtils.isEmpty(gestureString)
                        || isVerified
                        || TextUtils.isEmpty(token)) {
                    neutronWrapper.notifyResult(action,GesturePasswordCallBack.UserVerifySuccess);
                    return null;
                }
            }

            // Must be stored before the activity starts, because the activity reports results only
            // through this shared wrapper.
            GesturePasswordSdkManager.getInstance().setNeutronWrapper(neutronWrapper);

            Intent intent = new Intent(activity, com.lanrovan.android.socialsecurity.gesturepassword.GesturePasswordActivity.class);
            Bundle bundle = new Bundle();
            // Same key the activity reads from its intent and saved state.
            bundle.putSerializable("EXTRA_GESTURE_ACTION", action);
            intent.putExtras(bundle);
            return intent;
        }
        return null;
    }

    @Target("social-security-gesture-password_getStatus_1532664151092_1")
    public void getGesturePasswordStatus(Activity activity, Params params, INeutronCallBack callBack) {
        String gestureString = GesturePasswordUtil.getGestureString();
        boolean gestureStatus = GesturePasswordUtil.getGestureStatus();
        boolean result = false;

        // Reports true only when the status flag is on and a gesture is stored; a flag with an
        // empty gesture is switched off as a side effect.
        if(gestureStatus) {
            if(TextUtils.isEmpty(gestureString)) {
                GesturePasswordUtil.setGestureStatus(false);
                result = false;
            } else {
                result = true;
            }
        }

        if(callBack != null) {
            // A null callback still lets the repair above happen, but no reply is sent.
            callBack.onDone(new DoneBuilder()
                    .addParam("gestureStatus", result)
                    .toJsonString());
        }

    }

    @Target("social-security-gesture-password_setStatus_1532675151943_1")
    public void setGesturePasswordStatus(Activity activity, Params params, INeutronCallBack callBack) {
        String content = params.getContent();

        try {
            JSONObject jsonObject = new JSONObject(content);
            // A missing key or bad JSON throws before any state changes, so the verified flag
            // stays as it was.
            boolean isValidateGesture = jsonObject.getBoolean("isValidateGesture");
            GesturePasswordSdkManager.getInstance().setVerified(isValidateGesture);
            // Marking verified also resets the failure count; false only clears the flag.
            if(isValidateGesture) {
                GesturePasswordUtil.setVerifyErrorTimes(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
