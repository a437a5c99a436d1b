/*
 * Stand-in for the card-recognition SDK's LFIDCardResultPresenter (com.welvarex.network), which asks
 * the vendor's recognition server to read a scanned card. That server cannot be had here, so every
 * request fails.
 */
package com.welvarex.network;

import com.welvarex.ocr.idcard.IDCard;
import com.welvarex.result.IDCardViewData;

public class LFIDCardResultPresenter {

    public interface ICardResultCallback {

        void callback(IDCardViewData cardViewData);

        void fail(String errMsg);
    }

    public void getCardViewData(String appId, String appSecret, IDCard idCard, ICardResultCallback callback) {
        callback.fail("ID-card recognition service is not available");
    }
}
