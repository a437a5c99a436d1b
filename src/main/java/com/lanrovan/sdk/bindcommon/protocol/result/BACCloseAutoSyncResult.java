package com.lanrovan.sdk.bindcommon.protocol.result;

/**
 * Reply to closing an entry's auto sync; the base result's code tells success.
 */
public class BACCloseAutoSyncResult extends BACBaseResult<Object> {
}
