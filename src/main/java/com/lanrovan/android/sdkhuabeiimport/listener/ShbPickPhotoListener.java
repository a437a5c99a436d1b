/*
 * Callback pair for a photo pick: a file string with its bitmap, or a cancellation.
 */
package com.lanrovan.android.sdkhuabeiimport.listener;

import android.graphics.Bitmap;

public interface ShbPickPhotoListener {
    void onPhotoPicked(String file, Bitmap bmp);
    void onPickCancelled();
}
