package com.lanrovan.android.sdkemaillogin.data;

import java.io.Serializable;

/**
 * The outcome of a mailbox login handed to the add-mail screen (extra "bind_flag").
 */
public class ErMailLoginResult implements Serializable {
    private String account;
    private int resultCode;
    private int importMode;

    public String getAccount() {
        return account;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getImportMode() {
        return importMode;
    }
}
