/*
 * Gets images from the camera or from a multi-select picker through RxActivityResult and hands
 * their paths to a ChooseImgListener. Both sources end in scheduleImageProcessing, which copies
 * the files into the cache on an io worker. onStart is called on the main thread before the copy,
 * and onResult is called on the main thread with the copied paths afterwards. A cancelled or
 * failed pick skips the copy and calls onResult(null) directly.
 */
package com.lanrovan.android.bbs.sdk.post;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.utils.BBSFileUtils;
import com.lanrovan.lib.imagepicker.ImagePicker;
import com.lanrovan.lib.imagepicker.ImagePickerConfig;
import com.lanrovan.lib.imagepicker.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

class Utils {

    static void openCamera(Activity activity, ChooseImgListener listener) {
        // The target file is chosen before the camera opens, so the same File can be checked when
        // the result comes back.
        final File photoFile = BBSFileUtils.getImageFile(BBSFileUtils.generateImageName());
        Intent it = buildCaptureIntent(activity, photoFile);
        // A null intent means there was no file or no external storage. The user then sees an
        // error toast and the listener is not called.
        if (it != null) {
            RxActivityResult.on(activity).startIntent(it).subscribe(result ->
                    handleCameraResult(photoFile, listener, result));
        } else {
            ToastUtils.show(activity, R.string.bbs_open_camera_error);
        }
    }

    static void handleCameraResult(File photoFile, ChooseImgListener listener, Result result) {
        int resultCode = result.resultCode();
        // A RESULT_OK whose photo file does not exist ends the same way as a cancel, with
        // onResult(null).
        if (resultCode == Activity.RESULT_OK && photoFile.exists()) {
            List<String> pathList = new ArrayList<>();
            pathList.add(photoFile.getAbsolutePath());
            scheduleImageProcessing(pathList, listener);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onResult(null);
        } else {
            listener.onResult(null);
        }
    }

    static void openImagePicker(Activity activity, ChooseImgListener listener) {
        final ImagePickerConfig imagePickerConfig = ImagePickerConfig.builder()
                .setMultiSelect(true).setShowCamera(true).build();
        ImagePicker.setConfig(imagePickerConfig);
        Intent intent = ImagePicker.createIntent(activity, 9);
        RxActivityResult.on(activity).startIntent(intent).subscribe(result -> handlePickerResult(listener, result));
    }

    private static void handlePickerResult(ChooseImgListener listener, Result result) {
        Intent data = result.data();
        int resultCode = result.resultCode();
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The selected paths come back as a string list under the "ExtraSelectPicList" extra.
            List<String> list = data.getStringArrayListExtra("ExtraSelectPicList");
            scheduleImageProcessing(list, listener);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onResult(null);
        } else {
            listener.onResult(null);
        }
    }

    private static Intent buildCaptureIntent(Activity activity, File file) {
        Intent it = null;
        if (file != null && BBSFileUtils.isExternalStorageAvailable()) {
            it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 通过 MediaStore 生成照片的输出地址
            ContentValues contentValues = new ContentValues(1);
            // The camera output goes to a new MediaStore row whose DATA column holds the chosen
            // file's path, and that row's URI is passed as EXTRA_OUTPUT.
            contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            it.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        return it;
    }

    private static void scheduleImageProcessing(List<String> pathList, ChooseImgListener listener) {
        Scheduler.Worker worker = Schedulers.io().createWorker();
        // The worker is unsubscribed in finally, so it is released even when processing throws.
        worker.schedule(() -> {
            try {
                processImagePaths(listener, pathList);
            } finally {
                worker.unsubscribe();
            }
        });
    }

    static void processImagePaths(ChooseImgListener listener, List pathList) {
        // This runs on the io thread. onStart is posted to the main thread, the copy runs here,
        // and then the result is posted, so the listener gets onStart before onResult.
        AndroidSchedulers.mainThread().createWorker().schedule(listener::onStart);
        List<String> endPathList = BBSFileUtils.copyImagesToCache(pathList);
        AndroidSchedulers.mainThread().createWorker().schedule(() ->
                deliverImagePaths(listener, endPathList));
    }

    static void deliverImagePaths(Utils.ChooseImgListener listener, List endPathList) {
        listener.onResult(endPathList);
    }

    /**
     * When reached through processImagePaths, both callbacks run on the main thread. onResult
     * receives null for a cancel or a failed capture.
     */
    interface ChooseImgListener {
        void onStart();

        void onResult(List<String> imagePath);
    }

    interface RunnableFinishListener {
        void onFinish();
    }
}
