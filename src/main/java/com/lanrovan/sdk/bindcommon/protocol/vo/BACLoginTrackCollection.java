package com.lanrovan.sdk.bindcommon.protocol.vo;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BACLoginTrackCollection {
    @Index(0)
    @Optional
    public long lastUpdateTime;

    @Index(1)
    @Optional
    public List<BACUserLogonRecord> loginTracks;
}
