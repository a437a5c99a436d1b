/*
 * A TextView that cycles its text through one, two and three dots while it is visible. Making it
 * visible creates a Timer, registers it with the activity when that is a DAMBaseActivity, and
 * schedules a task that repeats every 500 ms. The task posts to a Handler so that setText runs on
 * the thread that created the task. Hiding the view cancels the timer, and the TimerScroll
 * subclass also cancels and clears the current task so that the next show starts a new one.
 */
package com.lanrovan.android.zenlatec.app.base.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.base.DAMBaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class DotLoadTextView extends TextView {

    private Activity activity;

    public DotLoadTextView(Context context) {
        this(context, null);
    }

    public DotLoadTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotLoadTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Call this before the view first becomes visible, because the timer is only registered at the
     * moment it is created.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private TimerScroll timer;

    /**
     * Only a DAMBaseActivity receives the timer; with any other activity, or none, the timer is
     * not registered.
     */
    private void registerWithActivity() {
        if (activity != null && activity instanceof DAMBaseActivity) {
            ((DAMBaseActivity) activity).addTimer(timer);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            if (timer == null) {
                timer = new TimerScroll();
                registerWithActivity();
            }
            // A task that is already running is left alone, so repeated VISIBLE calls neither
            // stack a second task nor reset the dots.
            if (timeTask == null) {
                setText(R.string.one_dot);
                timeTask = new TimeTaskRepeat();
                // The first tick comes after 500 ms, then one follows every 500 ms.
                timer.schedule(timeTask, 500, 500);
            }
        } else {
            // Cancelling also clears timeTask through TimerScroll.cancel. That lets the next
            // VISIBLE call schedule a fresh task on a new Timer, since a cancelled Timer cannot be
            // reused.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
        super.setVisibility(visibility);
    }

    private TimeTaskRepeat timeTask;

    public class TimerScroll extends Timer {

        @Override
        public void cancel() {
            if (timeTask != null) {
                timeTask.cancel();
                timeTask = null;
            }
            super.cancel();
        }
    }

    public class TimeTaskRepeat extends TimerTask {
        /**
         * Starts at 1 to match the one-dot text set just before the task is scheduled.
         */
        private int dotCount = 1;

        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Trace: 1 becomes 2 and shows two dots; 2 becomes 3, and 3 % 3 is 0, so it shows
                // three dots and resets to 0; 0 becomes 1 and shows one dot.
                dotCount++;
                switch (dotCount % 3) {
                    case 1:
                        setText(R.string.one_dot);
                        break;
                    case 2:
                        setText(R.string.two_dot);
                        break;
                    default:
                        setText(R.string.three_dot);
                        dotCount = 0;
                        break;
                }
            }
        };

        protected TimeTaskRepeat() {
        }

        @Override
        public void run() {
            // run executes on the Timer's background thread, so it only sends a message and leaves
            // the text change to the handler.
            Message msg = handler.obtainMessage();
            handler.sendMessage(msg);
        }

    }
}
