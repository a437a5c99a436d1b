/*
 * Maps broker and bank ids to drawable resource ids by name at run time, with default drawables as
 * fallback, and tests one broker id.
 */
package com.lanrovan.sdk.ebanklogin.utils;

import android.content.Context;

import com.sdkebanklogin.R;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.app.AppContextStatic;

public class BAAResUtil {

    /**
     * 是否特殊类型券商
     *
     * @param brokerId 券商编号
     */
    public static boolean isSpecialBroker(String brokerId) {
        final String shenZhenBrokerId = "2";

        // String.valueOf turns a null id into the text "null", so null never matches "2".
        return StrUtils.equals(String.valueOf(brokerId), String.valueOf(shenZhenBrokerId));
    }

    public static int getBrokerIconResId(String broker) {
        Context context = AppContextStatic.getContext();
        String imgName = "baa_broker_icon_" + broker;
        // getIdentifier returns 0 when no drawable has that name; broker "7" looks up
        // baa_broker_icon_7 and falls back to the default icon if it is absent.
        int resid = context.getResources().getIdentifier(imgName, "drawable", context.getPackageName());

        if (resid <= 0) {
            resid = R.drawable.baa_broker_icon_default;
        }

        return resid;
    }

    public static int getBankIconResId(long bankId) {

        Context context = AppContextStatic.getContext();
        String imgName = "baa_bank_" + bankId;
        int resid = context.getResources().getIdentifier(imgName, "drawable", context.getPackageName());

        if (resid <= 0) {
            // A bank with no drawable of its own gets the baa_bank_10 icon.
            resid = R.drawable.baa_bank_10;
        }

        return resid;

    }

}
