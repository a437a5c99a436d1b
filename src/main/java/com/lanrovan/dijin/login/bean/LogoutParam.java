package com.lanrovan.dijin.login.bean;

/**
 * The parameters of "kFundLogout": invalidToken is true when the session ended on its own.
 */
public class LogoutParam {
    public boolean invalidToken;
}
