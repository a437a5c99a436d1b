package com.lanrovan.android.sdkemaillogin.activity.view;

import com.lanrovan.android.sdkemaillogin.data.EmailStatus;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

public interface ErEmailParseView extends ErMvpView {

    void showParseStatus(EmailStatus emailStatus);

    void showParseError( WacError error);
}
