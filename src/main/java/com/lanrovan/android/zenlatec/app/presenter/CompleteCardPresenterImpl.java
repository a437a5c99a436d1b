/*
 * Drives the card-completion screen. handleIntent shows a card passed in the intent or loads it
 * through the model, and fillCardInfo copies that card into public fields and the view. Typing
 * updates a delayed bank lookup and a pinyin name preview; their results come back through the
 * handler, view calls and the queried fields. saveCard checks the input against this state in a
 * fixed order. A number or holder mismatch opens a confirmation dialog whose flag lets the next
 * save pass. It writes with saveModifiedCard for manual cards and addCard otherwise, and on
 * success posts two EventBus events.
 */
package com.lanrovan.android.zenlatec.app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.lanrovan.android.billimport.utils.StrUtils;
import com.lanrovan.android.zenlatec.app.activity.CompleteCardActivity;
import com.lanrovan.android.zenlatec.app.model.CompleteCardModelImpl;
import com.lanrovan.android.zenlatec.app.vo.CreditCard;
import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.app.vo.JsonString;
import com.lanrovan.android.zenlatec.app.vo.ModifyData;
import com.lanrovan.android.zenlatec.event.CompleteCardEvent;
import com.lanrovan.android.zenlatec.event.DataAcceptEvent;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

public class CompleteCardPresenterImpl implements CompleteCardContract.Presenter {

