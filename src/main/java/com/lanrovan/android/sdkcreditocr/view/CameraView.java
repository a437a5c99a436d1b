/*
 * A SurfaceView that owns a Camera for the life of its surface and can capture a frame for remote
 * recognition. surfaceCreated opens the camera and binds the preview to the holder. surfaceChanged
 * sets JPEG output, continuous-picture focus, the preview size from findLargestPreviewSize and the
 * picture size from findClosestPictureSize, then starts the preview. surfaceDestroyed stops and
 * releases the camera. recognizePicture decodes the JPEG, saves it to the ScoFileUtils cache file,
 * uploads that file through ScoRemoteClient with the caller's listeners, and stops the preview.
 * Every public call checks the shared camera field, so these calls have no effect until the
 * surface exists.
 */
package com.lanrovan.android.sdkcreditocr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.android.volley.Response;
import com.lanrovan.android.sdkcreditocr.entity.ScoBankCardRecogResult;
import com.lanrovan.android.sdkcreditocr.remote.ScoRemoteClient;
import com.lanrovan.android.sdkcreditocr.utils.ScoFileUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class CameraView extends SurfaceView {

    /**
     * Null whenever no camera is open: before surfaceCreated, after surfaceDestroyed, or after
     * setPreviewDisplay fails.
     */
    private Camera camera  ;
    private SurfaceHolder surfaceHolder = null;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceHolder = this.getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {

            public void surfaceDestroyed(SurfaceHolder holder) {
                if (camera == null) {
                    return;
                }
                // Nulling the field after release stops later preview or capture calls from
                // reaching a released camera.
                camera.stopPreview();
                camera.release();
                camera = null;
            }

            public void surfaceCreated(SurfaceHolder holder) {
                //获取相机实例
                camera = Camera.open();
                try {
                    // Rotates only the preview by 90 degrees; the captured JPEG bytes are not
                    // rotated by this call.
                    camera.setDisplayOrientation(90);
                    //将SurfaceHolder赋值给相机
                    camera.setPreviewDisplay(holder);
                } catch (IOException exception) {
                    //释放相机
                    camera.release();
                    camera = null;
                    exception.printStackTrace();
                }
            }

            public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                       int height) {
                // Open or preview binding failed in surfaceCreated, so there is nothing to
                // configure.
                if (camera == null) {
                    return;
                }

                Camera.Parameters parameters = camera.getParameters();
                //设置相片format为JPEG
                parameters.setPictureFormat(ImageFormat.JPEG);
                //设置对焦
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

                //取设备所支持的最大预览尺寸
                Camera.Size previewSize = findLargestPreviewSize(parameters);
                parameters.setPreviewSize(previewSize.width, previewSize.height);

                //寻找与预览尺寸最相近的图片尺寸
                Camera.Size pictureSize = findClosestPictureSize(parameters, previewSize);
                // Null only when the device lists no picture sizes; the camera's current picture
                // size is then kept.
                if (pictureSize != null) {
                    parameters.setPictureSize(pictureSize.width, pictureSize.height);
                }

                camera.setParameters(parameters);
                camera.startPreview();
                camera.cancelAutoFocus();

            }
        });
    }

    /**
     * 拍照并上传识别
     */
    public void recognizePicture(Response.Listener<ScoBankCardRecogResult> responseListener, WacErrorListener errorListener) {
        // With no open camera nothing is captured and neither listener is ever called.
        if (camera != null) {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                public void onPictureTaken(byte[] imageData, Camera camera) {
                    try {

                        BitmapFactory.Options option = new BitmapFactory.Options();
                        // ARGB_4444 uses 2 bytes per pixel instead of 4 for ARGB_8888; a 4000x3000
                        // photo needs about 24 MB instead of 48 MB.
                        option.inPreferredConfig = Bitmap.Config.ARGB_4444;

                        Long startTime = System.currentTimeMillis();

                        Bitmap mBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, option);

                        // The bitmap must be written first, because the upload reads the same
                        // cache file.
                        ScoFileUtils.Companion.saveBitmap(mBitmap, ScoFileUtils.Companion.getCacheFile());
                        ScoRemoteClient.Companion.getInstance(getContext()).uploadImage(ScoFileUtils.Companion.getCacheFile(),responseListener,errorListener);
                        // Preview stays stopped after a capture; the caller must call startPreview
                        // to resume it.
                        CameraView.this.stopPreview();
                        mBitmap.recycle();
                    } catch (OutOfMemoryError outMemory) {
                        outMemory.printStackTrace();
                    }

                }
            });
        }
    }

    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }


    // 停止预览
    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /**
     * 寻找设备所支持的最大预览尺寸
     */
    public Camera.Size findLargestPreviewSize(Camera.Parameters parameters) {
        // A size replaces the current pick only when both its width and height are at least the
        // current maximum, so the result depends on list order, not on area. Example: for
        // [1280x1440, 1920x1080], 1920 is at least 1280 but 1080 is below 1440, so 1280x1440 is
        // returned. An empty list returns null.
        int max_width = 0;
        int max_height = 0;
        Camera.Size result = null;

        //取得全部预览尺寸来与目标尺寸进行对比
        List<Camera.Size> supportSizes = parameters.getSupportedPreviewSizes();
        if (supportSizes.size() > 0) {
            for (Iterator<Camera.Size> itor = supportSizes.iterator(); itor.hasNext(); ) {
                Camera.Size curr = itor.next();
                if (curr.width >= max_width && curr.height >= max_height) {
                    max_width = curr.width;
                    max_height = curr.height;
                    result = curr;
                }
            }
        }
        return result;
    }

    /**
     * 寻找与预览尺寸相同的图片尺寸，没有则取宽度最相近的
     */
    public Camera.Size findClosestPictureSize(Camera.Parameters parameters, Camera.Size previewSize) {
        // An exact width and height match returns at once. Otherwise the size with the smallest
        // width difference wins, with heights ignored and ties kept at the earlier entry. Example:
        // for preview 1920x1080 and sizes [1600x1200 (difference 320), 2048x1536 (difference
        // 128)], 2048x1536 is chosen. An empty list returns null.
        int minDvalue = Integer.MAX_VALUE;
        Camera.Size result = null;

        List<Camera.Size> supportSizes = parameters.getSupportedPictureSizes();
        if (supportSizes.size() > 0) {
            for (Iterator<Camera.Size> itor = supportSizes.iterator(); itor.hasNext(); ) {
                Camera.Size curr = itor.next();
                if (curr.width == previewSize.width && curr.height == previewSize.height) {
                    return curr;
                }
                int dvalue = Math.abs(curr.width - previewSize.width);
                if (dvalue < minDvalue) {
                    minDvalue = dvalue;
                    result = curr;
                }
            }
        }
        return result;
    }

}
