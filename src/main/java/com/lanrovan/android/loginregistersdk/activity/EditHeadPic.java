/*
 * Drives the head picture flow. The "action" extra picks the camera (103), the gallery (104) or
 * the default avatar screen (105). Camera and gallery images land in the shared head picture file
 * and go through CropActivity as a square. The cropped file is then shrunk to at most 180 pixels a
 * side, saved over the same file and passed to LrHeadPicUtils.handleCroppedHeadPic. Because the
 * file path also keys MultimediaRepository's bitmap cache, the cached entry is removed after the
 * file is rewritten. Any result other than RESULT_OK finishes the activity.
 */
package com.lanrovan.android.loginregistersdk.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalvotra.multimediamanager.ImageUtil;
import com.jalvotra.multimediamanager.MultimediaRepository;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.utils.LrHeadPicUtils;
import com.lanrovan.android.loginregistersdk.widget.LrLoadingDialog;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EditHeadPic extends Activity {
    private Bitmap croppedBitmap;
    /**
     * onResume also runs on returning from each launched screen; the flag makes the chosen action
     * start only once.
     */
    private boolean firstResume = true;
    private LrLoadingDialog loadingDialog;

    protected void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            Intent appIntent = getIntent();
            // A missing or unknown action finishes at once.
            int action = appIntent.getIntExtra("action", -1);
            switch (action) {
                case 103:
                    launchCamera();
                    break;
                case 104:
                    LrHeadPicUtils.getHeadPicFile();
                    launchGallery();
                    break;
                case 105:
                    LrHeadPicUtils.getHeadPicFile();
                    openDefaultAvatar();
                    break;
                default:
                    finish();
            }

        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result from the camera, gallery, crop or default avatar screen closes this
        // activity.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            finish();
            return;
        }
        switch (requestCode) {
            case 100:
                // The camera wrote straight into the head picture file through EXTRA_OUTPUT, so
                // the result intent is not read.
                String photoPath = LrHeadPicUtils.getHeadPicFile().getAbsolutePath();
                startCrop(photoPath);
                break;
            case 101:
                handleGalleryResult(data);
                break;
            case 102:
                // CropActivity has written its crop back to the head picture file; here it is
                // reduced further and saved over the same file.
                croppedBitmap = cropBitmap(LrHeadPicUtils.getHeadPicFile().getAbsolutePath());
                LrHeadPicUtils.saveBitmap(croppedBitmap, LrHeadPicUtils.getHeadPicFile());
                MultimediaRepository.getInstance().removeBitmap(LrHeadPicUtils.getHeadPicFile().getAbsolutePath());
                LrHeadPicUtils.handleCroppedHeadPic(this);
                break;
            // A confirmed default avatar needs no work here, and the activity is not finished.
            case 106:
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                finish();
                break;
        }
    }

    private void launchCamera() {
        File photoFile = LrHeadPicUtils.getHeadPicFile();
        // Finishes without a head picture file or mounted storage. checkExternalStorage has
        // already shown the reason.
        if (photoFile != null && checkExternalStorage()) {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the camera writes the full-size picture to the head picture
                // file instead of returning a thumbnail in the intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(intent, 100);
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.lr_callCameraFaild), Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            finish();
        }
    }

    private void handleGalleryResult(Intent data) {
        // A null intent or a failed copy ends the flow. After a copy, the cached bitmap for the
        // overwritten file is dropped before cropping.
        if (data != null && copyUriToFile(this, data.getData())) {
            MultimediaRepository.getInstance().removeBitmap(LrHeadPicUtils.getHeadPicFile().getAbsolutePath());
            startCrop(LrHeadPicUtils.getHeadPicFile().getAbsolutePath());
        } else {
            finish();
        }
    }

    /**
     * 将uri中的数据写入predefine的cachePhotoFile中。
     */
    public static boolean copyUriToFile(Activity ctx, Uri uri) {
        // Returns true only when the whole stream was copied into the head picture file; any
        // exception is printed and leaves the result false.
        boolean result = false;
        if (uri != null) {
            ContentResolver cr = ctx.getContentResolver();
            OutputStream os = null;
            InputStream is = null;
            String filePath = null;
            try {
                File photoFile = LrHeadPicUtils.getHeadPicFile();
                is = cr.openInputStream(uri);
                DataInputStream inputStream = new DataInputStream(is);
                os = new FileOutputStream(photoFile);
                int bytesRead = 0;
                byte[] buffer = new byte[1024];
                // read returns -1 at end of stream, which ends the loop; a read of 0 bytes writes
                // nothing.
                while (bytesRead != -1) {
                    bytesRead = inputStream.read(buffer, 0, 1024);
                    if (bytesRead > 0)
                        os.write(buffer, 0, bytesRead);
                }
                os.flush();
                filePath = photoFile.getAbsolutePath();
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {

                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e2) {
                    }
                }

                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e2) {
                    }
                }

                // filePath is set only after a successful copy, so processImage runs only on a
                // complete file, after both streams are closed.
                if (filePath != null) {
                    ImageUtil.processImage(filePath);
                }
            }
        }
        return result;
    }

    private void launchGallery() {
        File photoFile = LrHeadPicUtils.getHeadPicFile();
        if (photoFile != null && checkExternalStorage()) {
            try {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                // Picks from the shared images collection; the chosen item's uri comes back as the
                // result intent's data.
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 101);
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.lr_callGallaryFaild), Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            finish();
        }
    }

    private void openDefaultAvatar() {
        Intent selectDefaultAvatar = new Intent(this, EditDefaultAvatar.class);
        startActivityForResult(selectDefaultAvatar, 106);
    }

    private void startCrop(String photoPath) {
        //之前文件的缓存要删除
        MultimediaRepository.getInstance().removeBitmap(photoPath);
        ImageUtil.processImage(photoPath);
        Intent intent = new Intent(this, CropActivity.class);
        intent.putExtra("extra_bitmap_path", photoPath);
        // only square
        intent.putExtra("extra_ratio_of_width", 1.0f);
        // Request 102 returns to onActivityResult, which shrinks and saves the crop.
        startActivityForResult(intent, 102);
    }


    private Bitmap cropBitmap(String filePath) {
        Bitmap cropBitmap = MultimediaRepository.getInstance().getBitmap(filePath);
        // Example: a 400x300 bitmap gives length 300, so scaleBitmap cuts a centered 299x299
        // square.
        int length = cropBitmap.getWidth() > cropBitmap.getHeight() ? cropBitmap.getHeight() : cropBitmap.getWidth();
        cropBitmap = scaleBitmap(cropBitmap, length - 1);
        //压缩数据，减小
        int originalWidth = cropBitmap.getWidth();
        int originalHeight = cropBitmap.getHeight();
        // Only larger images shrink. A 299x299 image uses scale 180/299 ≈ 0.602 and becomes about
        // 180x180. Taking the smaller of the two scales keeps the aspect ratio with both sides
        // within 180.
        if (originalWidth > 180 || originalHeight > 180) {
            float scaleWidth = 180f / originalWidth;
            float scaleHeight = 180f / originalHeight;
            float scale = Math.min(scaleWidth, scaleHeight);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            cropBitmap = Bitmap.createBitmap(cropBitmap, 0, 0, originalWidth, originalHeight, matrix, true);
        }
        return cropBitmap;
    }

    /**
     * 将短边缩放到 dst_size 后居中截取 dst_size x dst_size 的正方形，失败时返回 null
     */
    public Bitmap scaleBitmap(Bitmap src, int dst_size) {
        Bitmap result = null;
        int width_org = src.getWidth();
        int height_org = src.getHeight();
        // Both sides must exceed dst_size; otherwise src is returned unchanged, even if it is not
        // square.
        if (width_org > dst_size && height_org > dst_size) {
            //长边按比例缩放后的长度
            int rate = Math.max(width_org, height_org) * dst_size / Math.min(width_org, height_org);
            int width_temp = width_org > height_org ? rate : dst_size;
            int height_temp = width_org > height_org ? dst_size : rate;

            Bitmap resizeBitmap = null;
            try {
                resizeBitmap = Bitmap.createScaledBitmap(src, width_temp, height_temp, true);// 这里的高和宽要按照比例，否则图片会被拉伸或者压缩
            } catch (Exception e) {
                return result;
            }

            // For 398x299 the window starts at x = (398-299)/2 = 49 and y = 0, which centers the
            // 299x299 square.
            int offX = (width_temp - dst_size) / 2;// X轴偏移
            int offY = (height_temp - dst_size) / 2;// Y轴偏移
            try {
                result = Bitmap.createBitmap(resizeBitmap, offX, offY, dst_size, dst_size);// 截取
                resizeBitmap.recycle();
            } catch (Exception e) {
                return result;
            }
        } else {
            result = src;

        }
        return result;
    }

    private boolean checkExternalStorage() {
        String mountStatus = Environment.getExternalStorageState();
        // Any state other than mounted returns false. A toast explains the state only when it is
        // one of the listed ones.
        if (!mountStatus.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            // The two arrays are parallel: index i of the state list picks the message at index i.
            String[] mMediaState = {Environment.MEDIA_SHARED, Environment.MEDIA_UNMOUNTED,
                    Environment.MEDIA_UNMOUNTABLE, Environment.MEDIA_BAD_REMOVAL,
                    Environment.MEDIA_REMOVED, Environment.MEDIA_NOFS, Environment.MEDIA_CHECKING,
                    Environment.MEDIA_MOUNTED_READ_ONLY};
            int[] mMediaStateAlert = {R.string.Alert_MEDIA_SHARED,
                    R.string.Alert_MEDIA_UNMOUNTED, R.string.Alert_MEDIA_UNMOUNTABLE,
                    R.string.Alert_MEDIA_BAD_REMOVAL, R.string.Alert_MEDIA_REMOVED,
                    R.string.Alert_MEDIA_NOFS, R.string.Alert_MEDIA_CHECKING,
                    R.string.Alert_MEDIA_MOUNTED_READ_ONLY};
            for (int i = 0; i < mMediaState.length; i++) {
                if (mountStatus.equalsIgnoreCase(mMediaState[i])) {
                    Toast.makeText(this, getString(mMediaStateAlert[i]), Toast.LENGTH_SHORT).show();
                    break;
                }
            }
            return false;
        }
        return true;
    }

    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LrLoadingDialog(this, false);
        }
        // When the dialog is already showing the call does nothing, so a new message is not
        // applied.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
            if (!TextUtils.isEmpty(message)) {
                loadingDialog.setMessage(message);
            }
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && !isFinishing() && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog was not dismissed, so the next showLoading builds a fresh
        // dialog.
        loadingDialog = null;
    }

}
