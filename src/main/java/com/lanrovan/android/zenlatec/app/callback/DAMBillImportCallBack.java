/*
 * Turns a bill-import result into EventBus posts, the same pair the bank-parse callback posts on
 * success, but only when the result is a JSON string whose status is 666; an error posts
 * ReImportEvent(0).
 */
package com.lanrovan.android.zenlatec.app.callback;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.zenlatec.event.DAMRefreshCreditCardEvent;
import com.lanrovan.android.zenlatec.event.ReImportEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账单导入回调
 */

public class DAMBillImportCallBack implements INeutronCallBack{

    @Override
    public void onDone(Object o) {
        JSONObject jsonObject = new JSONObject();
        try {
            // o must be a String; if it is not valid JSON the empty object stays, optInt returns 0
            // and no event is posted.
            jsonObject = new JSONObject((String) o);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(jsonObject.optInt("status") == 666){
            EventBus.getDefault().post(new ReImportEvent(-1));
            EventBus.getDefault().post(new DAMRefreshCreditCardEvent());
        }
    }

    @Override
    public void onError(Error error) {
        EventBus.getDefault().post(new ReImportEvent(0));
    }
}
