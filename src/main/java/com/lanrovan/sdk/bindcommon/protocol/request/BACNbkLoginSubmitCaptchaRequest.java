package com.lanrovan.sdk.bindcommon.protocol.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BACNbkLoginSubmitCaptchaRequest {
    @Index(0)
    @Optional
    public String tId;

    @Index(1)
    @Optional
    public String pictureCaptcha;

    @Index(2)
    @Optional
    public String mobileCaptcha;
}
