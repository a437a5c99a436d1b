package com.lanrovan.lib.common.assist;

/**
 * 日志工具：只在 enabled 打开时写入 android.util.Log，否则什么都不写并返回 0。
 */
public final class Log {
    /**
     * 是否输出日志，由宿主按调试环境设置。
     */
    public static boolean enabled = false;

    private Log() {
    }

    public static int d(String tag, String msg) {
        return enabled ? android.util.Log.d(tag, msg) : 0;
    }

    public static int d(String tag, String msg, Throwable tr) {
        return enabled ? android.util.Log.d(tag, msg, tr) : 0;
    }

    public static int debug(String tag, String msg) {
        return d(tag, msg);
    }

    public static int debug(String tag, String msg, Throwable tr) {
        return d(tag, msg, tr);
    }

    public static int verbose(String tag, String msg) {
        return enabled ? android.util.Log.v(tag, msg) : 0;
    }

    public static int trace(String tag, String msg) {
        return verbose(tag, msg);
    }

    public static int info(String tag, String msg) {
        return enabled ? android.util.Log.i(tag, msg) : 0;
    }

    public static int print(String tag, String msg) {
        return info(tag, msg);
    }

    public static int log(String tag, String msg) {
        return info(tag, msg);
    }

    public static int log(String tag, String msg, Throwable tr) {
        return enabled ? android.util.Log.i(tag, msg, tr) : 0;
    }

    public static int warn(String tag, String msg) {
        return enabled ? android.util.Log.w(tag, msg) : 0;
    }

    public static int e(String tag, String msg) {
        return enabled ? android.util.Log.e(tag, msg) : 0;
    }

    public static int e(String tag, String msg, Throwable tr) {
        return enabled ? android.util.Log.e(tag, msg, tr) : 0;
    }

    public static int error(String tag, String msg) {
        return e(tag, msg);
    }

    public static int error(String tag, String msg, Throwable tr) {
        return e(tag, msg, tr);
    }
}
