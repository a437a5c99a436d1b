package com.lanrovan.sdk.bindcommon.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BACNbkBriefEntryInfo {
    @Index(0)
    @Optional
    public Long entryId;

    @Index(1)
    @Optional
    public String accountName;

    @Index(2)
    @Optional
    public long bankId;

    @Index(3)
    @Optional
    public String bankName;
}
