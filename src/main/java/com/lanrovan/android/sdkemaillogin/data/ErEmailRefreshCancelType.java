package com.lanrovan.android.sdkemaillogin.data;

public class ErEmailRefreshCancelType {
    public static int cancelTypeOne = 1;
    public static int cancelTypeThree = 3;
    public static int cancelTypeFour = 4;
    public static int cancelTypeFive = 5;
    public static int cancelTypeTwo = 2;

    public static int BACK = cancelTypeThree;
    public static int CANCEL = cancelTypeOne;
    public static int TIMEOUT = cancelTypeFour;
    public static int FAILED = cancelTypeFive;
}
