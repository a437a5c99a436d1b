package com.lanrovan.sdk.ebanklogin.protocol.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

/**
 * A captcha challenge of the login: a picture (PICTURE) or an SMS code (MOBILE).
 */
@Message
public class BAALoginVerification {
    @Index(0)
    @Optional
    public String verifyType;

    @Index(1)
    @Optional
    public String verificationByImg;

    @Index(2)
    @Optional
    public String verificationByText;

    @Index(3)
    @Optional
    public Long verificationValidTime;

    @Index(4)
    @Optional
    public boolean canRefresh;

    @Index(5)
    @Optional
    public String hintInfo;
}
