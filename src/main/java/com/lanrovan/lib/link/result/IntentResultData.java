package com.lanrovan.lib.link.result;

import android.content.Intent;

/**
 * A screen to open: the caller starts the intent.
 */
public class IntentResultData implements ResultData {
    public final Intent intent;

    public IntentResultData(Intent intent) {
        this.intent = intent;
    }
}
