/*
 * Base activity for the module's screens: it drops the window title at creation and keeps one
 * lazily built ErLoadingDialog per activity.
 */
package com.lanrovan.android.sdkemaillogin.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.lanrovan.android.sdkemaillogin.view.ErLoadingDialog;

public class ErBaseActivity extends FragmentActivity {
    private ErLoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which subclasses call after super.onCreate; requesting
        // a feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * The argument, not this, reaches the constructor, and only the first call's argument is used,
     * because later calls return the cached dialog.
     */
    public ErLoadingDialog getLoadingDialog(ErBaseActivity activity) {
        if (loadingDialog == null) {
            loadingDialog = new ErLoadingDialog(activity);
        }
        return loadingDialog;
    }
}
