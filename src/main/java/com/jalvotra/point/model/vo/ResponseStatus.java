/*
 * MessagePack message for a server status. @Index fixes the field order as code, then info, and
 * info may be absent. The no-arg constructor defaults the code to 200, and PushActionToRemote
 * treats 200 as success.
 */
package com.jalvotra.point.model.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class ResponseStatus {

    public ResponseStatus(){
        responseCode = 200;
    }

    public ResponseStatus(int responseCode){
        // The one-argument form passes an empty info string, not null.
        this(responseCode, "");
    }

    public ResponseStatus(int responseCode, String responseInfo) {
        this.responseCode = responseCode;
        this.responseInfo = responseInfo;
    }

    @Index(0)
    @NotNullable
    public int responseCode;

    @Index(1)
    @Optional
    public String responseInfo;

    @Override
    public String toString() {
        return "ResponseStatus{" +
                "responseCode=" + responseCode +
                ", responseInfo='" + responseInfo + '\'' +
                '}';
    }
}
