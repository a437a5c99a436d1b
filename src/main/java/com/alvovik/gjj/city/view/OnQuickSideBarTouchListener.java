/*
 * Callbacks for a chosen letter with its position and y coordinate, and for changes in touch
 * state.
 */
package com.alvovik.gjj.city.view;

/**
 * 事件回调接口
 */
public interface OnQuickSideBarTouchListener {
    void onLetterChanged(String letter, int position, float y);

    void onTouchingChanged(boolean isTouched);
}
