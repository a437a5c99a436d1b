package com.lanrovan.lib.wacvolley.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * The shared in-memory image cache for Volley's ImageLoader, sized to an eighth of the heap.
 */
public class WacImageCache implements ImageLoader.ImageCache {
    private static final WacImageCache INSTANCE = new WacImageCache();
    private final LruCache<String, Bitmap> cache;

    private WacImageCache() {
        cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public static WacImageCache getInstance() {
        return INSTANCE;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
