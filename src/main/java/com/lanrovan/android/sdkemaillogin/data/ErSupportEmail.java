package com.lanrovan.android.sdkemaillogin.data;

import java.io.Serializable;

/**
 * A mail provider the import supports: its address suffix and the account name it goes by.
 */
public class ErSupportEmail implements Serializable {
    private String mailSuffix;
    private String mailAccount;

    public String getMailSuffix() {
        return mailSuffix;
    }

    public String getMailAccount() {
        return mailAccount;
    }
}
