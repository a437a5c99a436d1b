package com.lanrovan.wacwebview.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class WvSingleChoicePopupDialog {

    public static void show(Activity activity, int itemsId, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity).setItems(itemsId, listener).show();
    }
}
