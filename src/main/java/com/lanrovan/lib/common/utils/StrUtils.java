/*
 * Validates strings as numbers, e-mail addresses, mainland phone numbers, 15- or 18-character ID
 * numbers and bank card numbers, and masks them with '*' for display. desensitize runs the
 * validators in a fixed order and applies the mask of the first one that matches, with a name mask
 * as the fallback. The ID check relies on isNumeric, and every validator returns false for null
 * input instead of throwing.
 */
package com.lanrovan.lib.common.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 判断各种字符串相关的工具类
 */
public class StrUtils {

    private StrUtils() {
    }

    /**
     * 是否数字
     */
    @SuppressWarnings("unused")
    public static boolean isNumeric(String str) {
        boolean result = false;
        // Matches any run of digits, dots and minus signs in any order. "12.5" and "-3" pass, and
        // so do "1-2.3" and "..."; empty input returns false before the regex runs.
        if(isEmpty(str)) return result;
        Pattern pattern = Pattern.compile("[0-9.-]*");
        result = pattern.matcher(str).matches();
        return result;
    }

    /**
     * 是否邮箱
     */
    public static boolean isEmail(String email) {
        boolean result = false;

        if(isEmpty(email)) return result;

        Pattern p = Pattern.compile("^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+(\\.([a-zA-Z0-9_-])+)+$");
        Matcher m = p.matcher(email);
        result = m.matches();

        return result;
    }

    /**
     * 是否手机号码
     */
    public static boolean isPhone(String phone) {
        boolean result = false;
        if(isEmpty(phone)) return result;
        // Exactly eleven digits: a three-digit prefix from 130-139, 150-159 except 154, 170, 176,
        // 178 or 180-189, followed by eight more digits. "13812345678" matches and "15412345678"
        // does not.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(17[068])|(18[0-9]))\\d{8}$");
        Matcher m = p.matcher(phone);
        result = m.matches();
        return result;
    }

    /**
     * 全部脱敏算法
     *
     * @param name 需要脱敏的字符串
     * @return String
     */
    public static String desensitize(String name) {
        // The order of the checks decides the mask when a string fits more than one. An 11-digit
        // phone number is masked as a phone, and a 15-digit number that passes the ID date check
        // is masked as an ID even if it also passes Luhn. Null and empty input come back
        // unchanged.
        if (!isEmpty(name)) {
            // 邮箱
            if (isEmail(name)) {
                name = maskEmail(name);
            }
            // 电话号码
            else if (isPhone(name)) {
                name = maskPhone(name);
            }
            // 身份证
            else if (isIdCard(name)) {
                name = maskIdCard(name);
            } else if (isBankCard(name)) {
                name = maskBankCard(name);
            } else {
                name = maskName(name);
            }
        }
        return name;
    }

    /**
     * 邮箱脱敏
     */
    private static String maskEmail(String email) {
        int index = email.indexOf('@');
        // Only the part before '@' is masked; a string with no '@' (index -1) or one that starts
        // with '@' (index 0) is returned as it is.
        if (index > 0) {
            String suffix = "";
            if (index > email.length()) {
                suffix = "";
            } else {
                suffix = email.substring(index, email.length());
            }

            String realName = email.substring(0, index);
            char[] temp;
            if (realName.length() <= 4) {
                temp = realName.toCharArray();
                for (int i = 0; i < temp.length; i++) {
                    temp[i] = '*';
                }
            } else {
                temp = realName.toCharArray();
                for (int i = 2; i < temp.length - 2; i++) {
                    temp[i] = '*';
                }
            }
            email = new String(temp) + suffix;
        }
        return email;
    }

    /**
     * 手机号码脱敏
     */
    private static String maskPhone(String number) {
        // Keeps the first three and the last four characters, so "13812345678" becomes
        // "138****5678"; a string of seven characters or fewer comes back unchanged.
        char[] temp = number.toCharArray();
        // 前3位后4位不脱敏
        for (int i = 3; i < temp.length - 4; i++) {
            temp[i] = '*';
        }
        return new String(temp);
    }

