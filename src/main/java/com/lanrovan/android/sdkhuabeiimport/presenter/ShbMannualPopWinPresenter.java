/*
 * Passes the manual repayment popup's calls through to its model. The repay day is stored and read
 * back through the model. submitRepayPlan hands the amount, day and both callbacks straight to the
 * model, so the caller's own listeners receive the result.
 */
package com.lanrovan.android.sdkhuabeiimport.presenter;

import com.android.volley.Response;
import com.lanrovan.android.sdkhuabeiimport.data.ShbJsonString;
import com.lanrovan.android.sdkhuabeiimport.model.ShbMannualPopWinModel;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class ShbMannualPopWinPresenter {
    private ShbMannualPopWinModel model;

    public ShbMannualPopWinPresenter(ShbMannualPopWinModel model) {
        this.model = model;
    }

    public void setRepayDay(int repayDay) {
        model.setRepayDay(repayDay);
    }

    public void submitRepayPlan(long amount, int repayDay,
                                       Response.Listener<ShbJsonString> listener,
                                       WacErrorListener errorListener) {
        model.submitRepayPlan(amount, repayDay, listener, errorListener);
    }

    public int getRepayDay() {
        return model.getRepayDay();
    }
}
