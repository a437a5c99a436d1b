package com.lanrovan.sdk.ebanklogin.protocol.result;

import com.lanrovan.sdk.bindcommon.protocol.result.BACBaseResult;

/**
 * Whether the user has agreed to the account-linking agreement before; the data is that flag.
 */
public class BAAGetIsAgreeAlaResult extends BACBaseResult<Boolean> {

    public boolean ischecked() {
        return isSuccess() && Boolean.TRUE.equals(getData());
    }
}
