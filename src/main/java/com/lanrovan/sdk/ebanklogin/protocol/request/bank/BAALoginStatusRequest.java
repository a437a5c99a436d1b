package com.lanrovan.sdk.ebanklogin.protocol.request.bank;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BAALoginStatusRequest {
    @Index(0)
    @Optional
    public String tId;
}
