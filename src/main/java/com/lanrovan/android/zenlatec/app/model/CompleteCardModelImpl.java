/*
 * Forwards card lookups, card and bill edits and credit card loads to DAMRemoteClient, with each
 * reply going to the caller's listeners; it keeps no state, so calls may come in any order.
 */
package com.lanrovan.android.zenlatec.app.model;

import android.app.Activity;

import com.android.volley.Response;
import com.lanrovan.android.zenlatec.app.presenter.CompleteCardContract;
import com.lanrovan.android.zenlatec.app.vo.CreditCard;
import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.app.vo.JsonString;
import com.lanrovan.android.zenlatec.app.vo.ModifyData;
import com.lanrovan.android.zenlatec.remote.DAMRemoteClient;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public class CompleteCardModelImpl implements CompleteCardContract.Model {

    @Override
    public void queryBankByCardNo(Activity activity, String cNum, Response.Listener<JsonString> strListener,
                  WacErrorListener errorListener) {

        // Looks up the bank for card number cNum, and the reply arrives on strListener as a
        // JsonString.
        DAMRemoteClient.searchBank(cNum, strListener, errorListener);
    }

    @Override
    public void addCard(Activity activity, ModifyData modifyData, Response.Listener<JsonBoolean> boolListener,
                  WacErrorListener errorListener) {

        // Adding a card sends the same modifyCard request that edits one.
        DAMRemoteClient.modifyCard(modifyData, boolListener, errorListener);
    }

    @Override
    public void saveModifiedCard(Activity activity, ModifyData modifyData, Response.Listener<JsonBoolean> boolListener,
                  WacErrorListener errorListener) {

        // Saving is sent as modifyMonthBill, so this path reaches a different server call than
        // addCard.
        DAMRemoteClient.modifyMonthBill(modifyData, boolListener, errorListener);
    }

    @Override
    public void loadCreditCard(long accountID, boolean isManual, Response.Listener<CreditCard> cardListener,
                  WacErrorListener errorListener, boolean isShowProgress) {

        // getCreditCard takes isManual before the account id, the reverse of this method's
        // parameter order.
        DAMRemoteClient.getCreditCard(isManual, accountID, cardListener, errorListener, isShowProgress);
    }

}
