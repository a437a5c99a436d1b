/*
 * Drives a manual card-entry screen: it holds the card number and bank info pushed in by the view,
 * looks up the bank for a valid number after a short delay, and checks the input before passing
 * the card back to the view. A lookup runs through the model on a timer thread, and a successful
 * response overwrites the stored bank name and id that submit later passes on. setCardNo must be
 * called before queryBankInfo, because that method calls trim on cardNo.
 */
package com.lanrovan.android.billimport.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.lanrovan.android.billimport.contract.ManualCardSimpleContract;
import com.lanrovan.android.billimport.entity.JsonString;
import com.lanrovan.android.billimport.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Timer;
import java.util.TimerTask;

public class ManualCardSimplePresenterImpl implements ManualCardSimpleContract.Presenter {

    /**
     * Static, so it is shared by every presenter instance: a query from any instance cancels the
     * lookup still pending from another.
     */
    private static Timer timer;

    private String cardNo;
    private String bankName = "";
    private long bankId = 0L;

    private ManualCardSimpleContract.View view;
    private ManualCardSimpleContract.Model model;

    public ManualCardSimplePresenterImpl(ManualCardSimpleContract.View mView) {
        this(mView, new ManualCardSimpleModelImpl());
    }

    public ManualCardSimplePresenterImpl(ManualCardSimpleContract.View mView, ManualCardSimpleContract.Model mModel) {
        this.view = mView;
        this.model = mModel;
    }

    @Override
    public void setCardNo(String fullCardNo) {
        this.cardNo = fullCardNo;
    }

    @Override
    public void setBankInfo(String bankName, long bankId) {
        this.bankId = bankId;
        this.bankName = bankName;
    }

    @Override
    public void queryBankInfo(final Context context) {
        // Validity is checked on the trimmed number, but the request sends cardNo as stored.
        if (StrUtils.isValidCardNo(cardNo.trim())) {
            // A cancelled Timer cannot schedule again, so each query makes a new one; repeated
            // calls within 500 ms keep resetting the delay, and only the last one reaches the
            // model.
            if (timer != null) timer.cancel();
            timer = new Timer();
            view.setTimer(timer);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    model.queryBankByCardNum(context, cardNo, new Response.Listener<JsonString>() {

                        @Override
                        public void onResponse(JsonString response) {
                            String responseText = response.geString();
                            // An empty response leaves the stored bank info and the recognized
                            // flag as they were.
                            if (!StrUtils.isEmpty(responseText)) {
                                JSONObject bankNameAndId = JSON.parseObject(responseText);
                                // The view receives the raw values, even when they are empty. The
                                // stored fields are reset to "" and 0 when the name is empty
                                // or the id is missing.
                                view.showBankInfo(bankNameAndId.getString("bankName"), bankNameAndId.getLong("bankId"));
                                bankName = TextUtils.isEmpty(bankNameAndId.getString("bankName")) ? "" : bankNameAndId.getString("bankName");
                                Long newBankId = bankNameAndId.getLong("bankId");
                                bankId = newBankId == null ? 0L : newBankId;
                                view.setBankRecognized(true);
                            }
                        }
                    }, new WacErrorListener() {
                        @Override
                        public void onErrorResponse(WacError wacError) {

                        }
                    });
                }
            }, 500L);
        } else {
            // An invalid number only stops a pending lookup; bank info from an earlier lookup is
            // kept.
            if (timer != null) timer.cancel();
        }
    }

    @Override
    public void submit(String owner) {
        // Here the number is checked without trimming, and card validity is checked before the
        // owner, so only the first failing check shows a toast.
        if (!StrUtils.isValidCardNo(cardNo)) {
            view.showToast("请填入13-19位信用卡卡号");
        } else if (StrUtils.isEmpty(owner)) {
            view.showToast("请输入持卡人姓名");
        } else {
            // bankName and bankId are still "" and 0 unless setBankInfo or a successful lookup has
            // set them.
            view.onCardSubmitted(owner, cardNo, bankName, bankId);
        }
    }
}
