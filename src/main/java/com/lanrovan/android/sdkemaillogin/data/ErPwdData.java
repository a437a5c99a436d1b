package com.lanrovan.android.sdkemaillogin.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.sdkemaillogin.utils.ErBase64;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;

import java.util.HashMap;

public class ErPwdData {


    public HashMap<String, String> dependencePwds;
    public HashMap<String, String> qqPwds;
    private static ErPwdData instance = null;

    public static ErPwdData getInstance() {
        if (instance == null) {
            instance = new ErPwdData();

        }
        return instance;
    }

    private ErPwdData() {
        try {
            String pwds = ErDataSaveUtils.get("qq_pwd", "");
            qqPwds = new Gson().fromJson(pwds, new TypeToken<HashMap<String, String>>() {
            }.getType());
            if (qqPwds == null)
                qqPwds = new HashMap<>();
        } catch (Exception e) {
            qqPwds = new HashMap<>();
        }
        try {
            String pwds = ErDataSaveUtils.get("qq_dependence_pwd", "");
            dependencePwds = new Gson().fromJson(pwds, new TypeToken<HashMap<String, String>>() {
            }.getType());
            if (dependencePwds == null)
                dependencePwds = new HashMap<>();
        } catch (Exception e) {
            dependencePwds = new HashMap<>();
        }
    }


    public void saveDependencePwd(String mEmail, String pwd) {
        dependencePwds.put(mEmail, ErBase64.encode(pwd.getBytes()));
        ErDataSaveUtils.save("qq_dependence_pwd", new Gson().toJson(dependencePwds));
    }

    public void savePwd(String mEmail, String pwd) {
        qqPwds.put(mEmail, ErBase64.encode(pwd.getBytes()));
        ErDataSaveUtils.save("qq_pwd", new Gson().toJson(qqPwds));
    }

    public void removePwd(String email) {
        qqPwds.remove(email);
        dependencePwds.remove(email);
        ErDataSaveUtils.save("qq_pwd", new Gson().toJson(qqPwds));
        ErDataSaveUtils.save("qq_dependence_pwd", new Gson().toJson(dependencePwds));
    }

    public boolean hasPwd(String email) {

        boolean hasPwd = false;
        for (String key : qqPwds.keySet()) {
            if (email == null)
                break;
            if (email.equals(key)) {
                hasPwd = true;
                break;
            }
        }
        return hasPwd;
    }

    public boolean hasDependencePwd(String email) {

        boolean hasPwd = false;
        for (String key : dependencePwds.keySet()) {
            if (email == null)
                break;
            if (email.equals(key)) {
                hasPwd = true;
                break;
            }
        }
        return hasPwd;
    }

}
