/*
 * Click handler that opens the choose-bind link from the clicked view's Activity. It tells that
 * screen whether a stock-positions link can be handled, and marks the request as coming from
 * source 1.
 */
package com.lanrovan.sdk.ebanklogin.helper;

import android.app.Activity;
import android.view.View;

import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.vo.TDChooseBindData;
import com.lanrovan.sdk.ebanklogin.config.BAALink;

import java.lang.ref.WeakReference;

public class BAAAddAccountHolder implements View.OnClickListener {
    private WeakReference<Activity> activityRef;

    @Override
    public void onClick(View v) {
        Activity activity = null;
        // A set reference wins even when its Activity has been collected. The view's context is
        // tried only when no reference exists.
        if (activityRef != null) {
            activity = activityRef.get();
        } else if (v != null && v.getContext() instanceof Activity) {
            activity = (Activity) v.getContext();
        }
        // With no Activity available, or a collected one, the click does nothing.
        if (activity != null) {

            TDChooseBindData tdData = new TDChooseBindData();
            if (UrlDistributor.canHandle("lanrovan://StockPositions")) {
                tdData.noStockPositions = false;
            } else {
                tdData.noStockPositions = true;
            }
            tdData.source = 1;
            BAALink.startWithData(activity, "lanrovan://choose_bind", tdData);
        }
    }
}
