package com.lanrovan.android.sdkloanlogin.mode;

/**
 * 请求码
 */

public class SllRequestCode {
    // 打开编辑确认贷款弹窗
    public static int editLoanRequest = 4;
    // 再次录入弹窗的跳转标识
    public static int importLoanRequest = 5;
}
