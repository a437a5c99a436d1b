package com.lanrovan.android.rnbridge.compat_41;

public final class R {
    static public final class string {
        public final static int app_name = 0x7f090075;
    }
}
