/*
 * Runs the avatar change flow for a caller holding a PigeonPromise. The user first picks an image
 * from the camera or the album, which is written to a fresh file in external storage. The file is
 * then cropped in BBSCropActivity, decoded and shrunk to a square of at most 180 pixels, saved to
 * another fresh file, and posted with BBSAvatarUploader. Each result branch shown ends in
 * promise.resolve with the uploaded path or in promise.reject. User cancellations reject without a
 * toast; other failures also show a toast.
 */
package com.lanrovan.android.bbs.sdk.avatar;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.android.volley.Response;
import com.jalvotra.multimediamanager.ImageUtil;
import com.jalvotra.multimediamanager.MultimediaRepository;
import com.lanrovan.android.bbs.sdk.R;
import com.lanrovan.android.bbs.sdk.utils.BBSFileUtils;
import com.lanrovan.android.bbs.sdk.utils.BBSToastGenerator;
import com.lanrovan.android.bbs.sdk.vo.BBSRNResultForAvatar;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

import rx.Scheduler;
import rx.schedulers.Schedulers;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

public class BBSAvatarUtils {

    public static void openCamera(final Activity activity, final PigeonPromise promise) {
        if (BBSFileUtils.isExternalStorageAvailable()) {
            // The camera is told to write into this freshly named file, and the same path is later
            // handed to the cropper.
            final File cameraImageFile = BBSFileUtils.getImageFile(BBSFileUtils.generateImageName());
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues values = new ContentValues(1);
                // A MediaStore row whose DATA column points at the target file yields a content
                // Uri. Passing that Uri as EXTRA_OUTPUT makes the camera save the photo to
                // cameraImageFile.
                values.put(MediaStore.Images.Media.DATA, cameraImageFile.getAbsolutePath());
                Uri imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                //noinspection ResultOfMethodCallIgnored
                RxActivityResult
                        .on(activity)
                        .startIntent(intent)
                        .subscribe(result -> {
                            if (result.resultCode() == Activity.RESULT_OK) {
                                startCrop(cameraImageFile.getAbsolutePath(), activity, promise);
                            } else if (result.resultCode() == Activity.RESULT_CANCELED) {
                                reject(promise, activity.getString(R.string.bbs_action_canceled), false);
                            } else
                                rejectWithToast(promise, activity.getString(R.string.bbs_open_camera_error));
                        });
            } catch (Exception e) {
                // This catches failures while the intent and MediaStore entry are being set up,
                // such as the insert throwing.
                rejectWithToast(promise, activity.getString(R.string.bbs_open_camera_error));
            }
        } else {
            rejectWithToast(promise, activity.getString(R.string.bbs_open_camera_error_by_storage));
        }
    }

    public static void openAlbum(final Activity activity, final PigeonPromise promise) {
        if (BBSFileUtils.isExternalStorageAvailable()) {
            final File albumImageFile = BBSFileUtils.getImageFile(BBSFileUtils.generateImageName());
            try {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                RxActivityResult
                        .on(activity)
                        .startIntent(intent)
                        .subscribe(result -> {
                            // Because of short-circuiting, the copy runs only for an OK result
                            // with data. A failed copy after an OK pick falls through to the error
                            // toast, not to the cancel branch.
                            if (result.resultCode() == Activity.RESULT_OK && result.data() != null
                                    && copyUriToFile(activity, result.data().getData(), albumImageFile)) {
                                startCrop(albumImageFile.getAbsolutePath(), activity, promise);
                            } else if (result.resultCode() == Activity.RESULT_CANCELED) {
                                reject(promise, activity.getString(R.string.bbs_action_canceled), false);
                            } else
                                rejectWithToast(promise, activity.getString(R.string.bbs_open_album_error));
                        });
            } catch (Exception e) {
                rejectWithToast(promise, activity.getString(R.string.bbs_open_album_error));
            }
        } else {
            rejectWithToast(promise, activity.getString(R.string.bbs_open_album_error_by_storage));
        }
    }

    private static void startCrop(final String filePath, Activity activity, final PigeonPromise promise) {
        // Any cached bitmap for this path is dropped so the crop screen decodes the newly written
        // file.
        MultimediaRepository.getInstance().evict(filePath);
        ImageUtil.normalizeImage(filePath);

        Intent intent = new Intent(activity, BBSCropActivity.class);
        intent.putExtra(BBSCropActivity.EXTRA_BITMAP_PATH, filePath);
        // A ratio of 1 asks for a square crop; BBSCropActivity cancels itself when the ratio is
        // missing or not positive.
        intent.putExtra(BBSCropActivity.EXTRA_RATIO_OF_WIDTH, 1F);
        RxActivityResult
                .on(activity)
                .startIntent(intent)
                .subscribe(result -> onCropResult(activity, filePath, promise, result));
    }

    /**
     * Only RESULT_OK continues to upload; any other code, including the back button finishing
     * without a result, is treated as cancellation.
     */
    static void onCropResult(Activity activity, String filePath, PigeonPromise promise, Result result) {
        if (result.resultCode() == Activity.RESULT_OK) {
            // Decoding, saving and enqueueing the upload run on an io-scheduler worker rather than
            // on the thread delivering the activity result.
            Scheduler.Worker worker = Schedulers.io().createWorker();
            worker.schedule(() -> {
                try {
                    uploadAvatar(filePath, promise);
                } finally {
                    // The worker runs just this one task, so it is unsubscribed in finally even if
                    // the upload step throws.
                    worker.unsubscribe();
                }
            });
        } else {
            reject(promise, activity.getString(R.string.bbs_action_canceled), false);
        }
    }

    private static void uploadAvatar(final String filePath, final PigeonPromise promise) {
        // The shrunken avatar is written to a new file, leaving the cropped source file unchanged.
        File destImageFile = BBSFileUtils.getImageFile(BBSFileUtils.generateImageName());

        Bitmap avatarBmp = loadBitmap(filePath);

        // A decode failure and a save failure are rejected the same way, with a toast.
        if (avatarBmp == null || !BBSFileUtils.saveBitmap(avatarBmp, destImageFile.getAbsolutePath())) {
            rejectWithToast(promise, "获取图片失败");
        } else {
            // The success listener only receives replies whose errorCode was 0. Transport errors
            // and non-zero codes go to errorListener instead.
            Response.Listener<JSONObject> listener = response -> handleUploadResponse(promise, response);
            WacErrorListener errorListener = new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError wacError) {
                    rejectWithToast(promise, "上传图片失败");
                }
            };
            BBSToastGenerator.showToast("正在上传头像");
            uploadFile(destImageFile, listener, errorListener);
        }
    }

    private static void handleUploadResponse(PigeonPromise promise, JSONObject response) {
        String path = response.optString("path");
        // A successful reply without a non-empty "path" is still treated as a failed upload.
        if (TextUtils.isEmpty(path)) {
            rejectWithToast(promise, "上传图片失败");
        } else {
            BBSRNResultForAvatar resultForAvatar = new BBSRNResultForAvatar();
            resultForAvatar.portrait = path;
            // The server-side path is returned to the caller as the avatar's portrait value.
            promise.resolve(resultForAvatar);
            BBSToastGenerator.showToast("上传头像成功");
        }
    }

    /**
     * Copies the picked content into destFile through the ContentResolver. It returns true only
     * when the whole stream was written, and returns false at once for a null uri.
     */
    private static boolean copyUriToFile(Activity context, Uri uri, File destFile) {
        InputStream in = null;
        OutputStream out = null;
        DataInputStream dis = null;
        String copiedFilePath = null;
        boolean copyResult = false;
        if (uri != null) {
            try {
                ContentResolver resolver = context.getContentResolver();
                in = resolver.openInputStream(uri);
                dis = new DataInputStream(in);
                out = new FileOutputStream(destFile);
                int tmpInt = 0;
                byte[] tmpByte = new byte[1024];
                // Reads of zero bytes write nothing, and the loop ends only at end of stream (-1).
                do {
                    tmpInt = dis.read(tmpByte, 0, tmpByte.length);
                    if (tmpInt > 0)
                        out.write(tmpByte, 0, tmpInt);
                } while (tmpInt != -1);
                out.flush();
                copiedFilePath = destFile.getAbsolutePath();
                copyResult = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Close failures are ignored so that they cannot change the already-decided
                // result.
                try {
                    if (in != null)
                        in.close();
                } catch (IOException ex) {
                }
                try {
                    if (out != null)
                        out.close();
                } catch (IOException ex) {
                }
                // normalizeImage runs only on a fully copied file, after both streams are closed.
                if (copyResult)
                    ImageUtil.normalizeImage(copiedFilePath);
            }
        }
        return copyResult;
    }

    private static Bitmap loadBitmap(String filePath) {
        // A bitmap already in the repository cache is reused; otherwise the file is decoded, and
        // null means neither worked.
        Bitmap bitmap = MultimediaRepository.getInstance().getCachedBitmap(filePath);
        if(bitmap == null){
            bitmap = BitmapFactory.decodeFile(filePath);
        }
        if (bitmap == null) {
            return null;
        }
        // Passing the shorter side minus one makes both sides exceed minLength, so cropToSquare
        // always scales and centre-crops. For example, 400x300 gives size 300 and a 299x299
        // result.
        int size = bitmap.getWidth() > bitmap.getHeight() ? bitmap.getHeight() : bitmap.getWidth();
        Bitmap squareBitmap = cropToSquare(bitmap, size - 1);

        // If squaring fails, the original, possibly non-square bitmap is scaled instead.
        if (squareBitmap != null) {
            bitmap = squareBitmap;
        }
        int newWidth = 180;
        int newHeight = 180;
        // 获得图片的宽，高
        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();
        // Only images larger than 180 on some side are shrunk, using the smaller factor so both
        // sides fit. For example, 299x299 scales by 180/299 to about 180x180; smaller images are
        // left at their size.
        if (imgWidth > newWidth || imgHeight > newHeight) {
            // 计算缩放比例
            float scaleWidth = ((float) newWidth) / imgWidth;
            float scaleHeight = ((float) newHeight) / imgHeight;
            float scale = 0;
            scale = scaleWidth < scaleHeight ? scaleWidth : scaleHeight;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, imgWidth, imgHeight, matrix, true);
        }
        return bitmap;
    }

    /**
     * Scales bmp so its shorter side equals minLength, then cuts a centred minLength square. It
     * returns bmp unchanged when either side is already at or below minLength, and null if scaling
     * or cutting throws.
     */
    private static Bitmap cropToSquare(Bitmap bmp, int minLength) {
        int srcWidth = bmp.getWidth();
        int srcHeight = bmp.getHeight();
        if (srcWidth <= minLength || srcHeight <= minLength) {
            return bmp;
        }
        int max = Math.max(srcWidth, srcHeight);
        int min = Math.min(srcWidth, srcHeight);
        // This keeps the aspect ratio with integer division. For 400x300 and minLength 299, p =
        // 400*299/300 = 398, so the scaled size is 398x299.
        int p = max * minLength / min;
        int dstWidth = (srcWidth > srcHeight) ? p : minLength;
        int dstHeight = (srcWidth > srcHeight) ? minLength : p;
        Bitmap result;
        try {
            result = Bitmap.createScaledBitmap(bmp, dstWidth, dstHeight, true);
        } catch (Exception e) {
            result = null;
        }
        if (result == null) {
            return null;
        }

        // The square is centred on the longer axis. For 398x299 that gives dstX = (398-299)/2 = 49
        // and dstY = 0.
        int dstX = (dstWidth - minLength) / 2;
        int dstY = (dstHeight - minLength) / 2;
        try {
            Bitmap bitmap = Bitmap.createBitmap(result, dstX, dstY, minLength, minLength);
            // The intermediate scaled bitmap is recycled only after the square copy has been made
            // from it.
            result.recycle();
            result = bitmap;
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    private static void rejectWithToast(PigeonPromise promise, String msg) {
        reject(promise, msg, true);
    }

    /**
     * showToast is false only for user cancellations, so those reject silently while errors are
     * also shown to the user.
     */
    private static void reject(PigeonPromise promise, String msg, boolean showToast) {
        if (showToast) {
            BBSToastGenerator.showToast(msg);
        }
        promise.reject(new Throwable(msg));
    }

    private static void uploadFile(File file, Response.Listener<JSONObject> listener, WacErrorListener errorListener) {
        // The relative path is joined to the configured base URL inside the uploader's
        // constructor.
        BBSAvatarUploader uploader = new BBSAvatarUploader("/avatar/upload",
                file, listener, errorListener);
        // Enqueuing returns at once; the listeners settle the promise when the response arrives.
        VolleyTools.getRequestQueue().add(uploader);
    }
}
