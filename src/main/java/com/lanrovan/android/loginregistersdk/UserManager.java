package com.lanrovan.android.loginregistersdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import com.lanrovan.lib.common.sdk.SDKManager;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the signed-in user, kept in the "lr_user" preferences so that a login outlives the
 * process; also the last user and the accounts signed in before (newest first).
 */
public class UserManager {

    private static final String PREFS = "lr_user";
    private static final String KEY_USER = "user";
    private static final String KEY_LAST_USER = "last_user";
    private static final String KEY_HISTORY = "history";

    private static UserManager instance;

    private WacUserInfo userInfo;
    private boolean loaded;
    private ILrHeadPicListener headPicListener;
    private final LoginInfo loginInfo = new LoginInfo();

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return SDKManager.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The signed-in user, or null. */
    public synchronized WacUserInfo getUserInfo() {
        if (!loaded) {
            loaded = true;
            String json = prefs().getString(KEY_USER, null);
            userInfo = json == null ? null : WacUserInfo.fromJson(json);
        }
        return userInfo;
    }

    /** The signed-in user; an empty one when nobody is signed in. */
    public WacUserInfo getUser() {
        WacUserInfo info = getUserInfo();
        return info == null ? new WacUserInfo() : info;
    }

    public boolean isLogin() {
        WacUserInfo info = getUserInfo();
        return info != null && !TextUtils.isEmpty(info.getToken());
    }

    public synchronized String getToken() {
        return isLogin() ? getUserInfo().getToken() : null;
    }

    public synchronized String getRefreshToken() {
        return isLogin() ? getUserInfo().getRefreshToken() : null;
    }

    /** The host app's version name. */
    public String getVersion() {
        Context context = SDKManager.getInstance().getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Makes the account signed in the current user and tells the SDKs (onLogin). */
    public void signIn(String account, LrAccountResp resp, LoginType loginType) {
        setUser(WacUserInfo.from(account, resp, loginType));
        SDKManager.getInstance().dispatchLogin();
    }

    private synchronized void setUser(WacUserInfo info) {
        loaded = true;
        userInfo = info;
        List<String> history = getHistoryAccounts();
        history.remove(info.getAccount());
        history.add(0, info.getAccount());
        prefs().edit().putString(KEY_USER, info.toJsonString())
                .putString(KEY_LAST_USER, info.toJsonString())
                .putString(KEY_HISTORY, new JSONArray(history).toString()).apply();
    }

    /** Writes the signed-in user's changes back. */
    synchronized void save() {
        if (userInfo != null) {
            prefs().edit().putString(KEY_USER, userInfo.toJsonString()).apply();
        }
    }

    public synchronized void setTokens(String token, String refreshToken) {
        if (isLogin()) {
            getUserInfo().setTokens(token, refreshToken);
            save();
        }
    }

    public synchronized void logout() {
        loaded = true;
        userInfo = null;
        prefs().edit().remove(KEY_USER).apply();
    }

    /** The user signed in last, still known after logout; null before any login. */
    public WacUserInfo getLastUser() {
        String json = prefs().getString(KEY_LAST_USER, null);
        return json == null ? null : WacUserInfo.fromJson(json);
    }

    public List<String> getHistoryAccounts() {
        List<String> accounts = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs().getString(KEY_HISTORY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                accounts.add(array.getString(i));
            }
        } catch (JSONException ignored) {
        }
        return accounts;
    }

    public void setHeadPicListener(ILrHeadPicListener listener) {
        headPicListener = listener;
    }

    public ILrHeadPicListener getHeadPicListener() {
        return headPicListener;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    /** How the next login page signs in. */
    public static class LoginInfo {
        private LoginType loginType = LoginType.NORMAL;

        public LoginType getLoginType() {
            return loginType;
        }

        public void setLoginType(LoginType loginType) {
            this.loginType = loginType;
        }
    }
}
