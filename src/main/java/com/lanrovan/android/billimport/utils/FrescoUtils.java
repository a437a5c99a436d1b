package com.lanrovan.android.billimport.utils;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoUtils {

    public static void setImageUri(SimpleDraweeView view, String url) {
        view.setImageURI(Uri.parse(url));
    }
}
