package com.lanrovan.android.creditbaseui.utils;

import android.util.Base64;

/**
 * Base64 text of the cached files and of uploaded pictures.
 */
public class CbBase64 {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
