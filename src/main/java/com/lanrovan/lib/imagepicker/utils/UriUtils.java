package com.lanrovan.lib.imagepicker.utils;

import android.net.Uri;

import java.io.File;

public class UriUtils {
    public static Uri fromPath(String path) {
        return Uri.fromFile(new File(path));
    }
}
