/*
 * Stand-in for the Face++ SDK's ID-card scan screen (a camera and recognition device SDK that
 * can't run here): it closes at once with no result.
 */
package com.megvii.idcardlib;

import android.app.Activity;
import android.os.Bundle;

public class IDCardScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
