package com.lanrovan.android.billimport.utils;

import android.content.Context;

import com.lanrovan.android.R;
import com.lanrovan.lib.common.sdk.SDKManager;

public class ResUtils {

    /** The drawable bank_{id}, or bank_10 where the app has none for that bank. */
    public static int getBankIconRes(long bankId) {
        Context context = SDKManager.getInstance().getContext();
        int id = context == null ? 0
                : context.getResources().getIdentifier("bank_" + bankId, "drawable", context.getPackageName());
        return id != 0 ? id : R.drawable.bank_10;
    }
}
