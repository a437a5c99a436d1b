/*
 * Stand-in for the in-house rich-text editor library "gatlin" (GatlinViewUtils), which no
 * registry serves.
 */
package com.lanrovan.android.gatlin.utils;

import android.os.Build;
import android.widget.EditText;

public class GatlinViewUtils {

    public static void setCursorDrawable(EditText editText, int drawableRes) {
        if (Build.VERSION.SDK_INT >= 29) {
            editText.setTextCursorDrawable(drawableRes);
        }
    }
}
