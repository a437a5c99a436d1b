package com.lanrovan.sdk.ebanklogin.protocol.result;

import com.lanrovan.sdk.bindcommon.protocol.result.BACBaseResult;

/**
 * Reply to removing a broker account; the base result's code tells success.
 */
public class BAARemoveBrokerAccountResult extends BACBaseResult<Object> {
}
