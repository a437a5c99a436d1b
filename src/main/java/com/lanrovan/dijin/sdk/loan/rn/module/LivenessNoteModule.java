/*
 * Exposes liveness detection to React Native as "MIFBodyDetectManager" and resolves a promise with
 * the images it captures. showDetectorWithResolve stores the promise and calls startLiveness,
 * which launches LivenessActivity with a fixed motion sequence under request code BODY_DETECTION.
 * onActivityResult handles only that code: on success getScanResult decodes each returned image,
 * writes it as a PNG and builds an array of {uri, name, type} maps. Cancellation, camera refusal
 * and failure become rejections, and mScanPromise is cleared whenever it is settled.
 */
package com.lanrovan.dijin.sdk.loan.rn.module;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.welvarex.liveness.LFLivenessSDK;
import com.welvarex.liveness.ui.LivenessActivity;
import com.welvarex.liveness.util.LFReturnResult;
import com.lanrovan.dijin.base.util.BitmapUtil;
import com.lanrovan.dijin.base.util.FileHelper;

/**
 * 活体识别模块，识别结果图片保存到本地后返回文件信息
 */

public class LivenessNoteModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    // 扫描结果回调错误码
    public static final String RESULT_UCANCLE = "001";
    /**
     * Rejection code for activity result 2, camera permission refused. RESULT_UCANCLE covers
     * cancellation, failed result parsing and launch exceptions.
     */
    public static final String RESULT_CAMERA_NOT_AVAILABLE = "100";
    /**
     * Request code for LivenessActivity. Results carrying any other request code are ignored, so
     * they cannot settle this module's promise.
     */
    public static final int BODY_DETECTION = 1000;

    private Promise mScanPromise;

    private final ReactApplicationContext mReactContext;

    public LivenessNoteModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Registration routes the liveness activity's result back to onActivityResult.
        reactContext.addActivityEventListener(this);
        mReactContext = reactContext;
    }

    @ReactMethod
    public void showDetectorWithResolve(Promise promise) {
        // Overwrites any pending promise. If starting fails, for example with no current activity,
        // the exception is printed and the promise is rejected.
        mScanPromise = promise;
        startLiveness();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case BODY_DETECTION:
                // getScanResult returns null when data or the result extra is missing, or when any
                // step of decoding or saving throws. Each of those cases rejects with "活体识别失败".
                if (resultCode == Activity.RESULT_OK) {
                    WritableArray paths = getScanResult(data);
                    if (paths != null) {
                        if (mScanPromise != null) {
                            mScanPromise.resolve(paths);
                            mScanPromise = null;
                        }
                        if (mScanPromise != null) {
                            mScanPromise.resolve(paths);
                            mScanPromise = null;
                        }
                    } else {
                        if (mScanPromise != null) {
                            String reason = "活体识别失败";
                            mScanPromise.reject(RESULT_UCANCLE, reason);
                            mScanPromise = null;
                        }
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    if (mScanPromise != null) {
                        mScanPromise.reject(RESULT_UCANCLE, "活体识别被取消");
                        mScanPromise = null;
                    }
                } else if (resultCode == 2) {
                    // 摄像头权限被拒绝
                    if (mScanPromise != null) {
                        mScanPromise.reject(RESULT_CAMERA_NOT_AVAILABLE, "活体识别请求权限被拒绝，请在系统权限中允许Camera权限");
                        mScanPromise = null;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public String getName() {
        return "MIFBodyDetectManager";
    }

    private static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private void startLiveness() {
        try {
            // 动作序列：眨眼、张嘴、点头、摇头
            Bundle bundle = new Bundle();
            // Produces the space-separated string "BLINK MOUTH NOD YAW " with a trailing space,
            // passed as the motion sequence extra.
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append("BLINK ");
            sBuilder.append("MOUTH ");
            sBuilder.append("NOD ");
            sBuilder.append("YAW ");
            bundle.putString("outType", "multiImg");
            bundle.putString("com.welvarex.liveness.motionSequence", sBuilder.toString());
            bundle.putBoolean("soundNotice",true);
            bundle.putString("complexity","hard");
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(getCurrentActivity(), LivenessActivity.class);
            intent.putExtras(bundle);
            // Flag asking the activity to include captured images in its result, which
            // getScanResult reads from "key_detect_result".
            intent.putExtra("key_detect_image_result", true);
            getCurrentActivity().startActivityForResult(intent, BODY_DETECTION);
        } catch (Exception e) {
            e.printStackTrace();
            if (mScanPromise != null) {
                mScanPromise.reject(RESULT_UCANCLE, e);
                mScanPromise = null;
            }
        }
    }

    private WritableArray getScanResult(Intent data) {
        try {
            WritableArray files = Arguments.createArray();
            if (data != null) {
                LFReturnResult result = (LFReturnResult) data.getSerializableExtra("key_detect_result");
                if (result != null) {
                    LFLivenessSDK.LFLivenessImageResult[] imageResultArr = result.getImageResults();
                    // A null image array makes this loop throw, and the catch turns that into a
                    // null return and so a rejection. Null entries are skipped, and an empty array
                    // yields an empty list that still resolves.
                    for (LFLivenessSDK.LFLivenessImageResult imageResult : imageResultArr) {
                        if (imageResult != null) {
                            Bitmap picRes = BitmapUtil.decodeBitmap(imageResult.image);
                            // The name combines the motion and the current millis, e.g. motion
                            // BLINK at millis 123456 gives "bodyDetect_BLINK_123456.png".
                            String fileName = "bodyDetect_" + imageResult.motion + "_" + System.currentTimeMillis() + ".png";
                            String filePath = FileHelper.getFundDataDir() + "/" + fileName;
                            String fileType = "image/png";
                            BitmapUtil.saveBitmapToPath(picRes, filePath);
                            WritableMap file = Arguments.createMap();
                            // Each entry uses the uri/name/type shape that JS code can use as a
                            // file descriptor.
                            file.putString("uri", "file:///" + filePath);
                            file.putString("name", fileName);
                            file.putString("type", fileType);
                            files.pushMap(file);
                        }
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
            return files;
        } catch (Exception e) {
            return null;
        }
    }
}
