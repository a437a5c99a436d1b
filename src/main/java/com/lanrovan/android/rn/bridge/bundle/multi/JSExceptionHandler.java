/*
 * Handles JavaScript exception strings. Non-fatal ones are logged. Fatal ones are rethrown as a
 * JavascriptException whose message carries a JSON snapshot of the RN version, the current wax and
 * RN bundle, and the name, version and task id of each user-visible SDK's in-use bundle.
 */
package com.lanrovan.android.rn.bridge.bundle.multi;

import android.text.TextUtils;

import com.facebook.common.logging.FLog;
import com.facebook.react.common.JavascriptException;
import com.lanrovan.android.configsdk.WaxManager;
import com.lanrovan.android.configsdk.vo.Wax;
import com.lanrovan.android.rn.bridge.bundle.UserVisibleSDK;
import com.lanrovan.android.rn.bridge.compat.RNVersion;
import com.lanrovan.android.rn.bridge.vo.BundleInfo;

import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.functions.Func1;

public class JSExceptionHandler implements Func1<String, Void> {

    @Override
    public Void call(String exception) {
        boolean fatalException = false;
        // Fatality is judged from the caller chain: only a call made from within a method named
        // reportFatalException takes the throwing path.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace != null) {
            for (StackTraceElement stackTraceElement : stackTrace) {
                if ("reportFatalException".equals(stackTraceElement.getMethodName())) {
                    fatalException = true;
                    break;
                }
            }
        }
        if (!fatalException) {
            FLog.e("React", exception);
        } else {
            throwExceptionWithExtraMessage(exception);
        }
        return null;
    }

    private void throwExceptionWithExtraMessage(String exception) {
        Set<String> sdkList = UserVisibleSDK.getSDKList();
        JSONObject extraMessageObject = new JSONObject();
        JSONArray sdkArray = new JSONArray();

        try {
            extraMessageObject.put("RNVersion", RNVersion.getVersion());
            // The array is attached before it is filled; the object keeps that same array, so SDK
            // entries added below still appear in the final string.
            extraMessageObject.put("sdkList", sdkArray);
            BundleInfo curBundleInfo = UserVisibleSDK.getCurrentWax();
            List<Wax> waxList = WaxManager.getInstance().getWaxList();
            Wax curWax = null;
            // waxInfo, rnInfo and taskId are added only when the current bundle info exists and
            // WaxManager holds a wax with the same name.
            if (curBundleInfo != null && waxList != null) {
                for (Wax wax : waxList) {
                    if (TextUtils.equals(wax.getName(), curBundleInfo.waxInfo.name)) {
                        curWax = wax;
                        break;
                    }
                }
                if (curWax != null) {
                    JSONObject waxObject = new JSONObject();
                    waxObject.put("name", curWax.getName());
                    waxObject.put("version", curWax.getVersion());

                    JSONObject rnObject = new JSONObject();
                    rnObject.put("name", curBundleInfo.sdkInfo.name);
                    rnObject.put("version", curBundleInfo.sdkInfo.version);

                    extraMessageObject.put("waxInfo", waxObject);
                    extraMessageObject.put("rnInfo", rnObject);
                    extraMessageObject.put("taskId", curBundleInfo.taskId);
                }
            }
        } catch (Exception e) {
            // A JSON error here is printed and skipped, so the exception is still thrown with
            // whatever fields were set before it.
            e.printStackTrace();
        }

        for (String sdk : sdkList) {
            JSONObject object = new JSONObject();
            BundleInfo bundleInfo = BundleInfoManager.getInstance().getInUseBundleInfo(sdk);
            // SDKs with no readable bundle info are left out of sdkList.
            if (bundleInfo == null) {
                continue;
            }
            try {
                object.put("name", bundleInfo.sdkInfo.name);
                object.put("version", bundleInfo.sdkInfo.version);
                object.put("taskId", bundleInfo.taskId);
                sdkArray.put(object);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        String rawName = "rnbridge error occurs at %s";
        // Produces text like "rnbridge error occurs at {...}", followed by a newline and the
        // original exception text.
        String name = String.format(rawName, extraMessageObject.toString());
        throw new JavascriptException(name + '\n' + exception);
    }

}
