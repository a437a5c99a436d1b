/*
 * Common base for the import screens that removes the window title bar.
 */
package com.lanrovan.android.sdkhuabeiimport.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;

/**
 * 花呗SDK基础activity
 */
public class ShbBaseActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any content is set, and subclasses call setContentView only after
        // super.onCreate returns, which keeps that order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
