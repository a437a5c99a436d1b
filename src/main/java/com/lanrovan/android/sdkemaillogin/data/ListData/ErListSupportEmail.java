package com.lanrovan.android.sdkemaillogin.data.ListData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.android.sdkemaillogin.data.ErSupportEmail;

import java.util.ArrayList;

/**
 * The crawler's supported-provider list (data is the array itself).
 */
public class ErListSupportEmail implements CCMObjectConvertable<ErListSupportEmail> {
    private ArrayList<ErSupportEmail> supportEmails = new ArrayList<>();

    public ArrayList<ErSupportEmail> getSupportEmails() {
        return supportEmails;
    }

    @Override
    public ErListSupportEmail fromJson(String json) {
        ErListSupportEmail list = new ErListSupportEmail();
        list.supportEmails = new Gson().fromJson(json, new TypeToken<ArrayList<ErSupportEmail>>() {
        }.getType());
        return list;
    }
}
