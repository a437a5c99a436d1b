package com.lanrovan.sdk.bindcommon.protocol.vo;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BACNbkBankAccess {
    @Index(0)
    @Optional
    public String accessName;

    @Index(1)
    @Optional
    public boolean isAvailable;

    @Index(2)
    @Optional
    public List<BACNbkAccessInputLoginType> accessInputLoginTypes;

    @Index(3)
    @Optional
    public String forgetUrl;

    @Index(4)
    @Optional
    public String openUrl;

    @Index(5)
    @Optional
    public boolean supportCreditCard;
}
