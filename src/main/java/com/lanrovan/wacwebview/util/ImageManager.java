package com.lanrovan.wacwebview.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lanrovan.lib.wacvolley.VolleyTools;

/**
 * 导航栏图片按钮的网络图片，内存缓存
 */
public class ImageManager {

    private static ImageManager instance;

    private ImageLoader imageLoader;

    public static synchronized ImageManager getInstance() {
        if (instance == null) {
            instance = new ImageManager();
        }
        return instance;
    }

    public void displayImage(NetworkImageView view, String url) {
        if (imageLoader == null) {
            final LruCache<String, Bitmap> cache = new LruCache<>(20);
            imageLoader = new ImageLoader(VolleyTools.getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String key) {
                    return cache.get(key);
                }

                @Override
                public void putBitmap(String key, Bitmap bitmap) {
                    cache.put(key, bitmap);
                }
            });
        }
        view.setImageUrl(url, imageLoader);
    }
}
