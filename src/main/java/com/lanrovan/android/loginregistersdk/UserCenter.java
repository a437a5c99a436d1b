package com.lanrovan.android.loginregistersdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.lanrovan.android.loginregistersdk.activity.EditHeadPic;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.android.loginregistersdk.activity.LrWebViewActivity;

/**
 * The login SDK's pages: login, the user server's web pages (change password, bind mobile) and
 * the avatar choice.
 */
public class UserCenter {

    public static void login(Activity activity, ILoginListener listener) {
        login(activity, listener, true);
    }

    /**
     * Opens the login page; canEditAccount false keeps the account of the last user fixed.
     */
    public static void login(Activity activity, ILoginListener listener, boolean canEditAccount) {
        if (listener != null) {
            LrLoginObserver.getInstance().setListener(listener);
        }
        Intent intent = new Intent(activity, LrLoginActivity.class);
        if (!canEditAccount) {
            WacUserInfo last = UserManager.getInstance().getLastUser();
            intent.putExtra("extra-key-def-accounts", last == null ? null : last.getAccount());
            intent.putExtra("extra-key-is-def-can-edit", Boolean.FALSE);
        }
        activity.startActivity(intent);
    }

    public static void logout() {
        UserManager.getInstance().logout();
    }

    public static void openChangePassword(Activity activity) {
        openWebPage(activity, "/change_pwd_h5");
    }

    public static void openBindMobile(Activity activity) {
        openWebPage(activity, "/bind_mobile_h5");
    }

    private static void openWebPage(Activity activity, String path) {
        Intent intent = new Intent(activity, LrWebViewActivity.class);
        intent.putExtra("from_url", LrConfig.baseUrl + path + "?token=" + UserManager.getInstance().getToken());
        activity.startActivity(intent);
    }

    /**
     * Asks for the avatar's source: camera (103), gallery (104) or the default avatars (105).
     */
    public static void openSetHead(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择", "默认头像"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(activity, EditHeadPic.class);
                        intent.putExtra("action", 103 + which);
                        activity.startActivity(intent);
                    }
                })
                .show();
    }
}
