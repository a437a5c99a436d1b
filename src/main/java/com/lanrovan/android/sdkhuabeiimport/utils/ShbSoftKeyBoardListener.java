/*
 * Detects the soft keyboard opening and closing by checking the height of the window's visible
 * frame on each global layout pass of the activity's decor view. attachListener builds an instance
 * and hands it the callback. The first pass records a baseline height. After that, a drop or gain
 * of more than 200 pixels is reported as the keyboard being shown or hidden.
 */
package com.lanrovan.android.sdkhuabeiimport.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class ShbSoftKeyBoardListener {
    private View decorView;

    /**
     * Baseline visible height in pixels. A value of 0 means no layout has been measured yet, and
     * the baseline moves only when a change passes the 200-pixel threshold.
     */
    int lastVisibleHeight;

    private OnSoftKeyBoardChangeListener listener;

    //监听内部回调
    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        listener = onSoftKeyBoardChangeListener;
    }

    //外部创建监听
    public static void attachListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        ShbSoftKeyBoardListener softKeyBoardListener = new ShbSoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
    }

    public ShbSoftKeyBoardListener(Activity activity) {

        //获取Activity的根视图
        decorView = activity.getWindow().getDecorView();

        //监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                //获取当前根视图在屏幕上显示的大小
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);

                int visibleHeight = r.height();
                // For example, with a baseline of 1920 and a new height of 1100, the keyboard is
                // reported shown with 820 and 1100 becomes the baseline. A later height of 1920
                // reports it hidden with 820. A change of 150 calls nothing and leaves the
                // baseline as it is.
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visibleHeight;
                } else if (lastVisibleHeight != visibleHeight) {
                    //根视图显示高度变小超过200，可以看作软键盘显示了
                    if (lastVisibleHeight - visibleHeight > 200) {
                        if (listener != null) {
                            listener.onSoftKeyBoardShown(lastVisibleHeight - visibleHeight);
                        }
                        lastVisibleHeight = visibleHeight;
                    //根视图显示高度变大超过200，可以看作软键盘隐藏了
                    } else if (visibleHeight - lastVisibleHeight > 200) {
                        if (listener != null) {
                            listener.onSoftKeyBoardHidden(visibleHeight - lastVisibleHeight);
                        }
                        lastVisibleHeight = visibleHeight;
                    }
                }

            }
        });
    }


    public interface OnSoftKeyBoardChangeListener {
        void onSoftKeyBoardShown(int height);

        void onSoftKeyBoardHidden(int height);
    }
}
