package com.lanrovan.sdk.ebanklogin.protocol.result.bank;

import org.msgpack.annotation.Message;

/**
 * Base of the MessagePack replies of the bank endpoints; T is the reply type itself.
 */
@Message
public abstract class BAABankBaseResult<T extends BAABankBaseResult> {
}
