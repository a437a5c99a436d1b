/*
 * Sends a scanned bank card's raw result to a remote parsing endpoint and turns the JSON reply
 * into view data for the caller. The constructor hands the endpoint URL to
 * LFHttpRequestUtils.initClient, and getCardViewData then posts the card result with an anonymous
 * LFNetworkCallback. A non-empty reply is parsed by fastjson into LFBankCardResult, mapped by
 * getBankCardViewData and passed to ICardResultCallback.callback, while empty replies and network
 * failures go to fail with a message.
 */
package com.welvarex.network;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.welvarex.ocr.bankcard.BankCard;
import com.welvarex.result.LFBankCardResult;
import com.welvarex.result.LFBankCardViewData;
import com.welvarex.utils.LFLog;

public class LFBankCardResultPresenter {
    private static final String BASE_URL = "https://cloudapi.welvarex.cn/ocr/parse_bankcard_ocr_result";
    private static final String TAG = "LFCardResultPresenter";

    public LFBankCardResultPresenter() {
        LFLog.i(TAG,"LFCardResultPresenter","online");
        LFHttpRequestUtils.initClient(BASE_URL);
    }


    public void getCardViewData(String appId,String appSecret,BankCard bankCard, final ICardResultCallback cardResultCallback) {
        LFHttpRequestUtils.postDecodeCard(appId,appSecret,bankCard.getCardResult(), new LFNetworkCallback(){

            @Override
            public void completed(String response) {
                // A null or empty reply is not parsed; it is reported as a parse failure ("failed
                // to parse data").
                if (!TextUtils.isEmpty(response)) {
                    LFBankCardResult bankCardResult = JSON.parseObject(response,LFBankCardResult.class);
                    LFBankCardViewData bankCardViewData = getBankCardViewData(bankCardResult);
                    // The caller may pass a null callback, in which case the parsed result is
                    // simply dropped.
                    if (cardResultCallback != null) {
                        cardResultCallback.callback(bankCardViewData);
                    }
                }else {
                    if (cardResultCallback != null) {
                        cardResultCallback.fail("解析数据失败");
                    }
                }
            }

            @Override
            public void failed(int code, String error) {
                super.failed(code, error);
                Log.d("LFCardResultPresenter","decodeCardResultfailederror"+error);
                // A null or empty error text is replaced by a generic "network error, please try
                // again later" message, so fail never gets an empty message from this path.
                if (TextUtils.isEmpty(error)) {
                    error = "网络错误，请稍后再试！";
                }
                if (cardResultCallback != null) {
                    cardResultCallback.fail(error);
                }
            }
        });
    }

    /**
     * Builds a fresh view object and copies five fields into it; for a null result the object
     * keeps only its constructor defaults (a random scanId and a 16-slot xoff).
     */
    public LFBankCardViewData getBankCardViewData(LFBankCardResult bankCardResult) {
        LFBankCardViewData bankCardViewData = new LFBankCardViewData();
        if (bankCardResult != null) {
            bankCardViewData.setNumber(bankCardResult.getNumItem().getDigitContent());
            bankCardViewData.setBankName(bankCardResult.getBankName());
            bankCardViewData.setBankID(bankCardResult.getBankId());
            bankCardViewData.setCardName(bankCardResult.getCardName());
            bankCardViewData.setCardType(bankCardResult.getCardType());
        }

        return bankCardViewData;
    }

    /**
     * Each branch of the network callback above invokes exactly one of these two methods.
     */
    public interface ICardResultCallback {
        void callback(LFBankCardViewData bankCardViewData);
        void fail(String msg);
    }
}
