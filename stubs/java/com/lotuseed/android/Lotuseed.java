package com.lotuseed.android;

import android.util.Log;

/**
 * Stand-in for the Lotuseed analytics SDK (com.lotuseed.android.Lotuseed), which no registry
 * serves. It sends nothing: each event only goes to the log.
 */
public class Lotuseed {

    public static void onEvent(String eventId) {
        Log.i("Lotuseed", "event " + eventId);
    }
}
