package com.lanrovan.sdk.bindcommon.protocol.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BACNbkBankLoginType {
    @Index(0)
    @Optional
    public int type;

    @Index(1)
    @Optional
    public Boolean isAvailable;
}
