package com.lanrovan.android.sdkmanuallogin.utils;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

public class SmlFrescoUtils {

    public static void setUrl(SimpleDraweeView view, String url) {
        view.setImageURI(Uri.parse(url));
    }
}
