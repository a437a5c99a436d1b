/*
 * Wraps the router callback of one gesture request and turns a result state into the JSON reply it
 * expects.
 */
package com.lanrovan.android.socialsecurity.gesturepassword;

import com.lanrovan.android.neutron.router.INeutronCallBack;

import java.io.Serializable;

public class GesturePasswordNeutronWrapper implements Serializable {

    private INeutronCallBack callback;

    public GesturePasswordNeutronWrapper(INeutronCallBack callBack) {
        this.callback = callBack;
    }

    public void notifyResult(GesturePasswordAction action, GesturePasswordCallBack result) {
        if (callback != null) {
            // The reply holds only resultState; the action argument is not included, and a null
            // callback drops the result.
            callback.onDone(new DoneBuilder()
                    .addParam("resultState", result.getValue())
                    .toJsonString());
        }
    }

}
