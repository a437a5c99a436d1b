package com.lanrovan.android.zenlatec.utils;

/**
 * Description:卡片的一些逻辑关系
 */
public class DAMCardStatusUtil {
    public enum REPAY_TYPE {
        UNKNOW, SET_UNPAID, SET_PAID
    }

    /**
     * Title of the error dialog when marking a card or loan fails: it names the mark requested.
     */
    public static String markFailedTitle(REPAY_TYPE repayType) {
        return repayType == REPAY_TYPE.SET_PAID ? "无法标记为已还" : "无法标记为未还";
    }

    /**
     * No-repay-needed statuses (6 or 8) take priority. Otherwise the card is paid only when it is neither
     * overdue nor imported by a third party. Everything else is UNKNOW.
     */
    public static REPAY_TYPE getRepayType(int importType, int repayStatus) {
        REPAY_TYPE type = REPAY_TYPE.UNKNOW;
        if (isNoRepayNeeded(repayStatus)) {
            type = REPAY_TYPE.SET_UNPAID;
        } else if (!isOverdue(repayStatus)
                && !isThirdPartyImport(importType)) {
            type = REPAY_TYPE.SET_PAID;
        }
        return type;
    }

    /**
     * 是不是第三方导入
     */
    public static boolean isThirdPartyImport(int importType) {
        return importType == 3;
    }

    /**
     * 逾期
     */
    public static boolean isOverdue(int repayStatus) {
        return repayStatus == 7;
    }

    public static boolean isNoRepayNeeded(int repayStatus) {
        return repayStatus == 6 || repayStatus == 8;
    }

    /**
     * 来自第四种导入方式
     */
    public static boolean isImportTypeFour(int importType) {
        return importType == 4;
    }

}
