package com.lanrovan.android.rnbridge.compat_47;

public final class R {
    static public final class string {
        public final static int app_name = 0x7f090075;
    }
}
