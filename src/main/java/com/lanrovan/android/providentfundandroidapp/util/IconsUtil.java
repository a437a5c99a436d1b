/*
 * Copies the tab icon images bundled under the assets folder "tab-icon" into a "tab-icon" folder
 * in the app cache, and rescales each one to a fixed width first. A single shared instance holds
 * the context weakly, so the work stops once that context has been collected. initLocalIcons runs
 * createIconsFromAssets on a new thread. Files already in the cache are left alone, so repeated
 * runs only fill in icons that are missing.
 */
package com.lanrovan.android.providentfundandroidapp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import com.lanrovan.lib.common.utils.FileUtil;
import com.lanrovan.wacwebview.util.DensityUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

/**
 * Icons 工具类
 */
public class IconsUtil {

    public static final String TAG = IconsUtil.class.getName();

    /**
     * Created on the first getInstance call; later calls return it and ignore the context they
     * pass.
     */
    private static IconsUtil instance;
    private WeakReference<Context> contextRef;

    private IconsUtil(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    public static IconsUtil getInstance(Context context) {
        if(instance == null) {
            instance = new IconsUtil(new WeakReference<Context>(context));
        }
        return instance;
    }

    public void initLocalIcons() {
        Log.v(TAG, "initLocalIcons");
        if (contextRef == null || contextRef.get() == null)
            return;
        // Decoding and writing happen off the calling thread, so this returns before any icon is
        // written.
        new Thread(new Runnable() {
            @Override
            public void run() {
                createIconsFromAssets();
            }
        }).start();
    }

    public boolean isContextNull(){
        if (contextRef == null || contextRef.get() == null)
            return true;
        return false;
    }
    //把 asset 下的 Icons资源文件 写到缓存目录的 tab-icon 下（默认 tab 配置从那里读）
    public void createIconsFromAssets() {

        Log.v(TAG, "createIconsFromAssets");
        if(isContextNull())
            return;
        Context context=contextRef.get();
        String[] iconList = null;
        try {
            // If listing fails, iconList stays null and the check below ends the method.
            iconList = context.getResources().getAssets().list("tab-icon");
        } catch (Exception e) {}
        if (iconList == null || iconList.length == 0) return;
        for (String name : iconList) {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            // A failure on one icon is swallowed and the loop moves on to the next name.
            try {
                inputStream = context.getResources().getAssets().open("tab-icon" + "/" + name);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                File localFile = new File(FileUtil.getCacheDir(context), "tab-icon");
                localFile.mkdirs();

                File itemImageFile = new File(localFile, name);
                Log.d(TAG,"icon path : "+itemImageFile.getAbsolutePath());

                // An existing file is kept as is, even if the asset has changed since it was
                // written.
                if (itemImageFile.exists())
                    continue;

                if (bitmap == null)
                    continue;

                outputStream = new FileOutputStream(itemImageFile);
                int width=bitmap.getWidth();
                int height = bitmap.getHeight();
                // The target width is 23 dp in pixels, and the height is scaled by the same factor
                // to keep the aspect ratio: a 92x60 source with a 46 px target gives a factor of
                // 0.5 and a 46x30 icon.
                int newImageWidth=DensityUtil.dip2px(context, 23f);

                float scaleWidth=((float) newImageWidth) / width;
                Log.d(TAG,newImageWidth+"  "+scaleWidth);

                if(scaleWidth!=1f) {
                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleWidth, scaleWidth);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                    Log.d(TAG,"scaleWidth !=1f");
                }

                // PNG is lossless, so the quality value 80 has no effect.
                boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 80, outputStream);
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();//回收图片所占的内存
                    Log.d(TAG,"recycle");
                }
                // A half-written file is removed; otherwise the exists check above would skip this
                // icon on every later run.
                if (!compressed)
                    itemImageFile.delete();
            } catch (Exception e) {
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
