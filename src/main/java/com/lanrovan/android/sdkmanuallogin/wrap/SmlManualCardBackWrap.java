/*
 * Forwards handleActivity to the SmlCallBackImp last passed to setTarget; with no target set, or a
 * null one, the call does nothing.
 */
package com.lanrovan.android.sdkmanuallogin.wrap;

import android.app.Activity;

import com.lanrovan.android.sdkmanuallogin.listener.SmlCallBackImp;

public class SmlManualCardBackWrap implements SmlCallBackImp {

    private SmlCallBackImp target;

    public void setTarget(SmlCallBackImp target) {
        this.target = target;
    }

    @Override
    public void handleActivity(Activity context) {
        if (target != null) {
            target.handleActivity(context);
        }
    }
}
