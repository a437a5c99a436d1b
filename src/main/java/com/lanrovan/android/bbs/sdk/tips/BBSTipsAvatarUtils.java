/*
 * Picks a display name for a user id from a fixed list of ten.
 */
package com.lanrovan.android.bbs.sdk.tips;

public class BBSTipsAvatarUtils {

    private final static String[] SUGAR_NAMES = new String[]{
            "还我跳跳糖",
            "还我棒棒糖",
            "还我棉花糖",
            "还我麦芽糖",
            "还我QQ糖",
            "还我大白兔奶糖",
            "还我泡泡糖",
            "还我薄荷糖",
            "还我可乐糖",
            "还我巧克力"
    };

    public static String getSugarName(long uid) {
        // The index is uid modulo the array length, so uid 23 gives 23 % 10 = 3, the fourth entry.
        return SUGAR_NAMES[(int) (uid % SUGAR_NAMES.length)];
    }
}
