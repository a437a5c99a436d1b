/*
 * Encodes a Bitmap to PNG in memory, then writes the bytes to the file at the given path. It
 * returns true only when the write and flush finish without an exception.
 */
package com.lanrovan.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * A null image returns false and creates no file. Any exception while opening or writing the
     * file is printed and also yields false.
     */
    public static boolean saveBitmapAsPng(Bitmap image, String path) {
        boolean result = false;
        FileOutputStream fos = null;
        ByteArrayOutputStream baos = null;

        if (image != null) {
            File reportFile = new File(path);
            baos = new ByteArrayOutputStream();

            image.compress(Bitmap.CompressFormat.PNG, 100, baos);

            // Integer division gives the size in KiB. 1,025,023 bytes gives 1000 and keeps the
            // first encoding, while 1,025,024 bytes gives 1001 and triggers the second pass.
            if (baos.toByteArray().length / 1024 > 1000) {//判断如果图片大于1M,重新压缩
                baos.reset();//重置baos即清空baos
                image.compress(Bitmap.CompressFormat.PNG, 50, baos);//这里以质量50重新压缩，把压缩后的数据存放到baos中
            }

            try {
                fos = new FileOutputStream(reportFile);
                baos.writeTo(fos);
                fos.flush();
                baos.flush();
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }

                    if (baos != null) {
                        baos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }
}
