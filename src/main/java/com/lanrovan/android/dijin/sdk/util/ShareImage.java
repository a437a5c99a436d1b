package com.lanrovan.android.dijin.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import com.lanrovan.android.dijin.sdk.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareImage {
    /**
     * snapshot
     */
    public static Bitmap createSnapShot(Activity activity) {
        View decorView = activity.getWindow().getDecorView(); // 获取activity的最外层view。
        // The decor view must already be laid out. A width or height of 0 makes createBitmap
        // throw.
        Bitmap oldBitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(oldBitmap);
        decorView.draw(canvas);
        Rect outRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(outRect); // 获取可见区域
        //创建bitmap
        Bitmap bitmap = Bitmap.createBitmap(oldBitmap, 0, outRect.top, outRect.width(), outRect.height());
        oldBitmap.recycle();
        return bitmap;
    }

    /**
     * Save picture of activity
     */
    public static boolean saveBitmap(Bitmap bitmap, Context context, String name) {
        if (bitmap == null || context == null) {
            // Null arguments throw instead of returning false.
            throw new RuntimeException("Helper.saveBitmap met null point");
        }
        FileOutputStream out = null;
        boolean success = true;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        //水印
        String mark = "sharemark.example";
        Paint paint = new Paint();
        Rect bounds = new Rect();

        // 14 sp, so the watermark text follows the user's font scale.
        paint.setTextSize(14 * dm.scaledDensity);
        paint.setColor(context.getResources().getColor(R.color.securityTxtColorGray));
        paint.setAntiAlias(true);
        paint.getTextBounds(mark, 0, mark.length(), bounds);

        // Places the text near the bottom-right corner. For example, width 1080, text width 200
        // and density 3 give x = 1080 - 200 - 15 = 865. drawText treats y as the baseline.
        float dest_x = bitmap.getWidth() - bounds.width() - 5 * dm.density;
        float dest_y = bitmap.getHeight() - bounds.height() - 10 * dm.density;
        // The watermark is drawn into a new bitmap; the caller's bitmap is left unchanged.
        bitmap = ShareImage.addTextWatermark(bitmap, mark, dest_x, dest_y, 0, 0, paint);

        try {
            // Writes to a file from FileHelper when the SD card is available; otherwise writes to
            // the app's private file with the same name.
            if (FileHelper.isSDCardAvailable()) {
                File file = FileHelper.createLanrovanFile(context, name);
                out = new FileOutputStream(file);
            } else {
                out = context.openFileOutput(name, Context.MODE_PRIVATE);
            }
            // A failed compress or a FileNotFoundException turns the return value to false.
            success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (FileNotFoundException e) {
            success = false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // ignore close failure
                }
            }
        }
        return success;
    }

    /**
     * 加文字水印
     */
    public static Bitmap addTextWatermark(Bitmap src, String watermark, float dest_x, float dest_y,
                                          float src_x, float src_y, Paint paint) {
        // A null src returns null, and a null watermark returns src itself. Otherwise a new bitmap
        // with the same size and config is returned.
        if (src == null) {
            return null;
        }

        if (watermark != null) {
            int w = src.getWidth();
            int h = src.getHeight();
            Bitmap.Config config = src.getConfig();
            Bitmap bitmap = Bitmap.createBitmap(w, h, config);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(src, src_x, src_y, null);
            canvas.drawText(watermark, dest_x, dest_y, paint);
            return bitmap;
        }
        return src;
    }
}
