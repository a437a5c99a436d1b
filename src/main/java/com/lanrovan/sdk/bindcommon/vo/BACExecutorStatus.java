package com.lanrovan.sdk.bindcommon.vo;

/**
 * The stage an actuator is in, and what the server said with it.
 */
public class BACExecutorStatus {
    public final BACNbkStatus status;
    public final BACNormalExecutorResult result;

    public BACExecutorStatus(BACNbkStatus status, BACNormalExecutorResult result) {
        this.status = status;
        this.result = result;
    }

    @Override
    public String toString() {
        return "BACExecutorStatus{status=" + status + ", result=" + result + '}';
    }
}
