/*
 * Stand-in for the Face++ SDK's liveness-detection screen (a camera and face-detection device SDK
 * that can't run here): it closes at once with no result.
 */
package com.megvii.livenesslib;

import android.app.Activity;
import android.os.Bundle;

public class LivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
