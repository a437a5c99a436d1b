/*
 * Stand-in for the ID-card scanner screen of the card-recognition SDK (com.welvarex.idcard), a
 * camera device that cannot be had here: it ends at once with the SDK's result code 2, "camera not
 * available".
 */
package com.welvarex.idcard;

import android.app.Activity;
import android.os.Bundle;

public class IDCardActivity extends Activity {

    public static final int RESULT_CAMERA_NOT_AVAILABLE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CAMERA_NOT_AVAILABLE);
        finish();
    }
}
