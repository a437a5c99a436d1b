/*
 * Declares the three interfaces of the card-completion screen. Model makes the requests and
 * reports each through a success listener or a WacErrorListener. Presenter takes intent data and
 * user actions. View shows the results. A presenter calls Model methods and forwards each outcome
 * from the listeners to the View.
 */
package com.lanrovan.android.zenlatec.app.presenter;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.lanrovan.android.zenlatec.app.activity.CompleteCardActivity;
import com.lanrovan.android.zenlatec.app.vo.CreditCard;
import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.app.vo.JsonString;
import com.lanrovan.android.zenlatec.app.vo.ModifyData;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Timer;

public class CompleteCardContract {

    public interface Model {
        /**
         * The success listener receives a JsonBoolean; failures arrive at errorListener as a
         * WacError.
         */
        void addCard(Activity activity, ModifyData card, Response.Listener<JsonBoolean> listener, WacErrorListener errorListener);

        /**
         * The bank is returned as a JSON string in a JsonString; CompleteCardPresenterImpl reads
         * its bankName and bankId fields.
         */
        void queryBankByCardNo(Activity activity,
                               String cardNo,
                               Response.Listener<JsonString> listener,
                               WacErrorListener errorListener);

        /**
         * needRefresh is passed through unchanged from Presenter.loadAccount.
         */
        void loadCreditCard(final long accountId,
                            final boolean isManual,
                            final Response.Listener<CreditCard> listener,
                            WacErrorListener errorListener,
                            boolean needRefresh);

        void saveModifiedCard(Activity activity,
                              ModifyData cardQueried,
                              Response.Listener<JsonBoolean> listener,
                              WacErrorListener errorListener);
    }

    public interface Presenter {


        void saveCard(Activity activity, String owner);

        void showDialog(int dialogType);

        void onDialogDismiss(int dialogType);

        void scheduleBankQuery(CompleteCardActivity activity, String cardNo);

        void convertNameToPinyin(String name);

        void fillCardInfo(CreditCard creditCard);

        void handleIntent(Intent intent);

        void loadAccount(long accountId, boolean isManual, boolean needRefresh);

        boolean isManual();

        long getAccountId();

        void setSaveCardNo(boolean saveCardNo);
    }

    public interface View {
        void clearBankName();

        void setBankName(String bankName);

        void showError(String s);

        void refreshDialog();

        /**
         * dialogType 1 confirms a differing card number and 2 a differing card holder, as in
         * Presenter.showDialog.
         */
        void showMismatchDialog(int dialogType);

        /**
         * Receives each new Timer that the presenter creates for a delayed bank lookup.
         */
        void setQueryTimer(Timer timer);

        void setCardOwner(String owner);

        void setCardNo(String cardNo);

        void setHolderName(String holder);

        void setTitle(String title);

        void dismissOwnerDialog();

        void dismissCardDialog();

        void showSaveSuccess(String afterFinishAction, ModifyData modifyData);

        void showCreditCard(CreditCard creditCard);

        void showLoadedCard(CreditCard creditCard);

        void showLoading();

        void showLoadError(WacError error);

    }
}
