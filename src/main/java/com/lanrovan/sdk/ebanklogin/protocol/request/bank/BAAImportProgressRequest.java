package com.lanrovan.sdk.ebanklogin.protocol.request.bank;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BAAImportProgressRequest {
    @Index(0)
    @Optional
    public List<Long> entryIds;
}
