/*
 * Turns a user's image into a compressed JPEG, a Base64 string and a Bitmap for a
 * ShbPickPhotoListener, by one of two routes. With a plain Context, it queries MediaStore for the
 * newest image in the screenshot folder. With an Activity, it launches the system image picker
 * through RxActivityResult and copies the chosen Uri into a file with ShbFileHelper. Both routes
 * write to photoPath, a timestamped .jpg under DCIM/browser-photos set by preparePhotoPath. They
 * then compress, encode and call onPhotoPicked, or call onPickCancelled when no image was found or
 * the copy failed. Both check READ_EXTERNAL_STORAGE and show a toast instead when it is denied.
 */
package com.lanrovan.android.sdkhuabeiimport.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.PermissionChecker;
import android.util.Pair;
import android.widget.Toast;

import com.jalvotra.multimediamanager.ImageUtil;
import com.jalvotra.multimediamanager.MultimediaRepository;
import com.lanrovan.android.creditbaseui.utils.CbBase64;
import com.lanrovan.android.sdkhuabeiimport.listener.ShbPickPhotoListener;
import com.lanrovan.lib.common.utils.StrUtils;

import java.io.File;
import java.io.FileInputStream;

import rx.Subscriber;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

public class ShbGotoGlleryPickPhotoHelper {

    /**
     * Shared by both routes and replaced by every preparePhotoPath call. The Activity route relies
     * on createPickIntent having set it before the picker result arrives.
     */
    private String photoPath;

