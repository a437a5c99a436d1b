package com.lanrovan.sdk.bindcommon.protocol.result;

import com.lanrovan.lib.extension.remote.protocol.msgpack.ResponseStatus;
import com.lanrovan.sdk.ebanklogin.protocol.vo.BAALoginVerification;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BACNbkLoginStatusResult {
    @Index(0)
    @Optional
    public ResponseStatus status;

    @Index(1)
    @Optional
    public String taskId;

    @Index(2)
    @Optional
    public Long entryId;

    @Index(3)
    @Optional
    public BAALoginVerification verification;
}
