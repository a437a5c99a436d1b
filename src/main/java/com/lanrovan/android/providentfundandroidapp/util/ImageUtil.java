/*
 * Thin wrappers that load an image URL into an ImageView with Glide and cache the downloaded
 * source data on disk.
 */
package com.lanrovan.android.providentfundandroidapp.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageUtil {

    public static void loadImage(Context context,String imgUrl, ImageView imageView) {
        Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    public static void loadCroppedImage(Context context,String imgUrl, ImageView imageView) {
        // Same as loadImage, cropped to fill the view.
        Glide.with(context).load(imgUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    /**
     * Forces GIF decoding so the image plays as an animation in the view.
     */
    public static void loadGif(Context context, String imgUrl, ImageView imageView) {
        Glide.with(context).load(imgUrl).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }
}
