package com.lanrovan.sdk.bindcommon.vo;

/**
 * The message that goes with an executor status.
 */
public class BACNormalExecutorResult {
    private final String message;

    public BACNormalExecutorResult(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{message='" + message + "'}";
    }
}
