package com.baoyz.swipemenulistview;

import android.content.Context;

/**
 * Stand-in for SwipeMenuListView's menu item (the library is not served by any registry): a
 * titled button of the given background, text size, colour and width.
 */
public class SwipeMenuItem {

    private final Context context;
    private int background;
    private String title;
    private int titleSize;
    private int titleColor;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(int resId) {
        background = resId;
    }

    public void setTitle(int resId) {
        title = context.getString(resId);
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    int getBackground() {
        return background;
    }

    String getTitle() {
        return title;
    }

    int getTitleSize() {
        return titleSize;
    }

    int getTitleColor() {
        return titleColor;
    }

    int getWidth() {
        return width;
    }
}
