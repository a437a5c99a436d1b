package com.lanrovan.android.loginregistersdk;

import android.graphics.Bitmap;

/**
 * Hears how a new avatar's upload ended.
 */
public interface ILrHeadPicListener {
    void onSuccess(Bitmap bitmap);

    void onFailure(Throwable t);
}
