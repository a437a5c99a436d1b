package com.lanrovan.android.loginregistersdk.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * The login SDK's notice dialog: a text with a confirm and, unless hidden, a cancel button.
 */
public class UCenterDialog extends DialogFragment {

    private String content;
    private String positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private boolean showNegative = true;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(content)
                .setPositiveButton(positiveText, positiveListener);
        if (showNegative) {
            builder.setNegativeButton("取消", null);
        }
        return builder.create();
    }

    public void show(Activity activity, String tag) {
        show(activity.getFragmentManager(), tag);
    }

    public static class Builder {
        private final UCenterDialog dialog = new UCenterDialog();

        public Builder setContent(String content) {
            dialog.content = content;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            dialog.positiveText = text;
            dialog.positiveListener = listener;
            return this;
        }

        public Builder hideNegativeButton() {
            dialog.showNegative = false;
            return this;
        }

        public UCenterDialog build() {
            return dialog;
        }
    }
}
