/*
 * Builds the drawable name "bb_bank_" plus the id and looks it up by name in the SDK context's
 * package, so bankId 3 gives "bb_bank_3". getIdentifier returns 0 when no drawable has that name,
 * and bb_bank_10 is used then.
 */
package com.lanrovan.android.sdkemaillogin.utils;

import android.content.Context;

import com.lanrovan.android.sdkemaillogin.R;
import com.lanrovan.lib.common.sdk.SDKManager;

public class ErResDataUtil {
    //根据bankid取相应的银行icon
    public static int getBankIconResId(Context ctx, Integer bankId) {
        String bankIconName = "bb_bank_" + bankId;

        int banIconResId = SDKManager.getInstance().getContext().getResources().getIdentifier(bankIconName, "drawable", SDKManager.getInstance().getContext().getPackageName());
        if (banIconResId <= 0) {
            banIconResId = R.drawable.bb_bank_10;
        }
        return banIconResId;
    }
}
