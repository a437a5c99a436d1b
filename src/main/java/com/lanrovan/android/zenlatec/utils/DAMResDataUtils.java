package com.lanrovan.android.zenlatec.utils;

import android.content.Context;

import com.lanrovan.lib.common.sdk.SDKManager;
import com.zenlatec.R;

/**
 * Icons of banks and loan products: drawable bank_&lt;bankId&gt; or loan_&lt;productCode&gt;
 * where the module ships one, else the default bank icon.
 */
public class DAMResDataUtils {

    public static int getBankIconResId(int bankId) {
        return find("bank_" + bankId);
    }

    public static int getLoanIconResId(String productCode) {
        return find("loan_" + productCode);
    }

    public static int getIconRes(String productCode) {
        return getLoanIconResId(productCode);
    }

    private static int find(String name) {
        Context context = SDKManager.getInstance().getContext();
        int id = context == null ? 0 : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id != 0 ? id : R.drawable.bank_10;
    }
}
