package com.lanrovan.sdk.bindcommon.protocol.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BACNbkLoginRequest {
    @Index(0)
    @Optional
    public long bankId;

    @Index(1)
    @Optional
    public String entryName;

    @Index(2)
    @Optional
    public String password;
}
