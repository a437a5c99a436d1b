/*
 * Null-safe accessors over BACNbkAccessInputLoginType: each returns 0, "" or false when the info
 * object is null, and "" in place of missing fields, so callers can use the results directly.
 */
package com.lanrovan.sdk.ebanklogin.utils;

import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkAccessInputLoginType;

public class BAAAccessInputTypeInfoHelper {

    private BAAAccessInputTypeInfoHelper() {
    }

    public static int getType(BACNbkAccessInputLoginType info) {
        return info == null ? 0 : info.type;
    }

    public static String getParseRule(
            BACNbkAccessInputLoginType info) {
        return info == null || info.parseRule == null ? "" : info.parseRule;
    }

    public static String getAccTitle(BACNbkAccessInputLoginType info) {
        return info == null || info.accTitle == null ? "" : info.accTitle;
    }

    /**
     * Prefers accHint1, then accHint, then ""; for example, with accHint1 empty and accHint "card
     * no.", it returns "card no.".
     */
    public static String getAccHint(BACNbkAccessInputLoginType info) {
        return info == null ? ""
                : !StrUtils.isEmpty(info.accHint1) ? info.accHint1
                        : !StrUtils.isEmpty(info.accHint) ? info.accHint : "";
    }

    public static String getAccHint2(BACNbkAccessInputLoginType info) {
        return info == null ? "" : !StrUtils.isEmpty(info.accHint2) ? info.accHint2 : "";
    }

    /**
     * Same order: pwdHint1 if not empty, else pwdHint, with null turned into "".
     */
    public static String getPwdHint(BACNbkAccessInputLoginType info) {
        return info == null ? ""
                : !StrUtils.isEmpty(info.pwdHint1) ? info.pwdHint1
                        : StrUtils.nullToEmpty(info.pwdHint);
    }

    public static String getPwdHint2(BACNbkAccessInputLoginType info) {
        return info == null ? "" : StrUtils.nullToEmpty(info.pwdHint2);
    }

    public static String getPwdRegex(BACNbkAccessInputLoginType info) {
        return info == null ? "" : StrUtils.nullToEmpty(info.pwdRegex);
    }

    public static String getAccRegex(BACNbkAccessInputLoginType info) {
        return info == null ? "" : StrUtils.nullToEmpty(info.accRegex);
    }

    /**
     * True only for a non-null info whose parseRule equals "account".
     */
    public static boolean isAccountParseRule(BACNbkAccessInputLoginType info) {
        return info != null && StrUtils.equals("account", info.parseRule);
    }

    public static boolean hasPwdTitle(BACNbkAccessInputLoginType info) {
        return info != null && !StrUtils.isEmpty(info.pwdTitle);
    }

    /**
     * Compares pwdHint with the literal "查询密码" exactly.
     */
    public static boolean isQueryPwdHint(BACNbkAccessInputLoginType info) {
        return info != null && StrUtils.equals("查询密码", info.pwdHint);
    }
}
