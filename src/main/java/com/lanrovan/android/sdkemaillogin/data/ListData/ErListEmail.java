package com.lanrovan.android.sdkemaillogin.data.ListData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.sdkemaillogin.data.ErEmail;
import com.lanrovan.android.sdkemaillogin.remote.result.ErJsonConvertable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The bound-mail list answer (queryBindedMailList): its "emails" array.
 */
public class ErListEmail implements ErJsonConvertable<ErListEmail> {
    private ArrayList<ErEmail> emails = new ArrayList<>();

    public ArrayList<ErEmail> getEmails() {
        return emails;
    }

    @Override
    public ErListEmail fromJson(JSONObject json) {
        ErListEmail list = new ErListEmail();
        JSONArray array = json == null ? null : json.optJSONArray("emails");
        if (array != null) {
            list.emails = new Gson().fromJson(array.toString(), new TypeToken<ArrayList<ErEmail>>() {
            }.getType());
        }
        return list;
    }
}
