package com.lanrovan.android.providentfundandroidapp.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageUtil {

    /**
     * SOURCE caches the original downloaded data rather than the resized result.
     */
    public static void loadImage(Context context,String imgUrl, ImageView mImageContent) {
        Glide.with(context).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mImageContent);
    }

    public static void loadCroppedImage(Context context,String imgUrl, ImageView mImageContent) {
        // Same as loadImage, cropped to fill the view.
        Glide.with(context).load(imgUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mImageContent);
    }

    public static void loadGif(Context context, String imgUrl, ImageView mImageContent) {
        Glide.with(context).load(imgUrl).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mImageContent);
    }
}
