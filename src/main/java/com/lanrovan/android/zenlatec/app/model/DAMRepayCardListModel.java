/*
 * Holds the credit cards for a repayment list, split into repay cards and imported cards, plus an
 * installment list. It also reads a bank card count and an imported-this-time flag from the app
 * cache. Cards arrive only through the add methods, so callers run clearCards before refilling to
 * avoid duplicates, and network loads go to DAMRemoteClient.
 */
package com.lanrovan.android.zenlatec.app.model;

import com.android.volley.Response;
import com.lanrovan.android.zenlatec.app.vo.CreditCard;
import com.lanrovan.android.zenlatec.app.vo.CreditInstallmentList;
import com.lanrovan.android.zenlatec.app.vo.listdata.ListCreditCard;
import com.lanrovan.android.zenlatec.remote.DAMRemoteClient;
import com.lanrovan.android.zenlatec.utils.DAMACache;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;

public class DAMRepayCardListModel {
    private CreditInstallmentList installmentList;
    private ArrayList<CreditCard> repayCards;
    private ArrayList<CreditCard> importedCards;
    DAMACache cache;

    public DAMRepayCardListModel() {
        // installmentList stays null until setInstallmentList is called, and getting the cache
        // needs SDKManager's context to be set before construction.
        installmentList = null;
        repayCards = new ArrayList<>();
        importedCards = new ArrayList<>();
        cache = DAMACache.getCache(SDKManager.getInstance().getContext());
    }

    public CreditInstallmentList getInstallmentList() {
        return installmentList;
    }

    public void setInstallmentList(CreditInstallmentList installmentList) {
        this.installmentList = installmentList;
    }

    public void loadInstallments(Response.Listener<CreditInstallmentList> successListener, String bankId) {

        // The error listener does nothing, so on a failed request the caller gets no callback at
        // all.
        DAMRemoteClient.getCreditInstallmentList(successListener, new WacErrorListener() {

            @Override
            public void onErrorResponse(WacError wacError) {
                // errors are ignored here
            }

        }, bankId);
    }

    public void loadCreditCardList(Response.Listener<ListCreditCard> listenerListCreditCard, WacErrorListener wacErrorListener) {
        DAMRemoteClient.getPaymentCardList(listenerListCreditCard, wacErrorListener);
    }

    public void clearCards() {
        repayCards.clear();
        importedCards.clear();
    }

    public void addRepayCard(CreditCard card) {
        repayCards.add(card);
    }

    public void addImportedCard(CreditCard card) {
        importedCards.add(card);
    }

    public ArrayList<CreditCard> getImportedCards() {
        return importedCards;
    }

    public ArrayList<CreditCard> getRepayCards() {
        return repayCards;
    }

    public int getBankCardCount() {
        // The count comes from the cache, not from repayCards or importedCards, so it can differ
        // from their sizes.
        return cache.getInt("BANK_CARD_COUNT");
    }

    public boolean hasImportedCardThisTime() {
        // Returns false when the key was never written.
        return cache.getBoolean("HAS_IMPORT_CARD_THIS_TIME", false);
    }

}
