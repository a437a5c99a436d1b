package com.lanrovan.sdk.bindcommon.protocol.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BACBrokerDetailedEntry {
    @Index(0)
    @Optional
    public String accountId;

    @Index(1)
    @Optional
    public String brokerId;

    @Index(2)
    @Optional
    public String brokerName;

    @Index(3)
    @Optional
    public String accountHolder;
}
