package com.lanrovan.android.a_ccmrequestsdk.data;

/**
 * The status part of a service gateway answer {statusCode, desc, tokenCode}; body keeps the whole
 * answer text. Status 1 means success.
 */
public class ResponseStatus {
    public int status;
    public String message;
    public int tokenCode;
    public String body;

    /** The gateway refuses the user's authorisation (status -11): the user must log in again. */
    public boolean needLogin() {
        return status == -11;
    }

    /** The user's token has expired (token code 5005): the host is told. */
    public boolean needNotifyHost() {
        return tokenCode == 5005;
    }
}
