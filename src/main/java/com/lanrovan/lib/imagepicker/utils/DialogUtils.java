package com.lanrovan.lib.imagepicker.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.lanrovan.lib.imagepicker.R;

public class DialogUtils {
    /** Tells the user that no more than maxSelectNum pictures can be chosen. */
    public static Dialog createMaxSelectDialog(Context context, int maxSelectNum) {
        return new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.p_pic_max_select, maxSelectNum))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
