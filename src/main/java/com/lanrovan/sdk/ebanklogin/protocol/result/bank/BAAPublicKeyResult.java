package com.lanrovan.sdk.ebanklogin.protocol.result.bank;

import com.lanrovan.lib.extension.remote.protocol.msgpack.ResponseStatus;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class BAAPublicKeyResult extends BAABankBaseResult<BAAPublicKeyResult> {
    @Index(0)
    @Optional
    public ResponseStatus status;

    @Index(1)
    @Optional
    public String publicKeyId;

    @Index(2)
    @Optional
    public String publicKey;
}
