package com.lanrovan.android.sdkemaillogin.data;

public class ErActionRecord {
    final private static ErActionRecord instance = new ErActionRecord();
    private ErActionRecord(){
    }
}
