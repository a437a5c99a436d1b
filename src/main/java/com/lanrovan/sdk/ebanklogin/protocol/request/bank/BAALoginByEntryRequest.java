package com.lanrovan.sdk.ebanklogin.protocol.request.bank;

import com.lanrovan.sdk.bindcommon.protocol.vo.BACIdentificationInfo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BAALoginByEntryRequest {
    @Index(0)
    @Optional
    public long entryId;

    @Index(1)
    @Optional
    public String password;

    @Index(2)
    @Optional
    public String publicKeyId;

    @Index(3)
    @Optional
    public boolean isSavePwd;

    @Index(4)
    @Optional
    public boolean isCreditCard;

    @Index(5)
    @Optional
    public String select;

    @Index(6)
    @Optional
    public BACIdentificationInfo identification;
}
