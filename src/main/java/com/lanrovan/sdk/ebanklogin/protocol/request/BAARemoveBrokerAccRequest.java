package com.lanrovan.sdk.ebanklogin.protocol.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BAARemoveBrokerAccRequest {
    @Index(0)
    @Optional
    public String accountId;
}
