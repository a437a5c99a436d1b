/*
 * Fallback toast that shows short prompts from any calling thread. toast filters the prompt.
 * postToast lazily starts a background HandlerThread and sends it a message carrying the prompt,
 * duration and icon. ToastHandler then calls showToast on that thread. One static Toast is shared
 * and reused, so a new prompt cancels the one on screen.
 */
package com.jalvotra.financessdk.wrap;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.open.UserToast;

public class DefaultUserToastImp implements UserToast {

    private static String logTag = DefaultUserToastImp.class.getSimpleName();
    /**
     * Built on the first show and never reset, so all instances share it.
     */
    private static Toast currentToast;

    private Handler handler;
    private static class ToastHandler extends Handler {

        ToastHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // message code used by postToast
                case 10086: {
                    showToast((String) msg.obj, msg.arg1, msg.arg2);
                    break;

                }
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    }

    private static void showToast(String prompt, final int duration, int iconId) {
        if (!TextUtils.isEmpty(prompt)) {
            final TextView tv;
            if (currentToast == null) {
                View view = LayoutInflater.from(JalvotraFundEnv.getContext()).inflate(R.layout.fin_sdk_toast, null);
                currentToast = new Toast(JalvotraFundEnv.getContext());
                currentToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                // The duration is set only here, so later prompts keep the first prompt's
                // duration.
                currentToast.setDuration(duration);
                currentToast.setView(view);
            } else {
                currentToast.cancel();
            }

            tv = (TextView) currentToast.getView().findViewById(R.id.tvToast);

            if (iconId != 0 && tv != null) {
                // The icon is drawn above the text; an iconId of 0 leaves the current drawables
                // unchanged.
                tv.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
            }

            if (tv != null) {
                tv.setText(prompt);
            }
            currentToast.show();
        }
    }

    private synchronized void initHandler() {
        if (handler == null) {
            // The thread is named after the class and is started before its looper is read.
            HandlerThread mHandlerThread = new HandlerThread(logTag);
            mHandlerThread.start();

            handler = new ToastHandler(mHandlerThread.getLooper());
        }
    }

    private boolean isValidPrompt(String prompt) {
        // Accepts prompts of 1 to 49 characters; e.g. a 50-character prompt is dropped.
        return !TextUtils.isEmpty(prompt) && prompt.length() < 50;
    }

    public void showWithDefaultIcon(String prompt) {
        postToast(prompt, R.drawable.fin_sdk_icon_fault, Toast.LENGTH_SHORT);
    }

    public void postToast(String prompt, int iconId, int duration) {
        if (handler == null) {
            initHandler();
        }
        // Code 10086 is the only code ToastHandler acts on; arg1 carries the duration and arg2 the
        // icon, matching showToast's parameters.
        Message msg = handler.obtainMessage(10086);
        msg.obj = prompt;
        msg.arg1 = duration;
        msg.arg2 = iconId;
        handler.sendMessage(msg);
    }

    @Override
    public void toast(String prompt) {
        if (isValidPrompt(prompt)) {
            showWithDefaultIcon(prompt);
        }
    }

}
