/*
 * Defines the view, presenter and model roles for the manual card screen. The presenter takes the
 * screen's intent and a map of card ids to delete. The view methods show a card model, a loading
 * state, messages by id or by result code, and a save success.
 */
package com.lanrovan.android.zenlatec.constract;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.lanrovan.android.zenlatec.app.presenter.DAMManualCardPresenterImpl;
import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.app.vo.ModifyData;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.Map;

public class DAMManualCardContract {

    public interface View {
        void showManualCardModel(DAMManualCardPresenterImpl.ManualCardModel model);

        void showLoading(boolean isCurrent);

        void hideLoading();

        void showMessage(int msgId);

        void showErrorMessage(int result);

        void showSaveSuccess();
    }

    public interface Presenter {
        void saveCards(Context context, Map<Integer, String> deleteCardIds);

        void handleIntent(Intent intent);
    }

    public interface Model {
        /**
         * Asynchronous: the outcome is delivered as a JsonBoolean to the listener, or to the error
         * listener, and is not returned.
         */
        void modifyCard(Context context, ModifyData modify, Response.Listener<JsonBoolean> listener, WacErrorListener errorListener);
    }

}
