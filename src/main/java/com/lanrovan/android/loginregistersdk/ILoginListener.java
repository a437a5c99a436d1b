package com.lanrovan.android.loginregistersdk;

/**
 * Hears how the login page ended.
 */
public interface ILoginListener {
    void onLoginSuccess();

    void onLoginCancel();
}
