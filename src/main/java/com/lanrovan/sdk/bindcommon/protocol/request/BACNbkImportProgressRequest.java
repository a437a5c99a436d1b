package com.lanrovan.sdk.bindcommon.protocol.request;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BACNbkImportProgressRequest {
    @Index(0)
    @Optional
    public List<Long> entryIds;
}
