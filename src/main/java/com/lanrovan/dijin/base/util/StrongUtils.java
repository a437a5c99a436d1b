/*
 * Checks whether external storage is mounted, and closes streams by logging close errors instead
 * of throwing them.
 */
package com.lanrovan.dijin.base.util;

import android.os.Environment;

import com.lanrovan.lib.common.assist.Log;

import java.io.Closeable;
import java.io.IOException;

/**
 * ClassName: 具有一定穿透性的Utils.
 */

public class StrongUtils {

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        // The state is compared case-insensitively with MEDIA_MOUNTED, so a read-only mount
        // returns false.
        return state != null && state.equalsIgnoreCase(Environment.MEDIA_MOUNTED);
    }

    public static void closeQuietly(Closeable clo) {
        if (clo != null) {
            try {
                clo.close();
            } catch (IOException e) {
                // Only IOException is caught and logged; any other exception from close still
                // propagates.
                Log.error("Closeable", "Cannot close" + clo.getClass().getSimpleName(), e);
            }
        }
    }

}
