package com.lanrovan.sdk.bindcommon.protocol.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BACNbkLoginRefreshCaptchaRequest {
    @Index(0)
    @Optional
    public String tId;
}
