/*
 * Holds a repayment day with a default of 9, and forwards a repayment plan made of an amount and a
 * day to ShbRemoteClient.
 */
package com.lanrovan.android.sdkhuabeiimport.model;

import com.android.volley.Response;
import com.lanrovan.android.sdkhuabeiimport.data.ShbJsonString;
import com.lanrovan.android.sdkhuabeiimport.remote.ShbRemoteClient;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class ShbMannualPopWinModel {

    private int repayDay = 9;

    public int getRepayDay() {
        return repayDay;
    }

    public void setRepayDay(int repayDay) {
        this.repayDay = repayDay;
    }

    /**
     * The repayDay argument is sent as given and the stored field is not read, so the field's
     * value goes out only if the caller passes getRepayDay().
     */
    public void submitRepayPlan(long inputAmount, int repayDay, Response.Listener<ShbJsonString> callback, WacErrorListener wacErrorListener) {
        ShbRemoteClient.getInstance().submitRepayPlan(inputAmount, repayDay, callback, wacErrorListener);
    }

}
