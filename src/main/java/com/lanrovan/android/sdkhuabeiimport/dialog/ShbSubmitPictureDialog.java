/*
 * Shows a picked bill photo with submit and change-photo buttons, then swaps to a loading panel
 * whose label animates trailing dots. Taps and dismissal are forwarded to an optional
 * OnClickListener. A Timer thread posts the dot index to a TextHandler, which changes the label on
 * the thread that created the handler. Dismissal cancels the timer and drops the handler, and
 * show() creates a new handler.
 */
package com.lanrovan.android.sdkhuabeiimport.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdkhuabeilogin.R;

import java.util.Timer;
import java.util.TimerTask;

public class ShbSubmitPictureDialog extends Dialog {
    /**
     * Replaced on each show() and set to null on dismiss; the timer task reads it through a local
     * copy.
     */
    private TextHandler textHandler;

    public interface OnClickListener {
        void onSubmitClick();

        void onChangePtClick();

        void onDismissed();
    }

    /**
     * The view lookups must come after setContentView; before it, findViewById returns null.
     */
    public ShbSubmitPictureDialog(@NonNull Context context) {
        super(context, R.style.CBBaseDialog);

        setCancelable(true);
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.shb_dialog_submitpicture);

        submitTv = (TextView) findViewById(R.id.shb_submit_tv);
        changePtTv = (TextView) findViewById(R.id.shb_changept_tv);
        loadingTv = (TextView) findViewById(R.id.shb_loading_tv);

        textHandler = new TextHandler();

        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onSubmitClick();
                }
            }
        });

        changePtTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onChangePtClick();
                }
            }
        });

        submitLy = (LinearLayout) findViewById(R.id.shb_submit_ly);
        loadingLy = (LinearLayout) findViewById(R.id.shb_loading_ly);

        // Cancels the timer first so no new ticks are scheduled, then nulls the handler so a tick
        // already running has nowhere to post.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (timer != null) {
                    timer.cancel();
                }
                textHandler = null;
                if (clickListener != null) {
                    clickListener.onDismissed();
                }
            }
        });

    }

    private OnClickListener clickListener;

    public void setClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    public TextView submitTv;
    public TextView changePtTv;

    public void showPhoto(Bitmap bmp) {
        ImageView imageView = (ImageView) findViewById(R.id.shb_photo_tv);
        imageView.setImageBitmap(bmp);
    }

    private LinearLayout loadingLy;
    private LinearLayout submitLy;

    public TextView loadingTv;

    private int dotIndex;
    private Timer timer;

    /**
     * A previous timer is cancelled before a new one starts, so repeated calls never run two
     * animations at once. dotIndex is not reset, so the dots resume where they stopped.
     */
    public void showLoading() {
        loadingLy.setVisibility(View.VISIBLE);
        submitLy.setVisibility(View.GONE);

        if (timer != null) {
            timer.cancel();
        }

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The index cycles 0, 1, 2, 3, 0. The first tick fires at once and turns 0 into 1,
                // so the label shows two dots first.
                if (dotIndex < 3) {
                    dotIndex++;
                } else {
                    dotIndex = 0;
                }
                // Read once into a local, because the dismiss listener may null the field between
                // the check and the send.
                TextHandler handler = textHandler;
                if (handler != null) {
                    handler.sendEmptyMessage(dotIndex);
                }
            }
        }, 0, 500);
    }

    public void showSubmit() {
        submitLy.setVisibility(View.VISIBLE);
        loadingLy.setVisibility(View.GONE);
    }


    @Override
    public void show() {
        super.show();
        showSubmit();
        textHandler = new TextHandler();
    }

    /**
     * Built with no Looper argument, so messages run on the thread that created it, which makes
     * setText legal here. Index 3 matches no branch, so the three-dot text stays for one more 500
     * ms tick.
     */
    class TextHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                loadingTv.setText("账单识别中.  ");
            } else if (msg.what == 1) {
                loadingTv.setText("账单识别中.. ");
            } else if (msg.what == 2) {
                loadingTv.setText("账单识别中...");
            }
        }
    }
}
