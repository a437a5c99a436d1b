package com.lanrovan.android.reduxpigeon;

import android.app.Activity;

/**
 * Handles one pigeon type sent from JS: data is the parsed payload (or the raw string when the
 * pigeon has no data type) and the promise answers JS.
 */
public interface PigeonListening<T> {
    void run(Activity activity, T data, PigeonPromise promise);
}
