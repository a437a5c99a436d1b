/*
 * Holds the manual card form state in uiModel and a lazily created Timer, and passes card lookup,
 * add and modify requests to SmlRemoteClient. Each request's result arrives on the Volley listener
 * or the error listener supplied by the caller.
 */
package com.lanrovan.android.sdkmanuallogin.view;

import com.android.volley.Response;
import com.lanrovan.android.sdkmanuallogin.entity.SmlJsonBoolean;
import com.lanrovan.android.sdkmanuallogin.entity.SmlJsonString;
import com.lanrovan.android.sdkmanuallogin.entity.SmlModifyData;
import com.lanrovan.android.sdkmanuallogin.remote.SmlRemoteClient;
import com.lanrovan.android.sdkmanuallogin.viewmodel.SmlManualCardUIModel;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Timer;

public class SmlManualCardDetailModelImpl {
    private Timer timer;
    public SmlManualCardUIModel uiModel = new SmlManualCardUIModel();

    /**
     * Creates the timer on first use, then returns that same instance until cancelTimer clears the
     * field.
     */
    public Timer getTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        return timer;
    }

    /**
     * A cancelled java.util.Timer cannot schedule tasks again, so the field is set to null and the
     * next getTimer builds a fresh one; when no timer exists yet, one is created only so that
     * cancel has an object to act on.
     */
    public void cancelTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        timer.cancel();
        timer = null;
    }

    /**
     * 新增查到的银行卡
     */
    public void addCard(SmlModifyData modifyData, Response.Listener<SmlJsonBoolean> listener, WacErrorListener errorListener) {
        // This sends to SmlRemoteClient.addCard. submitModifyData below is the path that calls
        // modifyCard.
        SmlRemoteClient.addCard(modifyData, listener, errorListener);
    }

    public void submitModifyData(SmlModifyData modifyData, Response.Listener<SmlJsonBoolean> listener, WacErrorListener errorListener) {
        SmlRemoteClient.modifyCard(modifyData, listener, errorListener);
    }

    //查询银行卡号信息
    public void checkCardNum(String cardNum, Response.Listener<SmlJsonString> listener, WacErrorListener errorListener) {
        SmlRemoteClient.searchBank(cardNum, listener, errorListener);
    }
}
