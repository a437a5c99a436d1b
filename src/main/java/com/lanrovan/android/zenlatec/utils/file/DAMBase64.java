package com.lanrovan.android.zenlatec.utils.file;

import android.util.Base64;

/**
 * Base64 of the JSON cache files.
 */
public class DAMBase64 {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
