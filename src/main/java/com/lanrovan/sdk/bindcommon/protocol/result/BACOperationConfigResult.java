package com.lanrovan.sdk.bindcommon.protocol.result;

import com.lanrovan.lib.extension.remote.protocol.msgpack.ResponseStatus;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACBannerInfo;
import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BACOperationConfigResult {
    @Index(0)
    @Optional
    public ResponseStatus status;

    @Index(1)
    @Optional
    public long lastUpdateTime;

    @Index(2)
    @Optional
    public List<BACBannerInfo> bannerInfos;
}
