package com.lanrovan.android.sdkemaillogin.data.ListData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.android.sdkemaillogin.data.ErWebEmail;

import java.util.ArrayList;

/**
 * The crawler's mail config: the providers' web-login settings (data is the array itself).
 */
public class ErListWebEmail implements CCMObjectConvertable<ErListWebEmail> {
    private ArrayList<ErWebEmail> webEmails = new ArrayList<>();

    public ArrayList<ErWebEmail> getWebEmails() {
        return webEmails;
    }

    @Override
    public ErListWebEmail fromJson(String json) {
        ErListWebEmail list = new ErListWebEmail();
        list.webEmails = new Gson().fromJson(json, new TypeToken<ArrayList<ErWebEmail>>() {
        }.getType());
        return list;
    }
}
