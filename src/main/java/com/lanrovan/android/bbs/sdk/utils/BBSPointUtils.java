/*
 * Records the start and end of page views under a page name through PointLotuseedEvent and logs
 * each to Logcat. Null or empty names are ignored; pageViewEnd takes the same name given to
 * pageViewBegin.
 */
package com.lanrovan.android.bbs.sdk.utils;

import android.text.TextUtils;
import android.util.Log;

import com.jalvotra.point.event.PointLotuseedEvent;

public class BBSPointUtils {
    private static final String TAG = BBSPointUtils.class.getSimpleName();

    public static void pageViewBegin(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        Log.d(TAG, "onPageViewBegin, key = " + pageName);
        PointLotuseedEvent.getInstance().beginPageView(pageName, null);
    }

    public static void pageViewEnd(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        Log.d(TAG, "onPageViewEnd, key = " + pageName);
        PointLotuseedEvent.getInstance().endPageView(pageName);
    }

}
