/*
 * A non-interactive ListView that animates a highlight cursor, progressIndex, down the rows of a
 * BBAdapter in timed stages. Every stage advances the same cursor and calls moveToPosition, which
 * scrolls the list and moves the adapter's current row. setDefaultData schedules three one-shot
 * early steps. Each appendData call adds up to 20 rows in total and starts a 500 ms progress timer
 * that runs to the adapter's last position. A scroll timer then steps dataList.size() further
 * positions. After finishLoading, a finish timer jumps to the final row and, one tick later, calls
 * ShowFinishListener.
 */
package com.lanrovan.sdk.billbase.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ListView;

import com.lanrovan.sdk.billbase.adapter.BBAdapter;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class BBProgressListView extends ListView {

    public BBProgressListView(Context context) {
        this(context, null);
    }

    public BBProgressListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBProgressListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // While disabled, the list ignores touch scrolling, so only the timers move it.
        setEnabled(false);
        adapter = new BBAdapter(context);
        // The cursor starts at the header count, so the first ++progressIndex lands on the row
        // after it.
        progressIndex = adapter.getHeaderCount();
        setAdapter(adapter);
    }

    public interface ShowFinishListener {
        void onShowFinish();
    }

    Timer progressTimer;
    Timer scrollTimer;
    Timer finishTimer;
    TimerUITask progressTask;
    TimerUITask scrollTask;
    TimerUITask finishTask;

    ArrayList<String> dataList = new ArrayList<String>();

    ShowFinishListener showFinishListener;

    BBAdapter adapter;
    int progressIndex = 0;
    private int visibleItems = 6;  // rows kept above the current item when scrolling
    private boolean finished = false;
    /**
     * Splits the finish stage into two ticks: one scrolls to the bottom, and the next notifies the
     * listener.
     */
    boolean scrolledToBottom = false;

    public void setDefaultData(ArrayList<String> defaultData) {

        // Null or empty input returns before the adapter or timers are touched.
        if (defaultData == null || defaultData.size() <= 0) {
            return;
        }

        adapter.setDefaultData(defaultData);

        initTimer = null;
        initTimer = new Timer();
        // The three steps at 0.5 s, 1 s and 11.5 s each advance the cursor by one. startProgress
        // cancels any that have not yet run once real rows lie ahead of the cursor.
        initTimer.schedule(new TimerUITaskFirst(), 500);
        initTimer.schedule(new TimerUITaskFirst(), 1000);
        initTimer.schedule(new TimerUITaskFirst(), 11500);
    }

    public void appendData(ArrayList<String> addData) {

        if (finished == true) {  //完成就返回
            return;
        }
        if (addData == null || addData.size() <= 0) {
            return;
        }

        if (dataList == null) {
            dataList = new ArrayList<String>();
        }

        if (dataList.size() >= 20) {  //最多20条
            return;
        }
        // Takes only enough items to reach 20; for example, with 18 stored and 5 offered, the loop
        // adds two, then breaks, and only those two reach the adapter.
        ArrayList<String> data = new ArrayList<String>();
        for (String i : addData) {
            data.add(i);
            dataList.add(i);
            if (dataList.size() >= 20) {
                break;
            }
        }
        adapter.addData(data);
        // Restarts the progress stage whenever new rows extend past the cursor; an already-running
        // progress timer is reused.
        startProgress();
    }

    public void finishLoading(boolean isSuc) {
        // Set first so later appendData calls are ignored and startFinishTimer is allowed to
        // proceed.
        finished = true;
        // trimData runs only while the cursor has not passed the adapter's last position; the
        // result row is appended in either case.
        if (progressIndex <= adapter.getLastPosition()) {
            adapter.trimData();
        }
        adapter.appendResult(isSuc);
        startProgress();
    }

    private void startProgress() {
        // With rows still ahead of the cursor the progress stage runs; otherwise control goes
        // straight to the scroll stage.
        if (progressIndex < adapter.getLastPosition()) {
            if (initTimer != null) {
                initTimer.cancel();
                initTimer = null;
            }
            // The null check keeps a single progress timer. Later appends only raise
            // getLastPosition, which each tick rereads.
            if (progressTimer == null) {
                progressTimer = new Timer();
                progressTask = new TimerUITask() {
                    @Override
                    void onTick() {
                        moveToPosition(++progressIndex, 0);
                        // An equality test works because the cursor moves exactly one position per
                        // tick.
                        if (progressIndex == adapter.getLastPosition()) {
                            progressTimer.cancel();
                            progressTask.cancel();
                            progressTimer = null;
                            progressTask = null;
                            startScrollTimer();
                        }
                    }
                };
                // The first tick comes after 500 ms, then one every 500 ms.
                progressTimer.schedule(progressTask, 500, 500);
            }
        } else {

            startScrollTimer();
        }
    }

    private Timer initTimer;
    /**
     * Single-step task for the initial timer. Once the cursor reaches the last position, it
     * cancels that timer so any remaining scheduled steps are dropped.
     */
    private class TimerUITaskFirst extends TimerUITask {

        @Override
        void onTick() {
            moveToPosition(++progressIndex, 0);
            if (progressIndex == adapter.getLastPosition()) {
                if (initTimer != null) {
                    initTimer.cancel();
                }
                initTimer = null;
            }
        }
    }

    final void startScrollTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }

        // At most one scroll timer runs; a second call while it is active only repeats the
        // progress-timer cleanup above.
        if (scrollTimer == null) {
            scrollTimer = new Timer();
            scrollTask = new TimerUITask() {
                @Override
                void onTick() {
                    int size = dataList.size();
                    // Stops after dataList.size() steps past the last position; for example, with
                    // last position 10 and 5 stored items, the stage ends when progressIndex
                    // reaches 15.
                    if ((progressIndex - adapter.getLastPosition()) >= size) {
                        adapter.setCurrentPosition(progressIndex + 1);
                        if (scrollTimer != null) {
                            scrollTimer.cancel();
                        }
                        scrollTask.cancel();
                        scrollTimer = null;
                        scrollTask = null;
                        // If finishLoading has not been called yet, startFinishTimer returns at
                        // once. Because scrollTimer is already null, a later finishLoading can
                        // start a fresh scroll stage, which then reaches the finish stage.
                        startFinishTimer();
                    } else {
                        moveToPosition(++progressIndex, 0);   //then +1
                    }

                }
            };
            scrollTimer.schedule(scrollTask, 500, 500);
        }

    }

    final void startFinishTimer() {
        if (finished == false) {
            return;
        }
        if (scrollTimer != null) {
            scrollTimer.cancel();
            scrollTimer = null;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }


        if (finishTimer == null) {
            finishTimer = new Timer();
            finishTask = new TimerUITask() {
                @Override
                void onTick() {
                    if (scrolledToBottom == true) {
                        scrolledToBottom = false;
                        if (finishTimer != null) {
                            finishTimer.cancel();
                        }
                        finishTask.cancel();
                        finishTimer = null;
                        finishTask = null;
                        if (showFinishListener != null) {
                            showFinishListener.onShowFinish();
                        }
                    } else {
                        // Scrolls to the last adapter row; setCurrentPosition(getCount()) then
                        // places the highlight one past it.
                        moveToPosition(adapter.getCount() - 1, 0);
                        adapter.setCurrentPosition(adapter.getCount());
                        scrolledToBottom = true;
                    }
                }
            };
            finishTimer.schedule(finishTask, 500, 500);
        }


    }

    public int getDataSize() {
        return dataList.size();
    }

    final void moveToPosition(int position, int top) {
        // Keeps the current row as the sixth visible row; for example, position 8 scrolls row 3 to
        // the top. Positions below 5 give a negative top row, so the list does not scroll, but the
        // highlight still moves.
        int top_position = position - visibleItems + 1;
        if (top_position >= 0) {
            smoothScrollToPositionFromTop(top_position, top);
        }
        adapter.setCurrentPosition(position);
    }


    public void setShowFinishListener(ShowFinishListener listener) {
        showFinishListener = listener;
    }

    /**
     * Timer runs run() on its own background thread. Each task's Handler is bound to the Looper of
     * the thread that constructed the task, so onTick runs there, where views may be updated.
     */
    abstract class TimerUITask extends TimerTask {

        private Handler handler = new Handler() {

            public void handleMessage(Message message) {
                onTick();
            }
        };

        public void run() {
            Message message = handler.obtainMessage();
            handler.sendMessage(message);
        }

        abstract void onTick();
    }
}
