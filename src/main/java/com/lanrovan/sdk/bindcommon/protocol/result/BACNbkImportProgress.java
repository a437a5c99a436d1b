package com.lanrovan.sdk.bindcommon.protocol.result;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BACNbkImportProgress {
    @Index(0)
    @Optional
    public long entryId;

    @Index(1)
    @Optional
    public int status;

    @Index(2)
    @Optional
    public String message;

    @Index(3)
    @Optional
    public double processPercent;
}
