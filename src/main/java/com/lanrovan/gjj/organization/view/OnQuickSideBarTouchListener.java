package com.lanrovan.gjj.organization.view;

/**
 * Callbacks from the quick side bar for letter changes and for touch start and end.
 */
public interface OnQuickSideBarTouchListener {

    /**
     * 字母改变
     * @param letter 当前字母
     * @param position   列表展示的位置
     */
    void onLetterChanged(String letter, int position, float y);

    /**
     * 触摸状态改变
     * @param touching  是否正在触摸
     */
    void onTouchingChanged(boolean touching);
}
