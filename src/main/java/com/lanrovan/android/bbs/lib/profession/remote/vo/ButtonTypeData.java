package com.lanrovan.android.bbs.lib.profession.remote.vo;

/**
 * One entry button of the community tabs: its label and its icon.
 */
public class ButtonTypeData {

    public final String title;
    public final int iconRes;

    public ButtonTypeData(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
