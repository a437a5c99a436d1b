/*
 * Records that the app has been activated by creating an empty file named gjj_active in the app's
 * private files directory, and answers later checks by testing whether that file exists.
 */
package com.lanrovan.android.providentfundandroidapp.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class ActiveUtil {

    public static boolean createActiveMarker(Context context){
        if(context != null) {
            File file = new File(context.getFilesDir(), "gjj_active");
            if (!file.exists()) {
                try {
                    // Returns true only when this call creates the file; an IOException falls
                    // through to the final return false.
                    return file.createNewFile();
                } catch (IOException ignored) {
                }
            }else{
                return true;
            }
        }
        // A null context, or a failed file creation, both end here as false.
        return false;
    }

    public static boolean isActive(Context context){
        if(context != null) {
            File file = new File(context.getFilesDir(), "gjj_active");
            if (file.exists()) {
                return true;
            }
        }
        return false;
    }
}
