package com.lanrovan.sdk.bindcommon.vo;

/**
 * The message and percentage of a running import.
 */
public class BACImportExecutorResult extends BACNormalExecutorResult {
    private double progress;

    public BACImportExecutorResult(String message) {
        super(message);
    }

    /**
     * Takes the server's percentage; without one, keeps the one of the last result.
     */
    public void updateProgress(BACNormalExecutorResult last, Double percent) {
        if (percent != null) {
            progress = percent;
        } else if (last instanceof BACImportExecutorResult) {
            progress = ((BACImportExecutorResult) last).progress;
        }
    }

    /**
     * Moves the shown progress on by one between two polls, short of 99.
     */
    public void advanceProgress() {
        if (progress < 99) {
            progress = Math.min(99, progress + 1);
        }
    }

    public double getProgress() {
        return progress;
    }
}
