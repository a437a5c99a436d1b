/*
 * One row of the manual card form: a fixed left label, a right-side hint, the entered right value,
 * and flags for editing, the divider and a right image. After construction only rightValue can
 * change, and only setRightValue tells data binding to refresh the row.
 */
package com.lanrovan.android.sdkmanuallogin.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.lanrovan.android.sdkmanuallogin.BR;

import java.io.Serializable;

/**
 * 展示在ui上的东西
 */


public class SmlInitManualShowInfo extends BaseObservable implements Serializable {
    //左边固定内容，如发卡银行
    private String leftTitle;
    //右侧hint值，如选择银行
    private String rightHint;
    //右侧实际值，如广发银行
    private String rightValue;
    //是否可编辑
    private boolean enabled = true;
    //分割线是否显示
    private boolean hasDivide = true;
    //右侧原始图片是否显示
    private boolean rightImageVisible = false;

    /**
     * hasDivide is stored as given, while rightImageVisible keeps its default false and enabled
     * keeps true.
     */
    public SmlInitManualShowInfo(String leftTitle, String rightHint, String rightValue, final boolean hasDivide) {
        this.leftTitle = leftTitle;
        this.rightHint = rightHint;
        this.rightValue = rightValue;
        this.hasDivide = hasDivide;
    }

    public SmlInitManualShowInfo(String leftTitle, String rightHint, String rightValue, final boolean hasDivide, final boolean isRightImageVisible) {
        this.leftTitle = leftTitle;
        this.rightHint = rightHint;
        this.rightValue = rightValue;
        this.hasDivide = hasDivide;
        this.rightImageVisible = isRightImageVisible;
    }

    public boolean isDivideShown() {
        return hasDivide;
    }

    @Bindable
    public String getLeftTitle() {
        return leftTitle;
    }

    @Bindable
    public String getRightHint() {
        return rightHint;
    }

    @Bindable
    public String getRightValue() {
        return rightValue;
    }

    /**
     * The class has no setter for enabled, so this always returns true.
     */
    @Bindable
    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRightImageVisible() {
        return rightImageVisible;
    }

    /**
     * Notifies binding listeners after storing the value so a bound layout redraws it; the
     * constructors set values without any notification.
     */
    public void setRightValue(String rightValue) {
        this.rightValue = rightValue;
        notifyPropertyChanged(BR.bindingVariableId);
    }
}
