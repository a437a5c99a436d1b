/*
 * Base activity that asks for a window without a title bar. requestWindowFeature must run before
 * any content view is set.
 */
package com.lanrovan.sdk.billbase.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class BBBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
