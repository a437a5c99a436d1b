package com.lanrovan.sdk.bindcommon.protocol.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BACIdentificationInfo {
    @Index(0)
    @Optional
    public String androidId;

    @Index(1)
    @Optional
    public String imsi;

    @Index(2)
    @Optional
    public String macAddress;

    @Index(3)
    @Optional
    public int networkType;

    @Index(4)
    @Optional
    public String pushId;

    @Index(5)
    @Optional
    public String routeMac;

    @Index(6)
    @Optional
    public String sdcardId;

    @Index(7)
    @Optional
    public String serialnumber;

    @Index(8)
    @Optional
    public String systeminfo;

    @Index(9)
    @Optional
    public String version;
}
