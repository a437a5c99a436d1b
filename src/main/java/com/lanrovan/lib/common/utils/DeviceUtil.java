/*
 * Groups device-hardware helpers: a file filter that selects CPU entries by their name, and two
 * plain holders for CPU and battery details whose fields start at fixed defaults.
 */
package com.lanrovan.lib.common.utils;

import android.os.BatteryManager;

import java.io.File;
import java.io.FileFilter;

/**
 * 设备硬件的工具类
 */
@SuppressWarnings("unused")
public final class DeviceUtil {

    private static final String LOG_TAG = DeviceUtil.class.getSimpleName();

    private DeviceUtil() {
    }

    private static int cachedCpuCount = -1;

    /**
     * cpu文件过滤器,接受名称为cpu加数字的文件
     */

    private static class CpuFileFilter implements FileFilter {

        @Override
        public boolean accept(File file) {
            // Accepts "cpu" followed only by decimal digits. "cpu0" and "cpu12" pass and "cpufreq"
            // fails; a bare "cpu" also passes, because the digit loop has nothing to check.
            String path = file.getName();
            if (path.startsWith("cpu")) {
                for (int i = 3; i < path.length(); i++) {
                    if (path.charAt(i) < '0' || path.charAt(i) > '9') {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    }

    public static class CpuInfo {

        /**
         * Defaults used until a caller fills the fields: one CPU, empty strings, and a serial made
         * of sixteen '0' characters.
         */
        public int count = 1;
        public String hardware = "";
        public String serial = "0000000000000000";
        public String bogomips = "";
        public String type = "";

        @Override
        public String toString() {
            return "CpuInfo{" +
                    "count=" + count +
                    ", hardware='" + hardware + '\'' +
                    ", serial='" + serial + '\'' +
                    ", bogomips='" + bogomips + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }

    public static class BatteryInfo {

        /**
         * Defaults: level 0, status BATTERY_STATUS_UNKNOWN and a maximum level of 100.
         */
        public int level = 0;
        public int status = BatteryManager.BATTERY_STATUS_UNKNOWN;
        public int maxLevel = 100;
    }
}
