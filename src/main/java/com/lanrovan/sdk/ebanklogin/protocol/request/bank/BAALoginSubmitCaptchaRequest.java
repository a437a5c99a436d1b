package com.lanrovan.sdk.ebanklogin.protocol.request.bank;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BAALoginSubmitCaptchaRequest {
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
