/*
 * Adds to the shared loan edit model a cash loan's installment counts, a URL and reminder
 * settings, all as plain values set and read by callers.
 */
package com.lanrovan.android.zenlatec.app.model;

public class DAMEditCashLoanModel extends DAMEditLoanPublicModel {
    /**
     * Nothing checks curNum against stageNum, and both stay 0 until set.
     */
    private int stageNum;//分期还总期数
    private int curNum;//已还期数
    private String url;
    private String remindTime;// 提醒时间
    private int remindBeforeDay;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setStageNum(int curStageNum) {
        stageNum = curStageNum;
    }

    public void setCurNum(int curCurNum) {
        curNum = curCurNum;
    }

    public void setRemindBeforeDay(int curRemindBeforeDay) {
        this.remindBeforeDay = curRemindBeforeDay;
    }

    public void setRemindTime(String curRemindTime) {
        remindTime = curRemindTime;
    }

    public int getStageNum() {
        return stageNum;
    }

    public int getCurNum() {
        return curNum;
    }

    public int getRemindBeforeDay() {
        return remindBeforeDay;
    }

    public String getRemindTime() {
        return remindTime;
    }
}
