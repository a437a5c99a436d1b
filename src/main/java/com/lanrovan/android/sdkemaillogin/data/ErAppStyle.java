package com.lanrovan.android.sdkemaillogin.data;

public class ErAppStyle {
    public  static int styleDefault = 0;
    public  static int styleKuaidai = 1;
    public  static int styleCenterProgress = 2;
}
