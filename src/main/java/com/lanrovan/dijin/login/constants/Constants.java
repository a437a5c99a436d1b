package com.lanrovan.dijin.login.constants;

public class Constants {
    /**
     * Key of the logout parameters that says the session ended because the token is no longer
     * valid.
     */
    public static final String invalidTokenKey = "invalidToken";
}
