package com.lanrovan.sdk.bindcommon.protocol.request;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BACUserLogonTraceRequest {
    @Index(0)
    @Optional
    public long lastUpdateTime;

    @Index(1)
    @Optional
    public int count;

    @Index(2)
    @Optional
    public boolean forward;
}
