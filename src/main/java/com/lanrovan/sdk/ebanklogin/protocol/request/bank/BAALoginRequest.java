package com.lanrovan.sdk.ebanklogin.protocol.request.bank;

import com.lanrovan.sdk.bindcommon.protocol.vo.BACIdentificationInfo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BAALoginRequest {
    @Index(0)
    @Optional
    public long bankId;

    @Index(1)
    @Optional
    public String entryName;

    @Index(2)
    @Optional
    public String password;

    @Index(3)
    @Optional
    public String publicKeyId;

    @Index(4)
    @Optional
    public int accType;

    @Index(5)
    @Optional
    public String accessName;

    @Index(6)
    @Optional
    public boolean isSavePwd;

    @Index(7)
    @Optional
    public boolean isCreditCard;

    @Index(8)
    @Optional
    public String select;

    @Index(9)
    @Optional
    public long simpleAccountId;

    @Index(10)
    @Optional
    public String loanProductCode;

    @Index(11)
    @Optional
    public BACIdentificationInfo identification;
}
