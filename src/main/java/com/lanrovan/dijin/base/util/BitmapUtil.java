/*
 * Decodes bitmaps from bytes or Base64, saves them as PNG files, and computes a power-of-two
 * sample size for loading images at reduced size.
 */
package com.lanrovan.dijin.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Utils for bitmap operations
 */
public class BitmapUtil {

    private static final String TAG = BitmapUtil.class.getSimpleName();

    public static Bitmap decodeBitmap(byte[] data) {
        // Null or empty input returns null before BitmapFactory is called, and undecodable bytes
        // also give null from decodeByteArray.
        if (data == null || data.length == 0) {
            return null;
        }

        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static Bitmap decodeBase64Bitmap(String base64) {
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is not caught
        // here.
        byte[] data = Base64.decode(base64, Base64.DEFAULT);

        return decodeBitmap(data);
    }

    /**
     * Returns false for a null bitmap without touching the file. It returns true only when
     * compress and flush finish without an exception, and an opened stream is closed in every
     * case.
     */
    public static boolean saveBitmap(Bitmap bitmap, File bitmapFile) {
        boolean isSuccessed = false;

        FileOutputStream outputStream = null;
        if (bitmap != null) {
            try {
                outputStream = new FileOutputStream(bitmapFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                isSuccessed = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (null != outputStream)
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
        }
        return isSuccessed;
    }

    public static boolean saveBitmapToPath(Bitmap bitmap, String targetFilePath) {
        File bitMapFile = new File(targetFilePath);
        return saveBitmap(bitmap, bitMapFile);
    }

    /**
     * options must already hold outWidth and outHeight, for example from a decode with
     * inJustDecodeBounds set. A zero requested side returns 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth == 0 || reqHeight == 0) {
            return inSampleSize;
        }

        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;

        Log.d(TAG, "origin, w= " + width + " h=" + height);

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                // Example: a 4000x3000 image with a 1000x750 request gives halves 2000 and 1500.
                // The loop passes at 1 and 2 and stops at 4 (1500 / 4 = 375 < 750), so 4 is
                // returned and the image loads at 1000x750.
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

}
