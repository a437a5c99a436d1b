package com.lanrovan.android.financelib.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

/**
 * Shows a picture from the network in an image view.
 */
public class ImageUtil {
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderResId) {
        Glide.with(context).load(url).placeholder(placeholderResId).into(imageView);
    }

    /**
     * Hears how a load ends; the picture is handed over as a bitmap.
     */
    public interface ImageLoadingListener {
        void onLoadStarted(Drawable placeHolder);

        void onLoadFailed(Exception error, Drawable errorDrawable);

        void onResourceReady(Bitmap resource, GlideAnimation glideAnimation);

        void onLoadCleared(Drawable placeHolder);
    }

    public static void loadImage(Context context, String url, ImageView imageView, final ImageLoadingListener listener) {
        Glide.with(context).load(url).asBitmap().into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                listener.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                listener.onLoadFailed(e, errorDrawable);
            }

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                listener.onResourceReady(resource, glideAnimation);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                super.onLoadCleared(placeholder);
                listener.onLoadCleared(placeholder);
            }
        });
    }

    /**
     * listener may be null.
     */
    public static void loadImageWithCallback(Context context, String url, ImageView imageView, ImageLoadingListener listener) {
        if (listener == null) {
            loadImage(context, url, imageView);
        } else {
            loadImage(context, url, imageView, listener);
        }
    }

    public static void loadImageWithDefault(Context context, String url, ImageView imageView, int defaultResId) {
        Glide.with(context).load(url).placeholder(defaultResId).error(defaultResId).into(imageView);
    }

    public static void loadImage(Context context, String url, GlideDrawableImageViewTarget target, Drawable placeholder, Drawable error) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(target);
    }
}
