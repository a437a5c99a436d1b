package com.lanrovan.android.zenlatec.app.model;

import com.lanrovan.android.zenlatec.app.vo.CardHome;

import java.util.ArrayList;

public class CardInfoRedHeaderModel {
    private ArrayList<CardHome.CardInfoHomeBean> cardList;

    public ArrayList<CardHome.CardInfoHomeBean> getCardList() {
        return cardList;
    }

    public void setCardList(ArrayList<CardHome.CardInfoHomeBean> cardList) {
        this.cardList = cardList;
    }
}
