package com.jalvotra.multimediamanager;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照、选图后的处理：按 EXIF 方向转正、压缩到限定大小、写回文件
 */
public class ImageUtil {

    /**
     * 按 EXIF 方向把图片转正并写回原文件；已是正向时不动
     */
    public static void normalizeImage(String path) {
        int degrees;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            return;
        }
        if (degrees == 0) {
            return;
        }
        Bitmap bitmap = MultimediaRepository.getInstance().getBitmap(path, false);
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        saveImage(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true), path);
        MultimediaRepository.getInstance().evict(path);
    }

    public static void prepareImage(String path) {
        normalizeImage(path);
    }

    public static void processImage(String path) {
        normalizeImage(path);
    }

    /**
     * 以 JPEG 写入 path，逐步降低质量直到不超过 maxBytes（最低质量 10）
     */
    public static void compressImage(Bitmap bitmap, String path, int maxBytes) {
        if (bitmap == null) {
            return;
        }
        int quality = 90;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        write(out.toByteArray(), path);
        MultimediaRepository.getInstance().evict(path);
    }

    public static void compressAndSave(Bitmap bitmap, String path, int maxBytes) {
        compressImage(bitmap, path, maxBytes);
    }

    public static void saveImage(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        write(out.toByteArray(), path);
    }

    public static void clearCache(String path) {
        MultimediaRepository.getInstance().evict(path);
    }

    private static void write(byte[] data, String path) {
        File tmp = new File(path + ".tmp");
        try (FileOutputStream file = new FileOutputStream(tmp)) {
            file.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            tmp.delete();
            return;
        }
        if (!tmp.renameTo(new File(path))) {
            tmp.delete();
        }
    }
}
