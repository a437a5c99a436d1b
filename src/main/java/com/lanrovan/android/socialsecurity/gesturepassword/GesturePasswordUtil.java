/*
 * Static helpers for the gesture password screens. They read the screen width, and they keep three
 * values in the private preferences file "SocialSecurityGesture": the on/off status, the saved
 * gesture string and the count of failed verifications. They also compare an input against the
 * stored gesture and turn an action or a JSON reply into simple values. Every preference helper
 * reaches the file through the context held by SDKManager's singleton, so that context must exist
 * before any helper is called. Writes use apply(), so a read in the same process sees the new
 * value at once, while the disk write happens in the background.
 */
package com.lanrovan.android.socialsecurity.gesturepassword;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.lanrovan.lib.common.sdk.SDKManager;

import org.json.JSONObject;

public class GesturePasswordUtil {

    protected static int getScreenWidth(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        return metrics.widthPixels;
    }

    /**
     * Fills a fresh DisplayMetrics from the default display. getScreenWidth reads its widthPixels,
     * and GesturePasswordView uses that width to size its grid.
     */
    protected static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    private static void saveString(String key, String value) {
        SharedPreferences profiles = SDKManager.getInstance().getContext().getSharedPreferences("SocialSecurityGesture", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = profiles.edit();
        editor.putString(key, value);
        editor.apply();
    }

    private static String loadString(String key) {
        // A key that was never written reads back as an empty string, so an unset gesture looks
        // the same as a gesture saved as "".
        return SDKManager.getInstance().getContext().getSharedPreferences("SocialSecurityGesture", Context.MODE_PRIVATE).getString(key, "");
    }

    private static void saveInt(String key, int value) {
        SharedPreferences profiles = SDKManager.getInstance().getContext().getSharedPreferences("SocialSecurityGesture", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = profiles.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private static int loadInt(String key) {
        SharedPreferences profiles = SDKManager.getInstance().getContext().getSharedPreferences("SocialSecurityGesture", Context.MODE_PRIVATE);
        // Reads back 0 when no count has been saved yet.
        return profiles.getInt(key, 0);
    }

    private static void saveBoolean(String key, boolean value) {
        SharedPreferences profiles = SDKManager.getInstance().getContext().getSharedPreferences("SocialSecurityGesture", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = profiles.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private static Boolean loadBoolean(String key) {
        SharedPreferences profiles = SDKManager.getInstance().getContext().getSharedPreferences("SocialSecurityGesture", Context.MODE_PRIVATE);
        // A status that was never set reads as false, so the gesture stays off until true is
        // stored.
        return profiles.getBoolean(key, false);
    }

    protected static void setGestureStatus(boolean status) {
        saveBoolean("GestureStatus", status);
    }

    protected static boolean getGestureStatus() {
        return loadBoolean("GestureStatus");
    }

    protected static void setGestureString(String gesture) {
        saveString("GestureString", gesture);
    }

    protected static String getGestureString() {
        return loadString("GestureString");
    }

    protected static boolean isGestureMatch(String input) {
        String lastGesture = getGestureString();
        // An empty or unset stored gesture never matches anything, not even an empty input.
        // Otherwise the match is exact, so "0125" does not match "01258".
        return !TextUtils.isEmpty(lastGesture) && lastGesture.equals(input);
    }

    protected static void setVerifyErrorTimes(int time) {
        saveInt("GestureVerifyErrorTimes", time);
    }

    protected static int getVerifyErrorTimes() {
        return loadInt("GestureVerifyErrorTimes");
    }

    protected static boolean isSuccessResponse(String input) {
        boolean isSuccess = false;
        try {
            JSONObject jsObject = new JSONObject(input);
            // Bad JSON, a missing "status" key or any other exception leaves isSuccess false. Only
            // a status equal to "success", as in {"status":"success"}, gives true.
            isSuccess = "success".equals(jsObject.getString("status"));
        } catch (Exception e) {
        }

        return isSuccess;
    }

    public static JSONObject buildStateJson(GesturePasswordAction action){
        // Any action other than Open or Close keeps this verify label, and that includes null.
        // Open switches it to the enable label and Close to the disable label.
        String state = "验证";

        if(GesturePasswordAction.Open.equals(action)){
            state = "开启";
        }else if(GesturePasswordAction.Close.equals(action)){
            state = "关闭";
        }

        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject()
                    .put("gesture_state", state);
        } catch (Exception e) {
            // If building the object throws, jsonObject stays null and null is returned, so
            // callers must handle a null result.
            e.printStackTrace();
        }
        return jsonObject;
    }
}
