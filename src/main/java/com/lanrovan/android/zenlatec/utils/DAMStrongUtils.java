package com.lanrovan.android.zenlatec.utils;

import java.util.Collection;

public class DAMStrongUtils {

    public static boolean isNullOrEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }
}
