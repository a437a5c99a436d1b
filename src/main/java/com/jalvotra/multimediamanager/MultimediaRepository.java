package com.jalvotra.multimediamanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.LruCache;

/**
 * 按文件路径解码图片，缩到不超过屏幕的两倍，解码结果按路径缓存在内存
 */
public class MultimediaRepository {

    private static MultimediaRepository instance;

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private int maxSide = 2048;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        getInstance().maxSide = Math.max(1024, 2 * Math.max(metrics.widthPixels, metrics.heightPixels));
    }

    public static synchronized MultimediaRepository getInstance() {
        if (instance == null) {
            instance = new MultimediaRepository();
        }
        return instance;
    }

    /**
     * @param useCache true 时先取缓存，解码结果放进缓存
     */
    public Bitmap getBitmap(String path, boolean useCache) {
        if (path == null) {
            return null;
        }
        Bitmap bitmap = useCache ? cache.get(path) : null;
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
            if (useCache && bitmap != null) {
                cache.put(path, bitmap);
            }
        }
        return bitmap;
    }

    public Bitmap getBitmap(String path) {
        return getBitmap(path, true);
    }

    public Bitmap loadBitmap(String path, boolean useCache) {
        return getBitmap(path, useCache);
    }

    public Bitmap loadImage(String path, boolean useCache) {
        return getBitmap(path, useCache);
    }

    public Bitmap decodeImage(String path, boolean useCache) {
        return getBitmap(path, useCache);
    }

    public Bitmap getImage(String path, boolean useCache) {
        return getBitmap(path, useCache);
    }

    public Bitmap getCachedBitmap(String path) {
        return path == null ? null : cache.get(path);
    }

    public void evict(String path) {
        if (path != null) {
            cache.remove(path);
        }
    }

    public void removeBitmap(String path) {
        evict(path);
    }
}
