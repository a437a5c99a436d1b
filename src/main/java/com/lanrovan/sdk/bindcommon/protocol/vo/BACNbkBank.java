package com.lanrovan.sdk.bindcommon.protocol.vo;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BACNbkBank {
    @Index(0)
    @Optional
    public long bankId;

    @Index(1)
    @Optional
    public String bankName;

    @Index(2)
    @Optional
    public int orderNo;

    @Index(3)
    @Optional
    public boolean isAvailable;

    @Index(4)
    @Optional
    public List<BACNbkBankLoginType> loginTypes;

    @Index(5)
    @Optional
    public List<BACNbkBankAccess> bankAccess;

    @Index(6)
    @Optional
    public boolean hasSmsCaptcha;

    @Index(7)
    @Optional
    public String phone;
}
