/*
 * Parses a response body that consists of a bare integer into a credit card count, which defaults
 * to 0 when the no-argument constructor is used.
 */
package com.lanrovan.android.billimport.entity;

import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

/**
 * 信用卡数量的解析bean
 */

public class CardCountEntity implements CCMObjectConvertable<CardCountEntity> {

    public int cardCount = 0;

    public CardCountEntity() {
    }

    public CardCountEntity(String cardCount) {
        // Integer.parseInt throws NumberFormatException on text that is not an integer; "3" gives
        // 3.
        this.cardCount = Integer.parseInt(cardCount);
    }

    public int getCardCount() {
        return cardCount;
    }

    @Override
    public CardCountEntity fromJson(String jsonObject) {
        return new CardCountEntity(jsonObject);
    }
}
