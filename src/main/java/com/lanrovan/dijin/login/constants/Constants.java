package com.lanrovan.dijin.login.constants;

public class Constants {
    /**
     * Key of the logout parameters that says the session ended because the token is no longer
     * valid.
     */
    public static final String invalidTokenKey = "invalidToken";

    /**
     * Key of the login parameters, and of the login page's extra, that names where the login was
     * started from.
     */
    public static final String fromKey = "from";
}
