package com.lanrovan.android.sdkemaillogin.data;

public class ErUrlKey {
}
