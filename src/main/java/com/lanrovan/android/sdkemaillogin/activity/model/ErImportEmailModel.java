/*
 * Supplies the import screen with the supported mailbox list, the not-supported message text and
 * the remote login call. The list is fetched once and kept in a field. Before handing everything
 * to ErRemoteClient, login turns an empty captcha into null.
 */
package com.lanrovan.android.sdkemaillogin.activity.model;

import com.android.volley.Response;
import com.lanrovan.android.sdkemaillogin.R;
import com.lanrovan.android.sdkemaillogin.data.ErJSONObject;
import com.lanrovan.android.sdkemaillogin.data.ErSupportEmail;
import com.lanrovan.android.sdkemaillogin.remote.ErRemoteClient;
import com.lanrovan.android.sdkemaillogin.utils.ErEmailRefreshUtils;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.List;

public class ErImportEmailModel {
    private List<ErSupportEmail> supportEmails;

    public List<ErSupportEmail> getSupportEmails() {
        // A null result is not kept, so the next call fetches again, while an empty list stays
        // cached.
        if (supportEmails == null) {
            supportEmails = ErEmailRefreshUtils.getSupportEmails();
        }
        return supportEmails;
    }

    public String getNotSupportMessage() {
        return SDKManager.getInstance().getContext().getResources().getString(R.string.er_import_email_not_support);
    }


    public void login(String email, String pwd, String captcha, boolean isImport,
                      Response.Listener<ErJSONObject> responseListener,
                      WacErrorListener errorListener) {
        ErRemoteClient.getInstance().mailLogin(email, pwd, StrUtils.isEmpty(captcha) ? null : captcha, isImport,
                responseListener, errorListener);
    }
}
