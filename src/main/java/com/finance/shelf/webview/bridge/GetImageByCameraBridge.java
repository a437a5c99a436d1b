/*
 * Takes a photo with the system camera for a JavaScript call and replies with it as a base64 data
 * URL. handle asks for storage permission, then launchCamera makes a timestamped .jpg file, asks
 * for camera permission and starts the capture intent with that file as its output.
 * sendImageResult then shrinks the saved file and replies. The params and imageFile fields carry
 * the callback, maxSize and target file across these asynchronous steps, so params must be set
 * before any reply can reach the page. Successes and errors alike go through callback.success as
 * JSON with a code, where "0" carries an image.
 */
package com.finance.shelf.webview.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.wacai.webview.PlanckFileProvider;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.helper.SimpleSubscriber;
import com.android.wacai.webview.utils.WvFileUtils;
import com.android.wacai.webview.utils.WvSysUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.jalvotra.multimediamanager.ImageUtil;
import com.jalvotra.multimediamanager.MultimediaRepository;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.lanrovan.android.SDKManager.sdk.SDKManager;

import java.io.File;

import org.json.JSONObject;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

public class GetImageByCameraBridge implements JsCallHandler {

    /**
     * Stays null until a permission result arrives, and sendErrorResult sends nothing while it is
     * null.
     */
    private Params params;
    /**
     * Set by launchCamera, then read by sendImageResult, or deleted when the capture is cancelled.
     */
    private File imageFile;

    /**
     * Entry point for the bridge call; the reply is sent asynchronously after the permission
     * dialog, not before this method returns.
     */
    @Override
    public void handle(WacWebViewContext ctx, JSONObject obj, JsResponseCallback jsResponseCallback) {
        // RxPermissions emits a single Boolean, which is true only when both storage permissions
        // are granted.
        new RxPermissions(ctx.getHost().getActivity())
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onPermissionResult((Boolean) o);
                    }

                    public void onPermissionResult(Boolean result) {
                        if (result) {
                            // optInt yields 0 when "maxSize" is missing or not a number.
                            int maxSize = obj.optInt("maxSize");
                            startCapture(ctx, maxSize, jsResponseCallback);
                        } else {
                            // params is set on the refusal path too, so the 8010 error has a
                            // callback to go to; without it, sendErrorResult would drop the error.
                            params = new Params(obj.optInt("maxSize"), jsResponseCallback);
                            sendErrorResult(8010);
                        }
                    }
                });
    }

    /**
     * 开始捕获
     *
     * @param ctx              上下文
     * @param maxSize          最大尺寸
     * @param jsResponseCallback 回调
     */
    private void startCapture(WacWebViewContext ctx, int maxSize, JsResponseCallback jsResponseCallback) {
        // Must come before launchCamera, because every path there ends in sendErrorResult or
        // sendImageResult, and both read params.
        params = new Params(maxSize, jsResponseCallback);
        launchCamera(ctx);
    }

    /**
     * 发送图片结果
     */
    private void sendImageResult() {
        ImageUtil.prepareImage(imageFile.getAbsolutePath());
        // Rewrites the file in place with a limit of 1024 times maxSize; for example, maxSize 200
        // passes 204800.
        ImageUtil.compressImage(MultimediaRepository.getInstance().decodeImage(imageFile.getAbsolutePath(), true), imageFile.getAbsolutePath(), 1024 * params.maxSize);

        // Reads the compressed file back whole, so the reply carries the shrunk image rather than
        // the raw capture.
        String base64 = EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByChannel(imageFile));
        if (params != null && params.callback != null) {
            JsResult<Data> jsResult = new JsResult<>("0", new Data("data:image/png;base64," + base64));
            params.callback.success(new Gson().toJson(jsResult));
        }
    }

    /**
     * Turns the file path into a content URI through the app's file provider, so the camera app
     * can write to it.
     */
    private Uri getFileUri(String path) {
        return PlanckFileProvider.getUriForFile(path);
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    private void launchCamera(final WacWebViewContext ctx) {
        // The name comes from the current time in milliseconds; a null file falls through to error
        // 1100.
        imageFile = WvFileUtils.createFile(System.currentTimeMillis() + ".jpg");
        // Error 1100 is sent if either the file or a usable camera is missing.
        if (imageFile != null && WvSysUtils.isCameraAvailable(SDKManager.getInstance().getContext())) {
            new RxPermissions(ctx.getHost().getActivity())
                    .request(Manifest.permission.CAMERA)
                    .subscribe(new SimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            onPermissionResult((Boolean) o);
                        }

                        public void onPermissionResult(Boolean result) {
                            if (result) {
                                try {
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    // The camera writes the photo to this URI, which is why the
                                    // result is read from imageFile rather than from the returned
                                    // intent.
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(imageFile.getAbsolutePath()));
                                    RxActivityResult.on(ctx.getHost().getActivity())
                                            .startIntent(intent)
                                            .subscribe(new SimpleSubscriber() {
                                                @Override
                                                public void onNext(Object o) {
                                                    onActivityResult((Result) o);
                                                }

                                                public void onActivityResult(Result<Activity> result) {
                                                    // Any result other than RESULT_OK sends 2000 and
                                                    // deletes the empty or partial file.
                                                    if (result.resultCode() != Activity.RESULT_OK) {
                                                        sendErrorResult(2000);
                                                        if (imageFile != null && imageFile.exists()) {
                                                            imageFile.delete();
                                                        }
                                                    } else {
                                                        sendImageResult();
                                                    }
                                                }
                                            });
                                } catch (Exception e) {
                                    // Any exception while building or starting the intent is
                                    // reported as 1100.
                                    sendErrorResult(1100);
                                }
                            } else {
                                // A refused camera permission sends the same 8010 as a refused
                                // storage permission.
                                sendErrorResult(8010);
                            }
                        }
                    });
        } else {
            sendErrorResult(1100);
        }
    }

    /**
     * Sends only the code. Data is null, so the JSON carries just "code". Nothing is sent until
     * params is set.
     */
    private void sendErrorResult(int result) {
        if (params != null) {
            if (params.callback != null) {
                JsResult<Data> jsResult = new JsResult<>("" + result, null);
                params.callback.success(new Gson().toJson(jsResult));
            }
        }
    }

    /**
     * Holds the reply callback and maxSize between the permission step and the camera result.
     */
    private static class Params {
        JsResponseCallback callback;

        int maxSize;

        public Params(int max, JsResponseCallback callback) {
            maxSize = max;
            this.callback = callback;
        }
    }

    /**
     * Gson writes this as {"image": "<data URL>"}.
     */
    private static class Data {

        @SerializedName(value = "image")
        private String image;

        public Data(String image) {
            this.image = image;
        }
    }
}
