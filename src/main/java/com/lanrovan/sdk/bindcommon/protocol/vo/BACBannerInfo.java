package com.lanrovan.sdk.bindcommon.protocol.vo;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BACBannerInfo {
    @Index(0)
    @Optional
    public String imageUrl;

    @Index(1)
    @Optional
    public String linkUrl;
}
