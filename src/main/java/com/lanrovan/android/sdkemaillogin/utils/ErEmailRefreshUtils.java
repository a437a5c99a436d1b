/*
 * Reads back the email lists cached in SharedPreferences and refreshes the web email
 * configuration. getSupportEmails and getBoundEmails decode the JSON saved by ErBoundEmailService
 * with Gson and return null when nothing usable is stored. refreshWebEmails requests the web email
 * list and caches it under its own key.
 */
package com.lanrovan.android.sdkemaillogin.utils;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.sdkemaillogin.R;
import com.lanrovan.android.sdkemaillogin.data.ErEmail;
import com.lanrovan.android.sdkemaillogin.data.ErSupportEmail;
import com.lanrovan.android.sdkemaillogin.data.ErWebEmail;
import com.lanrovan.android.sdkemaillogin.data.ListData.ErListWebEmail;
import com.lanrovan.android.sdkemaillogin.remote.ErRemoteClient;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;

public class ErEmailRefreshUtils {

    public static ArrayList<ErSupportEmail> getSupportEmails(){
        ArrayList<ErSupportEmail> supportEmails = null;
        try {
            // With no cached value, the list bundled as a string resource is parsed instead, so a
            // default exists before the first sync.
            String supportEmails_sp = ErDataSaveUtils.get("web_email_list_1", SDKManager.getInstance().getContext().getString(R.string.er_support_emails));
            supportEmails = new Gson().fromJson(supportEmails_sp,new TypeToken<ArrayList<ErSupportEmail>>(){}.getType());
        }catch (Exception e){

        }
        return supportEmails;
    }

    public static ArrayList<ErEmail> getBoundEmails(){
        ArrayList<ErEmail> boundEmails = null;
        try {
            // The default "" makes Gson return null, as does the empty string written by
            // ErDataSaveUtils.remove.
            String boundEmail_sp = ErDataSaveUtils.get("bound_email_json", "");
            boundEmails = new Gson().fromJson(boundEmail_sp,new TypeToken<ArrayList<ErEmail>>(){}.getType());
        }catch (Exception e){

        }
        return boundEmails;
    }

    public static void refreshWebEmails(){
        ErRemoteClient.getInstance().getWebEmailConfig(new Response.Listener<ErListWebEmail>() {
            @Override
            public void onResponse(ErListWebEmail response) {
                ArrayList<ErWebEmail> mErEmails = response.getWebEmails();
                // An empty or null reply keeps the earlier cached list.
                if(!StrongUtils.isNullOrEmpty(mErEmails)) {
                    ErDataSaveUtils.save("web_email_list", new Gson().toJson(mErEmails));
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {

            }
        });
    }
}
