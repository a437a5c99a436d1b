/*
 * Defines the view, presenter and model roles for a list of return details. The model loads or
 * refreshes the details for one card id and reports through Volley listeners. The view can show
 * the list, a loading state or an empty state.
 */
package com.lanrovan.android.zenlatec.constract;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.lanrovan.android.zenlatec.app.vo.ReturnDetail;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.List;

public class ReturnPayDetailContract {

    public interface View {

        void showReturnDetails(List<ReturnDetail> returnDetails);

        void showLoading(boolean showCurrent);

        void hideLoading();

        void showEmpty();

    }

    public interface Presenter {

        void loadDetails(Context context);

        void selectReturnDetail(Context context, ReturnDetail returnDetail);

        List<ReturnDetail> getReturnDetails();

        void handleIntent(Intent data);

    }

    public interface Model {

        /**
         * The listener is a raw type, so the payload type is not checked at compile time.
         */
        void loadReturnDetails(Context context, long cardId, Response.Listener listener, WacErrorListener errorListener);

        void refreshReturnDetails(Context context, long cardId, Response.Listener listener, WacErrorListener errorListener);
    }
}
