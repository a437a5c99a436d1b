package com.lanrovan.android.rxpermission;

public final class R {
    static public final class string {
        public final static int app_name = 0x7f090075;
    }
}
