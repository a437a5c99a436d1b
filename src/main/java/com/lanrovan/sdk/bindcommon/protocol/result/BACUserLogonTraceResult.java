package com.lanrovan.sdk.bindcommon.protocol.result;

import com.lanrovan.lib.extension.remote.protocol.msgpack.ResponseStatus;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACUserLogonRecord;
import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BACUserLogonTraceResult {
    @Index(0)
    @Optional
    public ResponseStatus status;

    @Index(1)
    @Optional
    public List<BACUserLogonRecord> records;
}
