/*
 * Two-button dialog built from a fixed layout and style, set up through private chained setters.
 * Each static show method fills in its text and listeners, shows the dialog and returns it so the
 * caller can dismiss it later. Button taps are passed to a Promise: the negative button calls
 * onCancel and then dismisses, while the positive button calls onRelogin and leaves the dialog
 * open. The caller closes it after the re-login result arrives. A null promise turns both taps
 * into no-ops, apart from the negative button's dismiss.
 */
package com.lanrovan.android.socialsecurity.gesturepassword;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class GesturePasswordDialog extends Dialog {

    private TextView titleView;
    private TextView contentView;
    private TextView positiveButton;
    private TextView negativeButton;

    public GesturePasswordDialog(Context context) {
        // The four view fields are looked up here, so the setters work only after the constructor
        // has set the content view.
        super(context, R.style.ss_gesture_dialog);
        setContentView(R.layout.ss_gesture_dialog);

        titleView = (TextView) findViewById(R.id.tvTitle);
        contentView = (TextView) findViewById(R.id.tvContent);
        negativeButton = (TextView) findViewById(R.id.negativeButton);
        positiveButton = (TextView) findViewById(R.id.positiveButton);
    }

    private GesturePasswordDialog setContent(String content) {
        contentView.setText(content);
        return this;
    }

    private GesturePasswordDialog setNegativeText(String text) {
        negativeButton.setText(text);
        return this;
    }

    private GesturePasswordDialog setPositiveText(String text) {
        positiveButton.setText(text);
        return this;
    }

    private GesturePasswordDialog setNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
        return this;
    }

    private GesturePasswordDialog setPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
        return this;
    }

    protected static GesturePasswordDialog showOverLimitDialog(Activity context, final Promise promise){
        final GesturePasswordDialog dialog = new GesturePasswordDialog(context);
        dialog.setContent("超过错误次数，请重新登录");
        dialog.setNegativeText("取消");
        dialog.setPositiveText("重新登录");
        // The over-limit dialog cannot be cancelled, so the back key or an outside touch cannot
        // close it without a choice.
        dialog.setCancelable(false);
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(promise != null) {
                    promise.onCancel();
                }
                dialog.dismiss();
            }
        });
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not dismissed here; the open dialog stays on screen while the login bundle runs.
                if(promise != null) {
                    promise.onRelogin();
                }
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * Unlike the over-limit dialog, this one keeps the default cancelable setting, so the back key
     * can close it without calling the promise.
     */
    protected static GesturePasswordDialog showReloginDialog(Activity context, final Promise promise){
        final GesturePasswordDialog dialog = new GesturePasswordDialog(context);
        dialog.setContent("为了你的账户安全，请重新登录");
        dialog.setNegativeText("取消");
        dialog.setPositiveText("重新登录");
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(promise != null) {
                    promise.onCancel();
                }
                dialog.dismiss();
            }
        });
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(promise != null) {
                    promise.onRelogin();
                }
            }
        });
        dialog.show();
        return dialog;
    }



    /**
     * Button callbacks; onCancel runs before the dialog is dismissed.
     */
    protected interface Promise{
        void onRelogin();
        void onCancel();
    }
}
