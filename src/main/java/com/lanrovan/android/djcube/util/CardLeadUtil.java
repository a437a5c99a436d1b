/*
 * Keeps a single StorageUtils flag recording that the card lead was shown; it reads false until
 * markCardLeadShown runs.
 */
package com.lanrovan.android.djcube.util;

import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StorageUtils;

public class CardLeadUtil {
    private static final String KEY_CARD_LEAD_STATUS = "KEY_CARD_LEAD_STATUS";

    public static boolean isCardLeadShown() {
        return StorageUtils.readBoolean(KEY_CARD_LEAD_STATUS, false);
    }

    public static void markCardLeadShown() {
        StorageUtils.saveBoolean(KEY_CARD_LEAD_STATUS, true);
    }

    /**
     * adapterPosition counts from zero. With 5 cards, position 4 gives 5 == 4 + 1, which is true.
     */
    public static boolean isLastCard(int cardNum, int adapterPosition) {
        return cardNum == adapterPosition + 1;
    }
}
