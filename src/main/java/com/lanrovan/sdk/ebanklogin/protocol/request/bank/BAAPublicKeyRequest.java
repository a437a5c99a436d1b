package com.lanrovan.sdk.ebanklogin.protocol.request.bank;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BAAPublicKeyRequest {
    @Index(0)
    @Optional
    public String type;
}