    /**
     * 身份证号脱敏
     */
    private static String maskIdCard(String idcard) {
        // An 18-character value becomes its first character, sixteen '*' and its last character;
        // strings of one or two characters are unchanged.
        char[] temp = idcard.toCharArray();
        // 保留第一位和最后一位
        for (int i = 1; i < temp.length - 1; i++) {
            temp[i] = '*';
        }
        return new String(temp);
    }


    /**
     * 银行账号脱敏
     */
    private static String maskBankCard(String cardNumber) {
        // A 16-digit number becomes twelve '*' followed by its last four digits.
        char[] temp = cardNumber.toCharArray();
        // 保留最后四位
        for (int i = 0; i < temp.length - 4; i++) {
            temp[i] = '*';
        }
        return new String(temp);
    }


    /**
     * 姓名脱敏
     */
    private static String maskName(String name) {
        char[] temp;
        // A short name keeps only its first character ("Bob" becomes "B**"); a longer one keeps
        // two characters at each end ("Alice" becomes "Al*ce").
        if (name.length() <= 4) {
            temp = name.toCharArray();
            for (int i = 1; i < temp.length; i++) {
                temp[i] = '*';
            }
        } else {
            temp = name.toCharArray();
            for (int i = 2; i < temp.length - 2; i++) {
                temp[i] = '*';
            }
        }
        return new String(temp);

    }

    /**
     * 检查是否大陆的银行卡</br> 银行卡号长度不小于15</br> 银行卡号第1位为：1-9</br>
     * 银行卡号Luhn算法校验通过</br>
     *
     * @param cardNumber 银行卡号
     * @return true：是大陆银行卡; false：不是大陆银行卡
     */
    public static boolean isBankCard(String cardNumber) {
        // 银行卡号不为空
        if (cardNumber == null) {
            return false;
        }
        int len = cardNumber.length();
        // 银行卡号长度
        if (len < 15) {
            return false;
        }
        char firstNum = cardNumber.charAt(0);
        // 银行卡号第一位不是1-9
        if (firstNum <= '0' || firstNum > '9') {
            return false;
        }
        // Luhn算法
        int[] sum = {0, 0};
        // Walks from the rightmost digit. index is 1 for the 1st, 3rd and later odd digits from
        // the right and 0 for the even ones, and the doubling assignment runs only when index is 0
        // because && short-circuits. For "4111111111111111" the eight undoubled 1s sum to 8 and
        // the doubled digits sum to 8 + 7*2 = 22, giving 30, which is divisible by 10.
        for (int i = len - 1; i >= 0; i--) {
            firstNum = cardNumber.charAt(i);
            // 非数字字符
            if (firstNum < '0' || firstNum > '9') {
                // Any non-digit, spaces included, fails the whole check, so grouped input must go
                // through removeSpaces first.
                return false;
            }
            int bit = firstNum - '0';
            int index = (len - i) & 1;
            // 偶数位加倍；奇数位不变
            // 加倍后大于9（等价于偶数位大于4）需要减9
            if (index == 0 && (bit <<= 1) > 9) {
                bit -= 9;
            }
            sum[index] += bit;
        }

        // 双数位求和与奇数位求和，相加能被10整除
        return ((sum[0] + sum[1]) % 10 == 0);
    }


    /**
     * 检查银行卡号前缀</br> 银行卡号长度不小于15</br> 银行卡号第1位为：1-9</br>
     *
     * @param cardNumber 银行卡号
     * @return true：是银行卡; false：不是大陆银行卡
     */
    @SuppressWarnings("unused")
    public static boolean isBankCardPrefix(String cardNumber) {
        // 银行卡号不为空
        if (cardNumber == null) {
            return false;
        }
        int len = cardNumber.length();
        // 银行卡号长度
        if (len < 15) {
            return false;
        }
        char firstNum = cardNumber.charAt(0);
        // 银行卡号第一位不是1-9
        if (firstNum <= '0' || firstNum > '9') {
            return false;
        }
        // Applies the same length and first-digit rules as isBankCard but does no digit or Luhn
        // check, so "1abcdefghijklmn" passes.
        return true;
    }

