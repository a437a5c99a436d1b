package com.lanrovan.sdk.bindcommon.protocol.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BACNbkBriefAccount {
    @Index(0)
    @Optional
    public String acountHolder;

    @Index(1)
    @Optional
    public String cardNos;
}
