package com.lanrovan.sdk.ebanklogin.protocol.result.bank;

import com.lanrovan.lib.extension.remote.protocol.msgpack.ResponseStatus;
import com.lanrovan.sdk.ebanklogin.protocol.vo.BAALoginVerification;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class BAALoginStatusResult extends BAABankBaseResult<BAALoginStatusResult> {
    /**
     * Msgpack model of the login status response: a required status, then optional task id, entry
     * id, verification data and bank customer phone, in index order.
     */
    @Index(0)
    @NotNullable
    public ResponseStatus status;

    @Index(1)
    @Optional
    public String taskId;

    /**
     * Boxed Long, so it is null when the server omits it.
     */
    @Index(2)
    @Optional
    public Long entryId;

    @Index(3)
    @Optional
    public BAALoginVerification verification;

    @Index(4)
    @Optional
    public String bankCustomerPhone;
}
