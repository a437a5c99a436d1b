package com.lanrovan.sdk.ebanklogin.protocol.result.bank;

import com.lanrovan.lib.extension.remote.protocol.msgpack.ResponseStatus;
import com.lanrovan.sdk.bindcommon.protocol.result.BACNbkImportProgress;
import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BAAImportProgressResult extends BAABankBaseResult<BAAImportProgressResult> {
    @Index(0)
    @Optional
    public ResponseStatus status;

    @Index(1)
    @Optional
    public List<BACNbkImportProgress> progresses;
}
