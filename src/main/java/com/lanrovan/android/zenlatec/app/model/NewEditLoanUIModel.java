/*
 * Holds the default display rows and the current input values for a loan editing form. Each row is
 * an InitShowInfo built once from four fixed strings. The getters return those same instances, so
 * changes made by a caller stay in this model. Entered values live in public mutable fields that
 * callers read and write directly.
 */
package com.lanrovan.android.zenlatec.app.model;

import com.lanrovan.android.zenlatec.app.vo.InitShowInfo;

public class NewEditLoanUIModel {
    private InitShowInfo loanPlatformInfo = new InitShowInfo("借款平台", "", "请输入", "微粒贷");
    private InitShowInfo repayDayInfo = new InitShowInfo("还款日", "", "", "每月17日");
    private InitShowInfo repayPeriodInfo = new InitShowInfo("还款周期", "", "", "每月");
    private InitShowInfo reminderInfo = new InitShowInfo("到期提醒", "短信、信用内提醒", "请选择", "");
    private InitShowInfo phoneInfo = new InitShowInfo("提醒手机", "", "请填写手机号", "");
    private InitShowInfo periodCountInfo = new InitShowInfo("已还期数/总期数", "", "请选择", "");
    private InitShowInfo memoInfo = new InitShowInfo("备注", "", "", "");

    public String platformValue = "";
    public String platformCode = "";
    public String remark = "";
    /**
     * Starts at -1, which is outside any valid list index, until a caller sets a choice.
     */
    public int selectedIndex = -1;

    public InitShowInfo getLoanPlatformInfo() {
        return loanPlatformInfo;
    }

    public InitShowInfo getRepayDayInfo() {
        return repayDayInfo;
    }

    public InitShowInfo getRepayPeriodInfo() {
        return repayPeriodInfo;
    }

    public InitShowInfo getReminderInfo() {
        return reminderInfo;
    }

    public InitShowInfo getPhoneInfo() {
        return phoneInfo;
    }

    public InitShowInfo getPeriodCountInfo() {
        return periodCountInfo;
    }

    public InitShowInfo getMemoInfo() {
        return memoInfo;
    }

    /** The loan editor's stages and reminder time as chosen, e.g. "3" of "12" at "09:00". */
    public String currentStage = "";
    public String totalStage = "";
    public String remindTime = "";
}
