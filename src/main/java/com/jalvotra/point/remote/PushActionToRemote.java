/*
 * Singleton that uploads logged user actions in one batch. pushActions reads all stored rows,
 * sorts them newest first, remembers the top rowId, and sends the rows through uploadUserActions.
 * On a 200 status the callback calls deleteActions with that id. pendingRequest blocks new pushes
 * until the callback clears it.
 */
package com.jalvotra.point.remote;

import android.util.Log;

import com.android.volley.Request;
import com.jalvotra.point.PointSDK;
import com.jalvotra.point.data.DBUserAction;
import com.jalvotra.point.event.PointBiEvent;
import com.jalvotra.point.model.UserActionRequest;
import com.jalvotra.point.model.UserActionResponse;
import com.jalvotra.point.model.vo.UserActionLog;
import com.lanrovan.lib.common.utils.StrUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PushActionToRemote {

    private static PushActionToRemote instance;

    /**
     * Non-null while an upload is in flight. The callback clears it first on every outcome, so a
     * failed upload can be retried by the next pushActions.
     */
    private Request pendingRequest;

    private PushActionToRemote(){}

    public synchronized static PushActionToRemote getInstance(){
        if (instance == null) {
            instance = new PushActionToRemote();
        }
        return instance;
    }

    public synchronized void pushActions(){
        if(pendingRequest != null){
            return;
        }
        if(!PointBiEvent.getInstance().isRegistered()){
            return ;
        }
        List<DBUserAction> dbActions = PointSDK.getDbHelper().queryActions();
        if(dbActions == null || dbActions.size()<=0){
            return;
        }
        // After the descending sort, index 0 holds the largest rowId in this batch; ids 3, 7 and 5
        // give lastId 7.
        Collections.sort(dbActions);
        final long lastId = dbActions.get(0).rowId;
        UserActionRequest requestBody = buildRequest(dbActions);
        // send 接口：
        pendingRequest = PointSDK.getRemote().uploadUserActions(requestBody,new ResponseListener<UserActionResponse>() {
            @Override
            public void onResult(boolean pRet, UserActionResponse pResponse, String error) {
                pendingRequest = null;
                // A non-200 status logs the server's info, and a transport failure logs the error.
                // In both cases no rows are deleted, so they stay stored for the next push.
                if(pRet && pResponse!= null && pResponse.status!=null){
                    if(pResponse.status.responseCode == 200){
                        Log.d("PointSDK","Update log succeed!!");
                        // 删除本地冗余数据
                        PointSDK.getDbHelper().deleteActions(lastId);
                    }else{
                        Log.d("PointSDK",StrUtils.nullToEmpty(pResponse.status.responseInfo));
                    }
                }else{
                    Log.d("PointSDK","error: "+StrUtils.nullToEmpty(error));
                }
            }
        });
    }
    /**
     * Copies key into type, parameter into info, plus time and uid, for each row in list order. A
     * null or empty list returns null, though pushActions already rejects that case.
     */
    private UserActionRequest buildRequest(List<DBUserAction> dbActions){
        UserActionRequest requestBody = null;
        if(dbActions != null && dbActions.size()>0){
            requestBody = new UserActionRequest();
            List<UserActionLog> logs = new ArrayList<UserActionLog>();

            for(DBUserAction action : dbActions){
                UserActionLog log = new UserActionLog();
                log.info = action.parameter;
                log.time = action.time;
                log.type = action.key;
                log.uid = action.uid;
                logs.add(log);
            }
            requestBody.logs = logs ;
        }
        return requestBody;
    }

}
