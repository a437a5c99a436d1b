/*
 * Small static helpers that turn bad input into a fallback value, a null or an explicit exception,
 * so that call sites need no checks of their own.
 */
package com.lanrovan.lib.extension.util;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.StrUtils;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collection;
import java.util.List;

/**
 * 尽量少创建对象的helper类；尽量容错；和一些集合/流相关的操作；
 */

public class StrongUtils {

    /**
     * 给定的列表对象，如果不为空则去出对应索引位置的元素，否则返回空.
     *
     * @param list 数组
     * @param i    索引位置
     */
    public static <E> E getOrNull(List<E> list, int i) {
        E e = null;
        // A null list or an index outside 0..size-1 gives null, the same result as a stored null
        // element, so callers cannot tell these cases apart.
        if (list != null && i >= 0 && i < list.size()) {
            e = list.get(i);
        }
        return e;
    }

    public static long toLongOr(String input, long defaultValue) {
        // Null or empty input skips parsing; text such as "12a" or a number beyond the long range
        // throws inside parseLong and leaves defaultValue unchanged.
        if (!StrUtils.isEmpty(input)) {
            try {
                defaultValue = Long.parseLong(input);
            } catch (Exception e) {
            }
        }
        return defaultValue;
    }

    public static int toIntOr(String str, int defaultValue) {
        try {
            // No empty check is needed: null or "" throws NumberFormatException, which is caught,
            // so toIntOr(null, 5) returns 5.
            defaultValue = Integer.parseInt(str);
        } catch (Throwable e) {
        }
        return defaultValue;
    }

    public static Float toFloatOr(String str, Float defaultValue) {
        try {
            // Float.parseFloat(null) throws NullPointerException rather than
            // NumberFormatException; catching Throwable covers both.
            defaultValue = Float.parseFloat(str);
        } catch (Throwable e) {
        }
        return defaultValue;
    }
    public static double toDoubleOr(String str, double defaultValue) {
        try {
            defaultValue = Double.parseDouble(str);
        } catch (Throwable e) {
        }
        return defaultValue;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Only IOException is caught and logged; a runtime exception thrown by close still
                // propagates to the caller.
                closeable.close();
            } catch (IOException e) {
                Log.e("Closeable", "Cannot close" + closeable.getClass().getSimpleName(), e);
            }
        }
    }

    public static boolean isNullOrEmpty(final Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(final Collection<?> c) {
        return isNullOrEmpty(c);
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static int parseInt(String str, int defaultValue) {
        return toIntOr(str, defaultValue);
    }

    public static boolean isExternalStorageMounted() {
        // True only for a read-write mount; a read-only mount reports a different state string and
        // so gives false.
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
    }
}
