/*
 * Event recorder that forwards every record call to a target ActionRecord once one is set, and
 * otherwise sends the event straight to PointSDK. setTarget can swap or clear the target at any
 * time, because each call checks it afresh.
 */
package com.jalvotra.financessdk.wrap;

import com.jalvotra.financessdk.open.ActionRecord;
import com.jalvotra.point.PointSDK;

import java.util.Map;

public class ActionRecordWrap implements ActionRecord {

    private ActionRecord target;

    public void setTarget(ActionRecord target) {
        this.target = target;
    }

    @Override
    public void record(int financesActionId) {
        if (target != null) {
            target.record(financesActionId);
        } else {
            // Without a target, an id-only event goes to PointSDK with an empty info string.
            PointSDK.trackEventByCode(financesActionId, "");
        }
    }

    @Override
    public void record(int financesActionId, String info) {
        if (target != null) {
            target.record(financesActionId, info);
        } else {
            PointSDK.trackEventByCode(financesActionId, info);
        }
    }

    @Override
    public void record(int actionId, Map<String, String> params) {
        if (target != null) {
            target.record(actionId, params);
        } else {
            // PointSDK takes a string key here, so the id is converted; e.g. 50402 becomes
            // "50402".
            PointSDK.trackEventWithParams(String.valueOf(actionId), params);
        }
    }

    @Override
    public void record(String key) {
        if (target != null) {
            target.record(key);
        } else {
            PointSDK.trackEvent(key);
        }
    }

    @Override
    public void record(String key, String param) {
        if (target != null) {
            target.record(key, param);
        } else {
            PointSDK.trackEventWithParam(key, param);
        }
    }

    @Override
    public void record(String key, Map<String, String> map) {
        if (target != null) {
            target.record(key, map);
        } else {
            PointSDK.trackEventWithParams(key, map);
        }
    }
}
