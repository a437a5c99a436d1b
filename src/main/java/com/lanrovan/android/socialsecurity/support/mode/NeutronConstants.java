package com.lanrovan.android.socialsecurity.support.mode;

public class NeutronConstants {

    /**
     * LoginRegisterManager uses this one route both to fetch user info and to check login.
     */
    public static final String GET_USER_INFO = "nt://sdk-user/getuserinfo";
    public static final String USER_LOGIN = "nt://sdk-user/login";
    public static final String USER_LOGOUT = "nt://sdk-user/logout";


    public static final String SHARE = "nt://sdk-share/unify-share";

    /**
     * The two logging routes end in "?url=", so the caller appends the value directly to form the
     * query.
     */
    public static final String LOG_COMMON_POINT = "nt://sdk-maidian/logCommonPoint?url=";
    public static final String LOG_CUSTOM_POINT = "nt://sdk-maidian/logCustomPoint?url=";

    public static final String MY_TEL_BILL = "nt://social-security-home-index/my_tel_bill";

    public static final String ACCOUNT_LOGIN = "nt://social-security-home-index/account_login";
    public static final String ACCOUNT_DETAIL = "nt://social-security-detail/insurance-detail";
    public static final String INVITATION_LIST = "nt://social-security-home-index/invitation_list";


}
