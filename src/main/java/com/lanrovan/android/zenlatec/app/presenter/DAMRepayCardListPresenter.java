/*
 * Drives the repay card list. loadCardList fetches the user's credit cards, and classifyCards
 * splits those that have repay data into a repay list and an imported list by status, then gives
 * both lists to the view. Installments are fetched only while the model's cache is empty, and
 * getFirstInstallment reads the first cached entry. The model holds all card and installment
 * state; the presenter routes callbacks to the view.
 */
package com.lanrovan.android.zenlatec.app.presenter;

import com.android.volley.Response;
import com.lanrovan.android.zenlatec.app.model.DAMRepayCardListModel;
import com.lanrovan.android.zenlatec.app.view.DAMRepayCardListView;
import com.lanrovan.android.zenlatec.app.vo.CreditCard;
import com.lanrovan.android.zenlatec.app.vo.CreditInstallmentList;
import com.lanrovan.android.zenlatec.app.vo.DAMTagStr;
import com.lanrovan.android.zenlatec.app.vo.listdata.ListCreditCard;
import com.lanrovan.android.zenlatec.utils.DAMCardStatusUtil;
import com.lanrovan.android.zenlatec.utils.DAMStrongUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;

public class DAMRepayCardListPresenter {
    DAMRepayCardListView view;
    DAMRepayCardListModel model;
    /**
     * Static and never changed in this class, so every installment request is tagged "0".
     */
    private static int requestTag = 0;
    public DAMRepayCardListPresenter(DAMRepayCardListView view)
    {
        this.view = view;
        this.model = new DAMRepayCardListModel();
    }

    /**
     * Empty only when there are no bank cards and none was imported this session; a count of 0
     * with an import this time returns false.
     */
    public boolean isCardListEmpty() {
        int realCardCount = model.getBankCardCount();
        boolean has_import_card = model.hasImportedCardThisTime();
        return (realCardCount <= 0 && !has_import_card);
    }

    /**
     * Returns null when the cached list or its inner installment list is missing or empty.
     */
    public DAMTagStr getFirstInstallment() {
        return (model.getInstallmentList() != null && !DAMStrongUtils.isNullOrEmpty(model.getInstallmentList().getCreditInstallmentList())) ? model
                .getInstallmentList().getCreditInstallmentList().get(0) : null;
    }

    public void loadInstallments() {
        // The cache is set only in the success callback, so each call issues a new request while
        // the cache stays empty.
        if (model.getInstallmentList() == null || model.getInstallmentList().size() <= 0) {
            model.loadInstallments(new Response.Listener<CreditInstallmentList>() {
                @Override
                public void onResponse(CreditInstallmentList response) {
                    onInstallmentLoaded(response);
                }

                public void onInstallmentLoaded(CreditInstallmentList response) {
                    model.setInstallmentList(response);
                }
            }, String.valueOf(requestTag));
        }
    }

    public void loadCardList() {
        view.showLoading();
        model.loadCreditCardList(new Response.Listener<ListCreditCard>() {
            @Override
            public void onResponse(ListCreditCard response) {
                onCardListLoaded(response);
            }

            public void onCardListLoaded(ListCreditCard response) {
                ArrayList<CreditCard> allCreditCards = response.getList();
                // A null or empty card list is reported to the view as an error with an empty
                // message.
                if (DAMStrongUtils.isNullOrEmpty(allCreditCards)) {
                    view.showError("");
                } else {
                    classifyCards(allCreditCards);
                    view.hideLoading();
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError wacError) {
                view.showError(wacError.getErrorMessage());
            }
        });
    }

    /**
     * Status ids 6 and 7 count as finished; the caller must make sure the repay model is non-null,
     * as classifyCards does.
     */
    public boolean isRepayFinished(CreditCard bean) {

        return (bean.getCardRepayModel().getStatusId() == 6 ||
                bean.getCardRepayModel().getStatusId() == 7);
    }

    private void classifyCards(ArrayList<CreditCard> creditCards) {
        // The lists are cleared first so that reloading does not add the same cards twice.
        model.clearCards();
        for (CreditCard card : creditCards) {
            if (card.getCardRepayModel() == null) {
                // cards without repay data are skipped
                continue;
            }
            // Finished cards go to the imported list and all others to the repay list.
            if(isRepayFinished(card)){
                model.addImportedCard(card);
            }else{
                model.addRepayCard(card);
            }
        }
        view.showCards(model.getRepayCards(), model.getImportedCards());
    }

    /**
     * Maps payOffStatus 1 to SET_PAID and 2 or 3 to SET_UNPAID; 0, any other value, or missing
     * card data gives UNKNOW.
     */
    public DAMCardStatusUtil.REPAY_TYPE getRepayType(CreditCard bean) {
        if (bean == null || bean.getCardRepayModel() == null) {
            return DAMCardStatusUtil.REPAY_TYPE.UNKNOW;
        }

        if (bean.getCardRepayModel().getPayOffStatus() == 0) {
            return DAMCardStatusUtil.REPAY_TYPE.UNKNOW;
        } else if (bean.getCardRepayModel().getPayOffStatus() == 1) {
            return DAMCardStatusUtil.REPAY_TYPE.SET_PAID;
        } else if (bean.getCardRepayModel().getPayOffStatus() == 2 ||
                bean.getCardRepayModel().getPayOffStatus() == 3) {
            return DAMCardStatusUtil.REPAY_TYPE.SET_UNPAID;
        } else {
            return DAMCardStatusUtil.REPAY_TYPE.UNKNOW;
        }
    }
}
