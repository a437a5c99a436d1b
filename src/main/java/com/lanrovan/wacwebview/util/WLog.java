package com.lanrovan.wacwebview.util;

import com.lanrovan.lib.common.assist.Log;

public class WLog {

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
