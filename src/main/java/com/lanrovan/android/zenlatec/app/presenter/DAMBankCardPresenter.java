/*
 * Drives a card list screen for a logged-in user: refresh starts two independent remote requests,
 * one that fills the model with the card list and one that reads a card count, and each callback
 * updates the view on its own. The callbacks can arrive in either order and share only the model
 * and the hasCards flag. The list callback shows the list with whatever hasCards holds at that
 * moment, and the count callback shows it again once the count is known. getItemCount, getCard and
 * getCardCount serve an adapter from the model's list, with one extra row after a non-empty list.
 */
package com.lanrovan.android.zenlatec.app.presenter;

import com.android.volley.Response;
import com.lanrovan.android.zenlatec.app.model.DAMBankCardModel;
import com.lanrovan.android.zenlatec.app.view.DAMBankCardView;
import com.lanrovan.android.zenlatec.entity.CardCash;
import com.lanrovan.android.zenlatec.entity.NewRequestJSONObject;
import com.lanrovan.android.zenlatec.entity.list.ListCardCash;
import com.lanrovan.android.zenlatec.remote.RemoteModel;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class DAMBankCardPresenter {

    DAMBankCardModel model;
    DAMBankCardView view;


    RemoteModel remoteModel = new RemoteModel();

    public DAMBankCardPresenter(DAMBankCardView bankCardView) {
        this.view = bankCardView;
        this.model = new DAMBankCardModel();
    }

    /**
     * Set only by the count callbacks: true when the server reports a positive number, false on a
     * zero count or a failed request; the list callback reads it as it stands.
     */
    private boolean hasCards = false;

    public void refresh() {

        // Nothing happens when no user is logged in, so the view keeps whatever it was showing.
        if(SDKManager.getInstance().getUser().isLogged()) {
            view.showLoading();

            // With no rows yet, the empty state shows beneath the loading indicator until a
            // response arrives.
            if (view.getDataCount() == 0)
                view.showEmptyState();
            view.hideErrorView();


            // Both requests start at once without waiting on each other.
            loadCardList();
            loadCardCount();
        }
    }

    public void loadCardList() {
        remoteModel.loadCardCashList(
                new Response.Listener<ListCardCash>() {
                    @Override
                    public void onResponse(ListCardCash response) {

                        model.clearCardCash();
                        model.setCardCashList(response.getList());


                        // An empty response leaves the error view and the list untouched and only
                        // hides loading.
                        if(!StrongUtils.isEmpty(model.getCardCashList())) {
                            view.hideErrorView();
                            view.showCardList(hasCards);
                            view.notifyDataChanged();
                        }
                        view.hideLoading();
                    }
                }, new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {

                        view.hideLoading();
                        // The error view appears only when the model's stored count is zero or
                        // less, so a count from an earlier success keeps the old screen in place.
                        if(model.getCount() <= 0) {
                            view.showErrorView();
                        }
                    }
                }
        );
    }

    public void loadCardCount() {
        remoteModel.loadRequestJson(
                new Response.Listener<NewRequestJSONObject>() {
                    @Override
                    public void onResponse(NewRequestJSONObject response) {
                        // A missing "number" key reads as 0, which sets hasCards to false.
                        model.setCount(response.getJsonObject().optInt("number",0));
                        hasCards = model.getCount() > 0;
                        // The list is shown again here only if the list request has already filled
                        // the model; otherwise the list callback shows it later.
                        if (hasCards && !StrongUtils.isEmpty(model.getCardCashList())) {
                            view.hideErrorView();
                            view.showCardList(hasCards);
                            view.notifyDataChanged();
                        }

                    }
                }, new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {


                        // On failure the error view shows only when no cards are stored, and
                        // hasCards drops to false either way.
                        if(DAMStrUtils.isEmpty(model.getCardCashList())){
                            view.showErrorView();
                        }
                        hasCards = false;
                    }
                }
        );
    }

    /**
     * Adds one row for a footer after the cards: 3 cards give 4 rows, while 0 cards give 0 rows.
     */
    public int getItemCount() {
        int count = model.getCardCashList().size();

        if(count > 0) {
            count = count + 1;
            //add bottom
        }

        return count;
    }

    /**
     * Position indexes the card list directly, so the footer position, which equals the card
     * count, has no card here.
     */
    public CardCash getCard(int position) {
        return model.getCardCashList().get(position);
    }

    public int getCardCount() {
        return model.getCardCashList().size();
    }
}
