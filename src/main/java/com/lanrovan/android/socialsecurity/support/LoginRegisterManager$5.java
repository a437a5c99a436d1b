package com.lanrovan.android.socialsecurity.support;

import com.google.gson.Gson;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.socialsecurity.support.mode.UserRawConfig;

/**
 * On a bundle error or unparseable JSON the listener gets a new empty UserRawConfig instead of an
 * exception.
 */
final class LoginRegisterManager$5 implements INeutronCallBack {
    LoginRegisterManager.OnGetUserInfoListener listener;

    @Override
    public void onDone(Object o) {
        parseRawConfig((String) o);
    }

    @Override
    public void onError(Error error) {
        if (listener != null) {
            listener.onUserInfoLoaded(new UserRawConfig());
        }
    }

    public void parseRawConfig(String response) {
        try {
            // Gson yields null for an empty response, so the listener can still receive null from
            // this line.
            UserRawConfig rawConfig = new Gson().fromJson(response, UserRawConfig.class);
            if (listener != null) {
                listener.onUserInfoLoaded(rawConfig);
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onUserInfoLoaded(new UserRawConfig());
            }
        }
    }
}
