package com.lanrovan.android.zenlatec.app.vo;

import android.databinding.BaseObservable;

/**
 * One row of the loan editors: a title with an optional subtitle on the left, a value or its hint
 * on the right, and whether the right side takes clicks. The row bindings observe it.
 */
public class InitShowInfo extends BaseObservable {
    private String leftTitle;
    private String leftSubTitle;
    private String rightHint;
    private String rightValue;
    private boolean rightClickEnable = true;

    public InitShowInfo(String leftTitle, String leftSubTitle, String rightHint, String rightValue) {
        this.leftTitle = leftTitle;
        this.leftSubTitle = leftSubTitle;
        this.rightHint = rightHint;
        this.rightValue = rightValue;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public String getLeftSubTitle() {
        return leftSubTitle;
    }

    public String getRightHint() {
        return rightHint;
    }

    public String getRightValue() {
        return rightValue;
    }

    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
        // 23 is the right value's field id in the row bindings.
        notifyPropertyChanged(23);
    }

    public boolean isRightClickEnable() {
        return rightClickEnable;
    }

    public void setRightCLickEnable(boolean rightClickEnable) {
        this.rightClickEnable = rightClickEnable;
        // 21 is the click state's field id in the row bindings.
        notifyPropertyChanged(21);
    }
}
