/*
 * Looks up a drawable named "loan_" plus the product code, such as "loan_abc" for "abc", through
 * the SDKManager context; getIdentifier returns 0 for an unknown name, and sll_loan_default is
 * used instead.
 */
package com.lanrovan.android.sdkloanlogin.utils;

import android.content.Context;

import com.lanrovan.android.sdkloanlogin.R;
import com.lanrovan.lib.common.sdk.SDKManager;

public class ResDataUtils {

    private ResDataUtils() {
    }

    public static int getLoanIconResId(String productCode) {
        Context context = SDKManager.getInstance().getContext();
        String resStr = "loan_" + productCode;
        int resId = context.getResources().getIdentifier(resStr, "drawable", context.getPackageName());
        if (resId <= 0) {
            resId = R.drawable.sll_loan_default;
        }
        return resId;
    }
}
