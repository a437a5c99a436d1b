/*
 * Returns the first entry of the saved "web_email_list" whose host occurs in the email and whose
 * useWebLogin is 1. It returns null when nothing matches, or when the list, the email or a host is
 * null. ErJumpUtils.tryLoginEmail uses it to choose the web-login fragment.
 */
package com.lanrovan.android.sdkemaillogin.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.sdkemaillogin.data.ErWebEmail;

import java.util.ArrayList;

public class ErMailTypeUtil {

    public static ErWebEmail getWebEmailByMail(String email) {
        ErWebEmail useWebEmail = null;
        try {
            Gson gson = new Gson();

            String json = ErDataSaveUtils.get("web_email_list", "");
            ArrayList<ErWebEmail> listSupportEmail = gson.fromJson(json, new TypeToken<ArrayList<ErWebEmail>>() {
            }.getType());
            for (int i = 0; i < listSupportEmail.size(); i++) {
                if (email.contains(listSupportEmail.get(i).getHost()) && listSupportEmail.get(i).getUseWebLogin() == 1) {
                    useWebEmail = listSupportEmail.get(i);
                    return useWebEmail;
                }
            }
            return null;
        } catch (NullPointerException e) {
            return useWebEmail;
        }
    }
}
