/*
 * Reads the bound-email list for the parse screen through ErEmailRefreshUtils;
 * ErEmailParsePresenter turns a null result into an empty list.
 */
package com.lanrovan.android.sdkemaillogin.activity.model;

import com.lanrovan.android.sdkemaillogin.data.ErEmail;
import com.lanrovan.android.sdkemaillogin.utils.ErEmailRefreshUtils;

import java.util.ArrayList;

/**
 * 邮件解析页面的model
 */
public class ErEmailParseModel {

    public ArrayList<ErEmail> loadEmails() {
        return ErEmailRefreshUtils.getBoundEmails();
    }
}