    CompleteCardContract.View view;
    CompleteCardContract.Model model;
    /**
     * These fields hold the card as loaded by fillCardInfo, and saveCard compares the user's input
     * against them.
     */
    public String cardHolder;
    public String bankName;
    public String cardNo;
    public String subCardNos;
    public long bankId;
    /**
     * Set by fillCardInfo; the last branch of saveCard writes into it, so fillCardInfo must have
     * run before a save gets that far.
     */
    public ModifyData modifyData;
    /**
     * Latest text given to scheduleBankQuery; saveCard validates and saves this value.
     */
    public String inputCardNo;
    public String manualCardHolder;
    public String displayName;
    /**
     * Only one lookup is pending at a time: each new valid number cancels the previous timer.
     */
    public Timer timer;
    /**
     * While true, isCardNoMismatch returns false, so a save after the card-number dialog skips
     * that check.
     */
    public boolean saveCardNo = false;
    public boolean ownerDialogShown = false;
    public boolean canModifyBank = false;
    /**
     * Replaced by the intent's "AFTER_FINISH" extra, and passed to the view on a successful save.
     */
    public String afterFinishAction = "FINISH";
    /**
     * "" and 0 mean that no lookup has succeeded, and saveCard then keeps the loaded bank.
     */
    public String queriedBankName = "";
    public long queriedBankId = 0;
    /**
     * Takes the pinyin string sent by convertNameToPinyin's worker thread, so setHolderName runs
     * on the thread whose looper this Handler uses. A message with a null obj returns false.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.obj != null) {
                view.setHolderName((String) message.obj);
                return true;
            }
            return false;
        }
    });
    private boolean isManualFlag;
    private long accountId;

    public CompleteCardPresenterImpl(CompleteCardContract.View view) {
        this.view = view;
        this.model = new CompleteCardModelImpl();
    }

    @Override
    public void setSaveCardNo(boolean saveCardNo) {
        this.saveCardNo = saveCardNo;
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // Both extras default when absent: false for isManual and 0 for accountId.
            isManualFlag = intent.getBooleanExtra("isManual", false);
            accountId = intent.getLongExtra("accountId", 0);
            if (bundle != null) {
                afterFinishAction = bundle.getString("AFTER_FINISH", afterFinishAction);
            }
            CreditCard creditCard = bundle == null ? null : (CreditCard) bundle.get("credit_account");
            if (creditCard == null) {
                // No card in the extras: it is loaded from the model with needRefresh false.
                loadAccount(accountId, isManualFlag, false);
            } else {
                view.showCreditCard(creditCard);
            }

        }
    }

    @Override
    public void fillCardInfo(CreditCard creditCard) {
        modifyData = ModifyData.transCreditCardToModifyData(creditCard);
        cardHolder = modifyData.getCardHolder();
        bankName = modifyData.getBankName();
        cardNo = modifyData.getCardNo();
        subCardNos = modifyData.getSubCardNos();
        bankId = modifyData.getBankId();
        canModifyBank = modifyData.isCanModifyBank();
        manualCardHolder = modifyData.getManualCardHolder();
        // A manual holder wins over the card holder. When both are blank displayName keeps its
        // earlier value, which is "XING MING" on the view if it was never set.
        if (!StrUtils.isBlank(manualCardHolder)) {
            displayName = StrUtils.toPinyinUpperCase(manualCardHolder);
        } else if (!StrUtils.isBlank(cardHolder)) {
            displayName = StrUtils.toPinyinUpperCase(cardHolder);
        }
        if (StrUtils.isBlank(bankName)) {
            view.clearBankName();
        } else {
            view.setBankName(bankName);
        }
        view.setHolderName(StrUtils.isEmpty(displayName) ? "XING MING" : displayName);
        view.setCardOwner(StrUtils.isEmpty(manualCardHolder) ? cardHolder : manualCardHolder);
        view.setCardNo(cardNo);
        // Only "GO_TO_FU_YOU" selects the repayment-info title.
        view.setTitle(afterFinishAction.equals("GO_TO_FU_YOU") ? "补全还款信息" : "填写卡片信息");
    }

    @Override
    public void convertNameToPinyin(String name) {
        if (!StrUtils.isEmpty(name)) {
            // Converts on a worker thread and cuts the result to 20 characters, so a 26-character
            // pinyin shows its first 20.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String s = StrUtils.toPinyinUpperCase(name);
                    if (s.length() > 20) {
                        s = s.substring(0, 20);
                    }
                    Message message = handler.obtainMessage();
                    message.obj = s;
                    message.sendToTarget();
                }
            }).start();
        } else {
            view.setHolderName("XING MING");
        }
        // Cleared so that a save with a changed name shows the holder confirmation again.
        ownerDialogShown = false;
    }

    @Override
    public void scheduleBankQuery(final CompleteCardActivity activity, final String cNum) {
        inputCardNo = cNum;
        // trim is applied only to the check; the untrimmed text is stored and queried.
        if (StrUtils.isCreditCardNo(cNum.trim())) {
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            view.setQueryTimer(timer);
            // The lookup waits 500 ms. A new valid number within that time cancels this timer, so
            // only the last number typed is queried.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    model.queryBankByCardNo(activity,
                            cNum,
                            new Response.Listener() {
                                @Override
                                public void onResponse(Object o) {
                                    handleBankResponse((JsonString)o);
                                }

                                public void handleBankResponse(JsonString json) {
                                    String backData = json.geString();
                                    if (!StrUtils.isBlank(backData)) {
                                        JSONObject result = JSON.parseObject(backData);
                                        // The view shows the queried bank only when the bank may
                                        // be changed, but the queried values are stored either way
                                        // for saveCard.
                                        if (canModifyBank) {
                                            view.setBankName(result.getString("bankName"));
                                        }
                                        queriedBankName = result.getString("bankName");
                                        queriedBankId = result.getLong("bankId");
                                    }
                                }
                            },
                            new WacErrorListener() {
                                @Override
                                public void onErrorResponse(WacError wacError) {
                                    // A failed lookup clears the queried values, so saveCard falls
                                    // back to the loaded bank and skips the bank mismatch check.
                                    queriedBankName = "";
                                    queriedBankId = 0;
                                    if (canModifyBank) {
                                        view.clearBankName();
                                    }
                                }
                            });
                }
            }, 500);
        } else {
            // An invalid number cancels any pending lookup, but the earlier queried values stay.
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    // 1: 卡号确认弹窗, 2: 持卡人确认弹窗
    @Override
    public void showDialog(int dialogType) {
        if (dialogType == 1) {
            saveCardNo = true;
        } else if (dialogType == 2) {
            ownerDialogShown = true;
        }
        view.refreshDialog();
    }

    @Override
    public void onDialogDismiss(int dialogType) {
        // Dismissing either dialog clears both flags, so the next save asks again.
        saveCardNo = false;
        ownerDialogShown = false;
        if (dialogType == 1) {
            view.dismissCardDialog();
        } else if (dialogType == 2) {
            view.dismissOwnerDialog();
        }
    }

    @Override
    public void saveCard(final Activity activity, final String owner) {
        // Checks run in order and the first failure ends the save.
        if (!StrUtils.isCreditCardNo(inputCardNo)) {
            view.showError("请填入13-19位信用卡卡号");
        } else if (StrUtils.isBlank(owner)) {
            view.showError("请填入持卡人姓名");
        } else if (!canModifyBank && !StrUtils.isBlank(bankName) && !queriedBankName.equals("") && bankId != 0 && queriedBankId != bankId && !queriedBankName.equals(bankName)) {
            view.showError("保存失败，该卡号非「" + bankName + "」信用卡");
        } else if (isCardNoMismatch(inputCardNo)) {
            view.showMismatchDialog(1);
        } else if (!StrUtils.isBlank(cardHolder) && !cardHolder.equals(owner) && !ownerDialogShown) {
            view.showMismatchDialog(2);
        } else {
            modifyData.setCardHolder(owner);
            modifyData.setFullCardNo(inputCardNo);
            // Queried values win. The existing bank is kept when no lookup has succeeded.
            modifyData.setBankName(queriedBankName.equals("") ? bankName : queriedBankName);
            modifyData.setBankId(queriedBankId == 0 ? bankId : queriedBankId);
            int entrySrc = modifyData.getEntrySrc();
            // Manual entries are saved as a modification; any other entry source is added as a
            // card.
            if (entrySrc == CreditCard.IS_FROM_MANUAL) {
                model.saveModifiedCard(activity, modifyData, new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        handleSaveResponse((JsonBoolean)o);
                    }

                    public void handleSaveResponse(JsonBoolean response) {
                        // The events are posted before the view is told, and they are posted for
                        // either save path.
                        EventBus.getDefault().post(new DataAcceptEvent());
                        EventBus.getDefault().post(new CompleteCardEvent());
                        view.showSaveSuccess(afterFinishAction, modifyData);
                    }
                }, new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError wacError) {
                        view.showError(wacError.getErrorMessage());
                    }
                });
            } else {
                model.addCard(activity, modifyData, new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        handleSaveResponse((JsonBoolean)o);
                    }

                    public void handleSaveResponse(JsonBoolean response) {
                        EventBus.getDefault().post(new DataAcceptEvent());
                        EventBus.getDefault().post(new CompleteCardEvent());
                        view.showSaveSuccess(afterFinishAction, modifyData);
                    }
                }, new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError wacError) {
                        view.showError(wacError.getErrorMessage());
                    }
                });
            }
        }
    }

    /**
     * A mismatch needs a loaded number that the input does not end with, and the input's last four
     * digits missing from subCardNos, unless the user already confirmed. With cardNo "1234", input
     * ending in "5678" and subCardNos containing "5678", it is not a mismatch.
     */
    private boolean isCardNoMismatch(String inputCardNo) {
        return !StrUtils.isBlank(cardNo)
                && !inputCardNo.endsWith(cardNo)
                && (StrUtils.isBlank(subCardNos)
                || !subCardNos.contains(inputCardNo.substring(inputCardNo.length() - 4, inputCardNo.length())))
                && !saveCardNo;
    }

    @Override
    public void loadAccount(long accountId, boolean isManual, boolean referFlag) {
        view.showLoading();
        model.loadCreditCard(
                accountId,
                isManual,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        handleCreditCardResponse((CreditCard)o);
                    }

                    public void handleCreditCardResponse(CreditCard creditCard) {
                        view.showLoadedCard(creditCard);
                    }
                },
                new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError wacError) {
                        view.showLoadError(wacError);
                    }
                },
                referFlag
        );
    }

    @Override
    public boolean isManual() {
        return isManualFlag;
    }

    @Override
    public long getAccountId() {
        return accountId;
    }
}
