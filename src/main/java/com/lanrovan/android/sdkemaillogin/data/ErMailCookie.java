package com.lanrovan.android.sdkemaillogin.data;

/**
 * A web-login session handed to the server: the address, its password, the page's cookies and
 * the page they came from.
 */
public class ErMailCookie {
    public String email;
    public String pwd;
    public String cookie;
    public String url;
}
