/*
 * Maps the integer lockType in a router request's JSON content to one of four gesture page modes.
 */
package com.lanrovan.android.socialsecurity.gesturepassword;

import com.lanrovan.android.neutron.router.Params;

import java.io.Serializable;

import org.json.JSONObject;

public enum GesturePasswordAction implements Serializable {

    Open(0)
    , Close(1)
    , Verify(2)
    , Pass(3);

    private int code;

    GesturePasswordAction(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static com.lanrovan.android.socialsecurity.gesturepassword.GesturePasswordAction fromParams(Params params) {
        // If the content does not parse or has no lockType, code keeps its default 0 and the
        // result is Open.
        String content = params.getContent();
        int code = 0;
        try {
            JSONObject json = new JSONObject(content);
            code = json.getInt("lockType");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(code == Open.getCode()) {
            return Open;
        } else if (code == Close.getCode()) {
            return Close;
        } else if (code == Verify.getCode()) {
            return Verify;
        } else {
            return Pass;
        }
    }
}
