/*
 * Holds a count and a list of CardCash entries; the count is set on its own and is not kept in
 * step with the list's size.
 */
package com.lanrovan.android.zenlatec.app.model;

import com.lanrovan.android.zenlatec.entity.CardCash;

import java.util.ArrayList;

public class DAMBankCardModel {

    private int count = 0;
    private ArrayList<CardCash> cardCashList = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public void setCount(int mCount) {
        count = mCount;
    }

    public ArrayList<CardCash> getCardCashList() {
        return cardCashList;
    }

    public void setCardCashList(ArrayList<CardCash> mCardCashList) {
        // Keeps the caller's list itself, so clearCardCash later empties that same list.
        this.cardCashList = mCardCashList;
    }

    public void clearCardCash(){
        cardCashList.clear();
    }
}
