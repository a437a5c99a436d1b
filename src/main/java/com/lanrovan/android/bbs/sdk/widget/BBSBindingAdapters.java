package com.lanrovan.android.bbs.sdk.widget;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The binding adapters the generated bindings of this module call.
 */
public class BBSBindingAdapters {

    @BindingAdapter("imageUrl")
    public static void setImageUrl(SimpleDraweeView view, String url) {
        view.setImageURI(url);
    }

    @BindingAdapter("imageResource")
    public static void setImageResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }
}
