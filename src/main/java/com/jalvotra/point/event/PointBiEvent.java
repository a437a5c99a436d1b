/*
 * Process-wide singleton that turns a numeric key and a text parameter into a DBUserAction row and
 * stores it through PointSDK's database helper. Recording happens only after setStatus has
 * supplied a BiStatus whose isRegister is true, and only for keys that PointRouter reports as
 * registered. Any other call is dropped, with only a debug log when the key is unknown.
 */
package com.jalvotra.point.event;

import com.jalvotra.point.PointRouter;
import com.jalvotra.point.PointSDK;
import com.jalvotra.point.data.DBUserAction;
import com.jalvotra.point.model.BiStatus;
import com.lanrovan.lib.common.assist.Log;

/**
 * 内部数据接口Blue Crystal
 */
public class PointBiEvent {

    private BiStatus status;

    public boolean isRegistered() {
        return (status != null && status.isRegister());
    }

    public void setStatus(BiStatus status) {
        this.status = status;
    }

    private static PointBiEvent instance;

    private PointBiEvent() {}

    public synchronized static PointBiEvent getInstance(){
        if (instance == null) {
            instance = new PointBiEvent();
        }
        return instance;
    }

    /**
     * 对应BlueCrystal中Action
     */
    public void recordEvent(int key,String param) {
        if (isRegistered()) {
            if(!PointRouter.isKeyRegistered(key)){
                Log.d("PointBiEvent","This key is not registered ！ ");
                return ;
            }
            Log.info("PointBiEvent","{key: "+key +",value: "+param+"}");

            DBUserAction action = new DBUserAction();
            action.key = key;
            action.parameter = param;
            // Time is stored in whole seconds, so 12345678 ms becomes 12345.
            action.time = (System.currentTimeMillis()/1000);
            // The uid is read when the event is recorded, so each row keeps the user who was
            // active at that moment.
            action.uid = PointSDK.getHostInfo().getUid();
            PointSDK.getDbHelper().insertAction(action);
        }
    }
}
