package com.lanrovan.android.billimport.viewmodel;

import com.lanrovan.android.sdkmanuallogin.viewmodel.SmlInitManualShowInfo;

/**
 * A row of the older manual card form: the manual-login module's row info under the names that
 * form's bindings read.
 */
public class InitManualShowInfo extends SmlInitManualShowInfo {

    public InitManualShowInfo(String leftTitle, String rightHint, String rightValue, boolean hasDivide) {
        super(leftTitle, rightHint, rightValue, hasDivide);
    }

    public boolean isRightClickEnable() {
        return isEnabled();
    }

    public boolean hasDivide() {
        return isDivideShown();
    }
}
