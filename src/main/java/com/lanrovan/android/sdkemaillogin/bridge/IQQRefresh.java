package com.lanrovan.android.sdkemaillogin.bridge;

import android.view.View;

public interface IQQRefresh {

    boolean isLoading();

    View getTitleView();


    View getContentView();


    View getButtonView();


    void showTip(String tip);

    void showProgress( String number,  String title,int current);
}
