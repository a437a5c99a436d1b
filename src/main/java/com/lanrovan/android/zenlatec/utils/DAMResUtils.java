package com.lanrovan.android.zenlatec.utils;

import android.content.Context;

public class DAMResUtils {

    public static int getBankIconResId(Context context, int bankId) {
        return DAMResDataUtils.getBankIconResId(bankId);
    }
}
