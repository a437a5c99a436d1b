package com.lanrovan.android.sdkemaillogin.bridge;

import android.view.View;

public interface IQQRefresh {

    boolean isLoading();

    View getTitleView();


    View getContentView();


    View getButtonView();


    void onLoginSuccess(String email);

    void onLoginFailed(String email, String error, int errorCode);
}
