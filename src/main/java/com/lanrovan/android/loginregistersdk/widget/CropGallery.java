package com.lanrovan.android.loginregistersdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lanrovan.android.bbs.sdk.avatar.BBSCropGallery;

/**
 * The avatar crop view: the community's crop view (BBSCropGallery, with its CropAdapter) under
 * the name and save call the login SDK's crop page uses.
 */
public class CropGallery extends BBSCropGallery {

    public CropGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void saveCroppedBitmap(String path) {
        saveCroppedImage(path);
    }
}
