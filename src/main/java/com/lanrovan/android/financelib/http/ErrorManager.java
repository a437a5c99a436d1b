package com.lanrovan.android.financelib.http;

import com.lanrovan.lib.wacvolley.toolbox.WacError;

/**
 * The error DataObservables' subscribers get: the WacError itself, which already carries the
 * message to show and, in getVolleyError(), the server's BusinessError.
 */
class ErrorManager {
    static Throwable convertError(WacError error) {
        return error;
    }
}
