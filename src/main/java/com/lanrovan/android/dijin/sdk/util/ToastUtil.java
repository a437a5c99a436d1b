/*
 * Shows a toast built from a custom layout instead of the platform default, with the prompt text
 * and an optional drawable. The view is inflated fresh on each call, and the toast is centered
 * vertically.
 */
package com.lanrovan.android.dijin.sdk.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrovan.android.dijin.sdk.R;

/**
 * 封装的Toast类，主要用于带图标的Toast提示
 */
public class ToastUtil {

    public static void toast(Context context, String prompt, int duration, int iconId) {
        // Nothing is shown for a null context or a null or empty prompt.
        if (!TextUtils.isEmpty(prompt) && context != null) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
            final TextView mTvToast = (TextView) view.findViewById(R.id.tvToast);
            mTvToast.setText(prompt);
            final Toast mToast = new Toast(context);
            mToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            mToast.setDuration(duration);
            mToast.setView(view);
            // An icon id of 0 means no icon; any other id puts the drawable above the text.
            if (iconId != 0) {
                mTvToast.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
            }
            mToast.show();
        }
    }
}
