/*
 * Implements the list-screen Model by handing each call to a shared helper: unbinding to the
 * ErRemoteClient singleton, loading to ErEmailRefreshUtils and saving to ErDataSaveUtils.
 */
package com.lanrovan.android.sdkemaillogin.activity.model;

import android.content.Context;

import com.android.volley.Response;
import com.lanrovan.android.sdkemaillogin.activity.contact.ErEmailListContract;
import com.lanrovan.android.sdkemaillogin.data.ErEmail;
import com.lanrovan.android.sdkemaillogin.remote.ErRemoteClient;
import com.lanrovan.android.sdkemaillogin.remote.result.ErResponseStatus;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;
import com.lanrovan.android.sdkemaillogin.utils.ErEmailRefreshUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;

public class ErEmailListModelImpl implements ErEmailListContract.Model {

    @Override
    public void deleteEmail(Context context, String email, Response.Listener<ErResponseStatus> responseListener, WacErrorListener errorListener) {
        // The Context is not forwarded; only the address and both listeners reach the client,
        // which reports back later through them.
        ErRemoteClient.getInstance().unbindMail(email, responseListener, errorListener);
    }

    @Override
    public ArrayList<ErEmail> loadEmails() {
        return ErEmailRefreshUtils.getBoundEmails();
    }

    @Override
    public void saveBoundEmails(String json) {
        // Uses the same "bound_email_json" key that ErEmailParsePresenter writes, so both screens
        // share one stored list.
        ErDataSaveUtils.save("bound_email_json", json);
    }
}
