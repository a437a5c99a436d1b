package com.lanrovan.android.financelib.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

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
}
