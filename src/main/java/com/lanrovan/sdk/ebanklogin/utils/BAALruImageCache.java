/*
 * Serves as a two-level image cache for Volley's ImageLoader: an in-memory LruCache keyed by URL,
 * backed by JPEG files in the app cache directory named by the URL's MD5. getBitmap checks memory
 * first and, on a miss, decodes the file and puts the result into memory. putBitmap stores in both
 * levels, but only when getBitmap finds nothing. The LruCache and the instance are static, so
 * every getInstance caller shares one cache.
 */
package com.lanrovan.sdk.ebanklogin.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.lanrovan.lib.common.utils.MD5Util;
import com.lanrovan.lib.extension.app.AppContextStatic;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 描述：图片缓存
 */

public class BAALruImageCache implements ImageLoader.ImageCache {

    private static LruCache<String, Bitmap> cache;
    private static BAALruImageCache instance;

    private BAALruImageCache() {

        int max = (int) Runtime.getRuntime().maxMemory();

        // The budget is one eighth of the heap limit in bytes; a 256 MB heap gives 32 MB of
        // bitmaps.
        int cacheSize = max / 8;
        cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return bitmapSize(key, value);
            }

            protected int bitmapSize(String key, Bitmap value) {
                // A 100x100 ARGB_8888 bitmap counts 400 row bytes times 100 rows, which is 40000.
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    public static BAALruImageCache getInstance() {

        if (instance == null) {
            instance = new BAALruImageCache();
        }

        return instance;
    }

    @Override
    public Bitmap getBitmap(String url) {

        Bitmap bitmap;

        bitmap = cache.get(url);

        if (bitmap == null) {

            // putBitmap builds the same path, so both levels agree on the file for a URL.
            String filepath = AppContextStatic.getContext().getCacheDir() + "/" + MD5Util.md5(url);

            File file = new File(filepath);

            if (!file.exists()) {

                return null;
            }

            BufferedInputStream in = null;
            try {

                in = new BufferedInputStream(new FileInputStream(file));
                // decodeStream gives null for unreadable data, and only a decoded bitmap is put
                // into memory.
                bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    cache.put(url, bitmap);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
            }

        }
        return bitmap;
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {

        // getBitmap also checks the disk file, so an image found in memory or on disk is not
        // written again.
        if (this.getBitmap(url) == null) {

            // ensure the cache has the image
            cache.put(url, bitmap);

            BufferedOutputStream os = null;

            // ensure the image is dropped onto the file system
            try {

                String filepath = AppContextStatic.getContext().getCacheDir() + "/" + MD5Util.md5(url);
                os = new BufferedOutputStream(new FileOutputStream(filepath));
                // JPEG holds no alpha channel, so a bitmap read back from disk is this JPEG rather
                // than the original.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            } catch (FileNotFoundException e) {
                // ignore
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e1) {
                        // ignore
                    }
                }
            }
        }
    }
}
