/*
 * Builds a two-button dialog from the base_dialog layout and style, and uses it to send the user
 * to the app's settings screen. The constructor looks up the text views once, and the setters fill
 * them in. showDialog puts the given text in the content view, not the title view. Its negative
 * button closes the dialog and calls promise.onCancel. Its positive button closes the dialog and
 * opens the app settings, and it does not notify the promise.
 */
package com.lanrovan.android.socialsecurity.support.nativeutils.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrovan.android.socialsecurity.support.nativeutils.R;
import com.lanrovan.android.socialsecurity.support.nativeutils.permission.Promise;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.ActivityUtils;

public class BaseDialog extends Dialog {

    private TextView titleView, contentView;
    private final TextView negativeButton, positiveButton;

    /**
     * setContentView must run before the findViewById calls, otherwise every lookup returns null
     * and the later setters throw.
     */
    public BaseDialog(Context context) {
        super(context, R.style.base_dialog);
        setContentView(R.layout.base_dialog);
        titleView = (TextView) this.findViewById(R.id.tvTitle);
        contentView = (TextView) this.findViewById(R.id.tvContent);
        negativeButton = (TextView) this.findViewById(R.id.negativeButton);
        positiveButton = (TextView) this.findViewById(R.id.positiveButton);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setNegativeButton(String button, View.OnClickListener onClickListener) {
        this.negativeButton.setText(button);
        this.negativeButton.setOnClickListener(onClickListener);
    }

    public void setPositiveButton(String button, View.OnClickListener onClickListener) {
        this.positiveButton.setText(button);
        this.positiveButton.setOnClickListener(onClickListener);
    }

    /**
     * The promise may be null. In that case cancelling only closes the dialog.
     */
    public static void showDialog(final Activity activity, String title, final Promise promise) {
        final BaseDialog dialog = new BaseDialog(activity);
        dialog.setContent(title);
        dialog.setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so it is already gone when the promise reacts to
                // the cancel.
                dismissDialog(dialog);
                if (promise != null) {
                    promise.onCancel();
                }
            }
        });
        dialog.setPositiveButton("去设置", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissDialog(dialog);
                // Settings open only if ActivityUtils.isActivityValid accepts the activity.
                // Otherwise the click just closes the dialog.
                if (ActivityUtils.isActivityValid(activity)) {
                    ActivityUtils.openAppSettings(activity);
                }
            }
        });
        dialog.show();
    }

    /**
     * A null dialog is ignored instead of throwing.
     */
    private static void dismissDialog(BaseDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
