/*
 * Base for a login verification challenge: it holds its start time, an optional duration that may
 * be null, a refresh flag and a hint.
 */
package com.lanrovan.sdk.bindcommon.vo;

public abstract class BACLoginVerification {

    private long startTime;
    private Long durationTime;
    private boolean canRefresh;
    private String hint;

    public BACLoginVerification(long startTime, Long durationTime, boolean canRefresh, String hint) {
        this.startTime = startTime;
        this.durationTime = durationTime;
        this.canRefresh = canRefresh;
        this.hint = hint;
    }


}
