/*
 * Stand-in for the face-liveness SDK's LivenessActivity (com.welvarex.liveness.ui), a camera check
 * that cannot be had here: it ends at once with result code 2, "camera not available".
 */
package com.welvarex.liveness.ui;

import android.app.Activity;
import android.os.Bundle;

public class LivenessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(2);
        finish();
    }
}
