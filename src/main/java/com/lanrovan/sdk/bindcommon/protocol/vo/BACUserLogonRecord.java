package com.lanrovan.sdk.bindcommon.protocol.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BACUserLogonRecord {
    @Index(0)
    @Optional
    public String bankName;

    @Index(1)
    @Optional
    public String name;

    @Index(2)
    @Optional
    public long logonTime;
}
