/*
 * Per-account pause and resume timestamps read by ProgressManager.computeProgress.
 */
package com.lanrovan.sdk.billbase.progress;

/**
 * 解析时模拟进度用的计时
 */
public class BLProgressAllTime {
    public long totalTime;
    public long resumeTime;
    public long pauseStart;
}
