package com.lanrovan.sdk.ebanklogin.protocol.result.bank;

import com.lanrovan.lib.extension.remote.protocol.msgpack.ResponseStatus;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkDetailedEntry;
import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BAAEntryListResult extends BAABankBaseResult<BAAEntryListResult> {
    @Index(0)
    @Optional
    public ResponseStatus status;

    @Index(1)
    @Optional
    public List<BACNbkDetailedEntry> entries;

    @Index(2)
    @Optional
    public Long lastUptTime;
}
