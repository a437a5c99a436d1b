/*
 * Runs a link URL and an extra through UrlDistributor.distribute and acts on the EventResult it
 * returns. distributeForObservable hands back the data only when distribution succeeded and that
 * data is an ObservableResultData; otherwise it returns null. The two starting methods launch the
 * intent carried by an IntentResultData, either plainly or for a result. openUrl and
 * distributeWithEvent pass straight through to distributeAndStart.
 */
package com.lanrovan.lib.link;

import android.app.Activity;
import android.content.Context;

import com.lanrovan.lib.link.result.IntentResultData;
import com.lanrovan.lib.link.result.ObservableResultData;

public class UrlDistributorHelper {
    public static ObservableResultData distributeForObservable(Context context, String linkUrl,
                                                               Object extra) {
        ObservableResultData resultData = null;
        final EventResult result = UrlDistributor.distribute(context, linkUrl, extra);
        if (result.success && result.data != null) {
            if (result.data instanceof ObservableResultData) {
                resultData = (ObservableResultData) result.data;
            }
        }
        return resultData;
    }

    public static int distributeAndStart(Context context, String linkUrl, Object extra) {
        // Return codes, shared with distributeForResult: -1 means distribution failed, 0 means it
        // succeeded but the data was not an IntentResultData, and 1 means an activity was started.
        int flag = -1;
        final EventResult result = UrlDistributor.distribute(context, linkUrl, extra);
        if (!result.success) {
            return flag;
        }
        flag = 0;
        if (result.data instanceof IntentResultData) {
            flag = 1;
            context.startActivity(((IntentResultData) result.data).intent);
        }
        return flag;
    }

    public static int distributeForResult(Activity activity, String linkUrl, Object extra,
                                          int requestCode) {
        int flag = -1;
        final EventResult result = UrlDistributor.distribute(activity, linkUrl, extra);
        if (!result.success) {
            return flag;
        }
        flag = 0;
        if (result.data instanceof IntentResultData) {
            flag = 1;
            // The launched screen's outcome comes back to this activity's onActivityResult with
            // the same requestCode.
            activity.startActivityForResult(((IntentResultData) result.data).intent, requestCode);
        }
        return flag;
    }

    /** Opens the link: the same as distributeAndStart. */
    public static int openUrl(Context context, String linkUrl, Object extra) {
        return distributeAndStart(context, linkUrl, extra);
    }

    /** Distributes the link with an event as its extra, starting the screen it gives. */
    public static int distributeWithEvent(Context context, String linkUrl, Object event) {
        return distributeAndStart(context, linkUrl, event);
    }
}
