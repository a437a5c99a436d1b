/*
 * Shows the name explanation layout inside the white base dialog and adds nothing beyond its
 * content layout id.
 */
package com.lanrovan.sdk.ebanklogin.app.dialog;

import com.sdkebanklogin.R;

/**
 * 解释如何填写姓名的弹框
 * 
 */

public class BAANbkNameExplainDialog extends BAABaseDialogWhite {

    @Override
    protected int getContentLayoutId() {
        return R.layout.baa_dig_explain_name;
    }

    protected BAANbkNameExplainDialog() {
        super(null);
    }
}