    /**
     * Java picks the Activity overload below whenever the argument's static type is Activity. So
     * this screenshot route runs only for a reference typed as some other Context.
     */
    public void pickPhoto(Context context, int size, ShbPickPhotoListener listener) {
        // 检查相册读取权限
        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PermissionChecker.PERMISSION_GRANTED) {
            Pair<Long, String> res = findLatestScreenshot(context);
            // Chooses a new timestamped output path for this call.
            preparePhotoPath();
            String data = "";
            // Reads the screenshot from its own path (res.second) and sends the compressed copy to
            // photoPath. size is multiplied by 1024, so a size of 200 is passed as 204800.
            if (res != null && !StrUtils.isEmpty(res.second)) {
                //通过路径读取图片
                Bitmap decodeBitmap = MultimediaRepository.getInstance().loadBitmap(res.second, true);
                //压缩质量
                ImageUtil.compressAndSave(decodeBitmap, photoPath, size * 1024);
                // An encoding failure is ignored, so the listener still gets onPhotoPicked, with
                // data left as the empty string.
                try {
                    data = encodeFileToBase64(photoPath);
                } catch (Exception e) {
                    // ignore
                }
                // The Bitmap is loaded from the compressed file at photoPath, not from the
                // original screenshot.
                listener.onPhotoPicked(data, MultimediaRepository.getInstance().getBitmap(photoPath, true));
            } else {
                listener.onPickCancelled();
            }
        } else {
            // With the permission denied, only a toast appears and the listener gets no callback.
            Toast.makeText(context, "您已禁用文件读取权限，请授予后重试", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 从相册选取图片
     *
     * @param context
     * @param size     图片大小
     * @param listener 成功回调
     */
    public void pickPhoto(final Activity context, final int size, final ShbPickPhotoListener listener) {
        // Only failures while starting the picker reach this catch; onError reports failures from
        // the result stream as a cancel.
        try {
            // The permission is checked only after the picker returns, inside onNext.
            // createPickIntent runs first and sets photoPath for that later step.
            RxActivityResult.on(context)
                    .startIntent(createPickIntent())
                    .subscribe(new Subscriber<Result<Activity>>() {
                        // Completion needs no action, because each result is handled in onNext.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            listener.onPickCancelled();
                        }

                        @Override
                        public void onNext(Result<Activity> result) {
                            // A cancelled pick or missing data leaves uri null; copyUriToFile then
                            // returns false and no listener callback runs. A picked image that
                            // fails to copy gets onPickCancelled.
                            Uri uri = null;
                            // When the permission is denied, the toast below is shown, the copy is
                            // skipped and no listener method is called.
                            if (PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                                    == PermissionChecker.PERMISSION_GRANTED) {
                                if (result.resultCode() == Activity.RESULT_OK) {
                                    if (result.data() != null) {
                                        uri = result.data().getData();
                                    }
                                }
                                //创建一个用于存储原照片的临时文件
                                File photo = new File(photoPath);
                                //复制照片文件到一个临时位置
                                boolean success = ShbFileHelper.copyUriToFile(context, uri, photo);
                                if (success) {
                                    String data = "";
                                    //先清理掉之前的cache缓存
                                    ImageUtil.clearCache(photoPath);
                                    // Reads the copied original from photoPath and sends the
                                    // compressed result back to that same path. size is scaled by
                                    // 1024 as in the screenshot route.
                                    Bitmap decodeBitmap = MultimediaRepository.getInstance().getBitmap(photoPath, true);
                                    ImageUtil.compressAndSave(decodeBitmap, photoPath, size * 1024);
                                    try {
                                        //编码为字符串
                                        data = encodeFileToBase64(photoPath);
                                    } catch (Exception e) {
                                        // ignore
                                    }
                                    listener.onPhotoPicked(data, MultimediaRepository.getInstance().getBitmap(photoPath, true));
                                } else if (uri != null) {
                                    listener.onPickCancelled();
                                }
                                // The file is deleted after the listener returns, whether the copy
                                // worked or not. The listener should therefore use the string and
                                // Bitmap it was handed, not the file.
                                photo.delete();
                            } else {
                                Toast.makeText(context, "您已禁用文件读取权限，请授予后重试", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        } catch (Exception e) {
            // On this path a toast is shown and neither listener method is called.
            Toast.makeText(context, "访问图片出错", Toast.LENGTH_LONG).show();
        }
    }

    public Intent createPickIntent() {
        preparePhotoPath();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        return intent;
    }

    public void preparePhotoPath() {
        // The folder is created on demand under the public DCIM directory. The file name is the
        // current time in milliseconds plus .jpg, so two calls in the same millisecond get the
        // same path.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File photoDir = new File(dir.getAbsolutePath() + File.separator + "browser-photos");
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
        photoPath = photoDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Reads the file into a byte array sized by file.length() and Base64-encodes it with CbBase64.
     * Any error is thrown to the caller; both callers then keep data as the empty string.
     */
    private String encodeFileToBase64(String imageFile) throws Exception {
        File file = new File(imageFile);
        FileInputStream imageInFile = new FileInputStream(file);
        // Reading a Image file from file system
        byte imageData[] = new byte[(int) file.length()];
        imageInFile.read(imageData);
        imageInFile.close();
        // Converting Image byte array into Base64 String
        return CbBase64.encode(imageData);
    }

    /**
     * 找到最新的截屏图片
     */
    public Pair<Long, String> findLatestScreenshot(Context context) {
        // Returns the DATE_MODIFIED value and DATA path of the newest image in the screenshot
        // bucket. It returns null when the bucket has no rows or when any exception occurs,
        // including a null cursor reaching moveToFirst.
        Pair<Long, String> ret = null;
        Cursor cursor;
        try {
            final String SCREENSHOTS_IMAGE_BUCKET_NAME = screenshotDirectory();
            // Rows are matched on BUCKET_ID, which this code takes to be the decimal string of the
            // lower-cased directory path's hashCode.
            final String SCREENSHOTS_IMAGE_BUCKET_ID = bucketIdOf(SCREENSHOTS_IMAGE_BUCKET_NAME);

            String[] screenshotImageProjection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_MODIFIED};
            final String selectionForScreenshots = MediaStore.Images.ImageColumns.BUCKET_ID + " = ?";
            final String[] selectionArgsForScreenshots = {SCREENSHOTS_IMAGE_BUCKET_ID};
            ContentResolver contentResolver = context.getContentResolver();
            // Sorting by DATE_MODIFIED descending puts the newest image first, so moveToFirst
            // alone selects it.
            cursor = contentResolver
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, screenshotImageProjection,
                            selectionForScreenshots, selectionArgsForScreenshots, MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC");


            if (cursor.moveToFirst()) {
                ret = new Pair<>(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_MODIFIED)), cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)));
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }

            if (ret != null) {
                return ret;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Lower-casing first makes paths that differ only in letter case produce the same id.
     */
    private static String bucketIdOf(String dirToGetId) {
        return String.valueOf(dirToGetId.toLowerCase().hashCode());
    }

    /**
     * Uses DCIM/Screenshots under external storage unless that folder is missing or empty. In that
     * case it returns Pictures/Screenshots without checking that this folder exists.
     */
    public static String screenshotDirectory() {
        String root = Environment.getExternalStorageDirectory().toString();
        String screenShotPath = root + "/DCIM/Screenshots";
        File file = new File(screenShotPath);
        if (!file.exists() || file.list().length == 0) {
            screenShotPath = root + "/Pictures/Screenshots";
        }
        return screenShotPath;
    }


}