    /**
     * 校验码对照表，按加权和模11取值
     *
     * @see #isIdCard(String)
     */
    private static final String[] CHECK_CODES = {
            "1", "0", "x", "9", "8", "7", "6", "5", "4", "3", "2",
    };
    /**
     * 每位加权因子
     *
     * @see #isIdCard(String)
     */
    private static final String[] ID_WEIGHTS = {"7", "9", "10", "5", "8", "4", "2", "1", "6", "3", "7", "9", "10",
            "5", "8", "4", "2"};

    /**
     * 只验证了长度，年月日（含闰年），最后一位，各地区编码不精确检查
     *
     * @param idcard 15或18位身份证
     * @return true:身份证号正确 false:身份证号不正确
     */
    public static boolean isIdCard(String idcard) {
        if (idcard == null) {
            return false;
        }
        try {
            String tempStrIdCard; // 十八位身份证
            // A 15-character number gets "19" inserted after its six-character prefix, so both
            // forms share one 17-character layout with the year at positions 6-9. An 18-character
            // number drops its check character, which is recomputed below.
            if (idcard.length() == 15) {
                // 将15位身份证转成18位
                tempStrIdCard = idcard.substring(0, 6) + "19" + idcard.substring(6, 15);
            } else if (idcard.length() == 18) {
                tempStrIdCard = idcard.substring(0, 17);
            } else {
                return false;
            }

            // 数字验证
            if (!isNumeric(tempStrIdCard)) {
                return false;
            }
            String strYear = tempStrIdCard.substring(6, 10); // 年份
            String strMonth = tempStrIdCard.substring(10, 12); // 月份
            String strDay = tempStrIdCard.substring(12, 14); // 日
            if (!(isNumeric(strYear) && isNumeric(strMonth) && isNumeric(strDay))) {
                return false;
            }

            // 日期验证
            int intYear = Integer.parseInt(strYear);
            int intMonth = Integer.parseInt(strMonth);
            int intDay = Integer.parseInt(strDay);

            // 判断日期是否合法
            if (intMonth == 0 || intMonth > 12 || intDay == 0 || intDay > 31) {
                return false;
            }
            // 判断月， 日是否合法
            if (intMonth == 4 || intMonth == 6 || intMonth == 9 || intMonth == 11) {
                if (intDay > 30) {
                    return false;
                }
            }
            // 检查2月 平年：28天
            if (intMonth == 2) {
                if (intDay > 29) {
                    return false;
                }
                // 闰年：29天
                if (intYear % 100 == 0 && intYear % 400 != 0 || intYear % 4 != 0) {
                    // Reached only for common years, meaning years not divisible by 4 or century
                    // years not divisible by 400. So February 29 is rejected for 1900 and accepted
                    // for 2000.
                    if (intDay > 28) {
                        return false;
                    }
                }
            }
            // 核对最后一位
            if (idcard.length() == 18) {
                // S = Ai*Wi的总和
                int S = 0;

                // Multiplies each of the 17 leading digits by the weight at the same position. S %
                // 11 always falls between 0 and 10, so it indexes CHECK_CODES within bounds.
                for (int i = 0; i < 17; i++) {
                    int Ai = tempStrIdCard.charAt(i) - '0';
                    int Wi = Integer.parseInt(ID_WEIGHTS[i]);
                    S += Ai * Wi;
                }

                // Y = mod(S, 11)
                int Y = S % 11;

                String strVerifyCode = CHECK_CODES[Y];
                // The recomputed check character is appended and compared ignoring case, so a
                // trailing 'X' matches the table's lower-case entry.
                tempStrIdCard = tempStrIdCard + strVerifyCode;

                // ignoreCase
                return idcard.equalsIgnoreCase(tempStrIdCard);

            } else {
                // A 15-character number carries no check character, so passing the date checks is
                // enough.
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 去掉充值卡的空格
     */
    public static String removeSpaces(final String cardNo) {
        // Null and empty input both give an empty string. Only the ' ' character is removed, not
        // tabs or other whitespace: "6222 0212 3456" becomes "622202123456".
        if (isEmpty(cardNo)) {
            return "";
        }
        StringBuilder buffer = new StringBuilder();
        for (char c : cardNo.toCharArray()) {
            if (c != ' ') {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !TextUtils.isEmpty(str);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static String trim(String str) {
        // Null stays null here, unlike nullToEmpty.
        return str == null ? null : str.trim();
    }
}
