package com.lanrovan.android.messagecentersdk.vo;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * The message list's picture cache, shared by all its rows, bounded at an eighth of the heap.
 */
public class LruImageCache implements ImageLoader.ImageCache {

    private static final LruImageCache INSTANCE = new LruImageCache();

    private final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    public static LruImageCache getInstance() {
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
