package com.lanrovan.android.sdkcreditocr.entity;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import java.io.Serializable;

/**
 * The card number that /cd/bank/ocr read from the picture. Serializable so that it travels to
 * the result screen as an extra.
 */
@Keep
public class ScoBankCardRecogResult implements CCMObjectConvertable<ScoBankCardRecogResult>, Serializable {
    private String cardNo;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    @Override
    public ScoBankCardRecogResult fromJson(String json) {
        return new Gson().fromJson(json, ScoBankCardRecogResult.class);
    }
}
