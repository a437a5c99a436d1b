/*
 * Detects which of the two supported React Native versions is on the classpath and exposes the
 * result to the compat dispatchers; setVersion can override the detected value.
 */
package com.lanrovan.android.rn.bridge.compat;

import android.util.Log;

public class RNVersion {
    private static final String RN_41_2 = "0.41.2";
    private static final String RN_47_2 = "0.47.2";

    private static String sVersion = RN_47_2;

    static {
        try{
            Class.forName("com.facebook.react.devsupport.DevSupportManager");
            sVersion = RN_41_2;
            Log.d("RNVersion", sVersion);
        } catch (Exception e){
        }
        Log.d("RNVersion", sVersion);
    }

    public static void setVersion(String version) {
        sVersion = version;
    }

    public static String getVersion() {
        return sVersion;
    }

    /**
     * Any other string set through setVersion makes both checks false, and callers then take their
     * 0.47.2 branch.
     */
    public static boolean is_41_2() {
        return RN_41_2.equals(sVersion);
    }

     public static boolean is_47_2() {
        return RN_47_2.equals(sVersion);
    }

}
