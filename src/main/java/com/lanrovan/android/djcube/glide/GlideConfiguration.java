/*
 * GlideModule that sets Glide's decode format to ARGB_8888 and leaves the component registrations
 * unchanged.
 */
package com.lanrovan.android.djcube.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The builder is changed only when it is non-null. ARGB_8888 uses four bytes per pixel, in
        // place of Glide 3's default RGB_565.
        if (builder != null)
            builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    /**
     * Nothing is registered here, so Glide keeps its default components.
     */
    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
