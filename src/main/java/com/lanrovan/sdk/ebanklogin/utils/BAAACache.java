/*
 * Stores string values as one file per key in a cache directory, with boolean, int and JSON
 * accessors built on putString and getString. Instances are shared per directory and process
 * through getInstanceForDir. The inner manager tracks each file's last-use time, the total byte
 * size and the file count, and evicts the least recently used file when a write would pass the
 * count or size limit. Values written with putBooleanWithTime start with a header: the save time
 * as 13-digit millis, '-', a lifetime in seconds, then a space. Reads check this header, delete
 * expired entries and strip it before returning.
 */
package com.lanrovan.sdk.ebanklogin.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

/**
 * 数据缓存。
 */
public class BAAACache {
    /**
     * Holds one cache per directory per process. The map is a plain HashMap, used only under the
     * class lock in getInstanceForDir.
     */
    private static Map<String, BAAACache> cacheInstances = new HashMap<String, BAAACache>();

    /**
     * Default cache in the "BAAACache" subfolder of the app cache dir, with the limits set by
     * getNamedInstance.
     */
    public static BAAACache getInstance(Context ctx) {
        return getNamedInstance(ctx, "BAAACache");
    }

    /**
     * Limits each named cache to 50,000,000 bytes; the count limit is Integer.MAX_VALUE, so only
     * size can trigger eviction here.
     */
    public static BAAACache getNamedInstance(Context ctx, String cacheName) {
        return getInstanceForDir(new File(ctx.getCacheDir(), cacheName), 50 * 1000 * 1000,
                Integer.MAX_VALUE);
    }

    /**
     * Synchronized so that threads asking for the same directory share one instance; the key is
     * the absolute path plus "_" and the process id, and limits passed after the first call for a
     * directory are ignored.
     */
    public static synchronized BAAACache getInstanceForDir(File cacheDir, long max_zise, int max_count) {
        BAAACache manager = cacheInstances.get(cacheDir.getAbsoluteFile() + getProcessSuffix());
        if (manager == null) {
            manager = new BAAACache(cacheDir, max_zise, max_count);
            cacheInstances.put(cacheDir.getAbsolutePath() + getProcessSuffix(), manager);
        }
        return manager;
    }

    private static String getProcessSuffix() {
        return "_" + android.os.Process.myPid();
    }

    /**
     * Bookkeeping for one directory: fileTimes maps each tracked file to its last-use millis, and
     * totalSize and fileCount must change with every add and delete so that the limits in
     * admitFile hold.
     */
    public class ACacheManager {

        // 缓存文件及其最后使用时间
        private final Map<File, Long> fileTimes = Collections.synchronizedMap(
                new HashMap<File, Long>());
        protected File cacheDir;// 文件夹
        private final AtomicLong totalSize;// 当前缓存整体大小
        private final AtomicInteger fileCount;// 文件数
        private final long sizeLimit; // 文件大小上限
        private final int countLimit; // 文件数上限

        private ACacheManager(File cacheDir, long sizeLimit, int countLimit) {
            this.cacheDir = cacheDir;
            this.sizeLimit = sizeLimit;
            this.countLimit = countLimit;
            totalSize = new AtomicLong();
            fileCount = new AtomicInteger();
            scanExistingFiles();// 执行缓存初始状态检查
        }

        /**
         * 开始缓存文件夹状态检查
         */
        private void scanExistingFiles() {
            // Counting runs on a new thread, so the constructor returns before totals are known.
            // Until the scan finishes, totalSize, fileCount and fileTimes cover only entries stored
            // since then.
            new Thread(new Runnable() {
                public void run() {
                    int size = 0;
                    int count = 0;
                    File[] cachedFiles = cacheDir.listFiles();
                    if (cachedFiles != null) {
                        for (File cachedFile : cachedFiles) {
                            // Skips files already recorded by writes made while the scan runs, so
                            // they are not counted twice.
                            if (fileTimes.containsKey(cachedFile)) {
                                continue;
                            }
                            size = (int) (size + sizeOf(cachedFile));
                            count++;
                            // Seeds recency from the file's modification time, which reads refresh
                            // through touchFile.
                            fileTimes.put(cachedFile, cachedFile.lastModified());
                        }
                        totalSize.addAndGet(size);
                        fileCount.addAndGet(count);
                    }
                }
            }).start();
        }

        /**
         * 调整文件存放，如果满了按照优先规则删除文件
         * @param file 即将插入的文件
         */
        private void admitFile(File file) {
            // 删除最老文件，数量>=限定数量
            for (int curCacheCount = fileCount.get(); curCacheCount + 1 > countLimit; curCacheCount = fileCount
                    .addAndGet(-1)) {
                // Each pass removes the least recently used file and subtracts its bytes, while
                // the loop header lowers fileCount; for example, with countLimit 3 and fileCount
                // 3, one file is evicted, the count drops to 2, then rises to 3 for the new file.
                long freedSize = evictOldest();
                totalSize.addAndGet(-freedSize);
            }
            fileCount.addAndGet(1);
            // 删除最老文件，超过限定大小
            long valueSize = sizeOf(file);
            // Then evicts the oldest files until the new file fits; for example, with limit 100,
            // total 90 and a new file of 20, it evicts until total plus 20 is at most 100.
            for (long curCacheSize = totalSize.get(); curCacheSize + valueSize > sizeLimit; curCacheSize = totalSize
                    .addAndGet(-evictOldest())) {
            }
            totalSize.addAndGet(valueSize);
            // 更新文件时间
            Long currentTime = System.currentTimeMillis();
            // The same time is written to disk and to fileTimes, so the order survives a restart,
            // when scanExistingFiles reads lastModified.
            file.setLastModified(currentTime);
            fileTimes.put(file, currentTime);
        }

        /**
         * 修改File时间，并更新集合里的文件时间
         */
        private File touchFile(String key) {
            // Reads call this, so reading a key also makes it the most recently used; a file not
            // in fileTimes only gets its disk time changed.
            File file = fileFor(key);
            Long currentTime = System.currentTimeMillis();
            file.setLastModified(currentTime);
            if (fileTimes.containsKey(file)) {
                fileTimes.put(file, currentTime);
            }
            // 刷新file的最后操作时间
            return file;
        }

        // 根据key生成File
        private File fileFor(String key) {
            // The file name is the key's String.hashCode in decimal; for example, key "a" becomes
            // file "97".
            return new File(cacheDir, "" + key.hashCode());
        }

        private boolean deleteEntry(String key) {
            File image = fileFor(key);
            long size = sizeOf(image);
            boolean deleted = image.delete();
            // Totals drop only when the file was deleted and was tracked, so a missing or
            // untracked file leaves them unchanged.
            if (deleted && fileTimes.remove(image) != null) {
                totalSize.addAndGet(-size);
                fileCount.addAndGet(-1);
            }
            return deleted;
        }

        private void clearAll() {
            // Counters are reset before the files are deleted, and a failed delete of a single
            // file is ignored.
            fileTimes.clear();
            totalSize.set(0);
            fileCount.set(0);
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }

        /**
         * 删除最不常用文件
         * @return 删除文件的大小
         */
        private long evictOldest() {
            // With nothing tracked it returns 0 and deletes nothing.
            if (fileTimes.isEmpty()) {
                return 0;
            }
            File mostLongUsedFile = null;
            Long oldestUsage = null;
            // Iterating a synchronizedMap view needs the map's own lock, taken below; the scan is
            // linear and keeps the entry with the smallest time.
            Set<Map.Entry<File, Long>> entries = fileTimes.entrySet();
            // 找出最久未被使用文件
            synchronized (fileTimes) {
                for (Map.Entry<File, Long> entry : entries) {
                    if (mostLongUsedFile == null) {
                        mostLongUsedFile = entry.getKey();
                        oldestUsage = entry.getValue();
                    } else {
                        Long lastValueUsage = entry.getValue();
                        if (lastValueUsage < oldestUsage) {
                            oldestUsage = lastValueUsage;
                            mostLongUsedFile = entry.getKey();
                        }
                    }
                }
            }
            // The size is measured before the delete and returned either way; the entry leaves
            // fileTimes only if the delete succeeded.
            long fileSize = sizeOf(mostLongUsedFile);
            if (mostLongUsedFile.delete()) {
                fileTimes.remove(mostLongUsedFile);
            }
            return fileSize;
        }

        // 文件大小
        private long sizeOf(File file) {
            return file.length();
        }

    }

    /**
     * 文件缓存管理器
     */
    private ACacheManager cacheManager;

    private BAAACache(File cacheDir, long max_size, int max_count) {
        try {
            // If the directory cannot be created, the exception is only printed. The manager is
            // still built, so later writes fail quietly and reads find nothing.
            if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cacheManager = new ACacheManager(cacheDir, max_size, max_count);
    }

    /**
     * Stored as plain "true" or "false" with no expiry header.
     */
    public void putBoolean(String key, Boolean value) {
        putString(key, value.toString());
    }

    /**
     * Adds the expiry header; for example, saveTime 60 stores "<13-digit millis>-60 true", which
     * reads treat as expired 60000 ms after the write.
     */
    public void putBooleanWithTime(String key, Boolean value, int saveTime) {
        putString(key, Utils.addTimestamp(saveTime, value.toString()));
    }

    /**
     * Returns Default when the key is missing, expired or unreadable; lines are joined without
     * separators, and any text other than "true" (ignoring case) parses to false.
     */
    public Boolean getBoolean(String key, Boolean Default) {

        boolean isExpired = false;
        BufferedReader in = null;
        try {
            File file = cacheManager.touchFile(key);// 将要获取的文件时间初始化
            if (file.exists()) {
                in = new BufferedReader(new FileReader(file));
                String readString = "";
                String currentLine;
                while ((currentLine = in.readLine()) != null) {
                    readString += currentLine;
                }

                if (Utils.isExpiredString(readString)) {
                    isExpired = true;
                } else {
                    Default = Boolean.parseBoolean(Utils.stripTimestamp(readString));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Removal waits until the reader has been closed in the step above.
            if (isExpired) {
                remove(key);
            }
        }
        return Default;

    }

    public void putString(String key, String value) {
        File file = null;
        BufferedWriter out = null;
        boolean written = false;
        try {
            file = cacheManager.fileFor(key);
            // Forgets the old copy of this key first, so its size and count are not kept alongside
            // the new write's.
            if (cacheManager.fileTimes.remove(file) != null) {
                cacheManager.totalSize.addAndGet(-file.length());
                cacheManager.fileCount.addAndGet(-1);
            }
            // FileWriter truncates any earlier content of the file.
            out = new BufferedWriter(new FileWriter(file), 1024);
            out.write(value);
            written = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    try {
                        out.flush();
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    written = false;
                    e.printStackTrace();
                }

            }
            // The file is admitted only if the write succeeded.
            if (written) {
                cacheManager.admitFile(file);
            } else if (file != null) {
                file.delete();
            }
        }
    }

    /**
     * Reads the whole file with its line breaks and removes the header if there is one; returns
     * null when the key is missing, expired or a read fails.
     */
    public String getString(String key) {

        boolean isExpired = false;
        String Default = null;
        BufferedReader in = null;
        try {
            File file = cacheManager.touchFile(key);// 将要获取的文件时间初始化
            if (file.exists()) {
                in = new BufferedReader(new FileReader(file));
                String readString = "";
                char[] buffer = new char[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    readString += new String(buffer, 0, read);
                }

                if (Utils.isExpiredString(readString)) {
                    isExpired = true;
                } else {
                    Default = Utils.stripTimestamp(readString);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (isExpired) {
                remove(key);
            }
        }
        return Default;
    }

    public void putInt(String key, int value) {
        putString(key, String.valueOf(value));
    }

    /**
     * Returns 0 when the key is missing or the text is not an int; getString runs twice, so both
     * reads refresh the entry's use time.
     */
    public int getInt(String key) {
        int value = 0;
        try {
            if (null != getString(key)) {
                value = Integer.parseInt(getString(key));
            }
        } catch (Exception e) {
        }
        return value;
    }

    public void putJson(String key, JSONObject value) {
        putString(key, value.toString());
    }

    /**
     * Returns null when the key is absent or the stored text is not a JSON object.
     */
    public JSONObject getJson(String key) {
        JSONObject value = null;
        String JSONString = getString(key);
        if (JSONString == null) {
            value = null;
        } else {
            try {
                value = new JSONObject(JSONString);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return value;
    }

    /**
     * False when the file could not be deleted or any exception was thrown.
     */
    public boolean remove(String key) {
        try {
            return cacheManager.deleteEntry(key);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 清理所有缓存
     */
    public void clear() {
        try {
            cacheManager.clearAll();
        } catch (Exception e) {
        }
    }

    /**
     * 缓存工具类
     */
    private static class Utils {

        private static boolean isExpiredString(String str) {
            return isExpired(str.getBytes());
        }

        /**
         * Expired when now is later than the save millis plus the lifetime seconds times 1000; for
         * example, saved at t with "-60" it expires after t + 60000. No header or unparsable
         * numbers means not expired.
         */
        private static boolean isExpired(byte[] data) {
            String[] strs = splitHeader(data);
            if (null != strs && strs.length == 2) {
                String saveTimeStr = strs[0];
                // Leading zeros here come from the padding added in currentTimestampPrefix.
                while (saveTimeStr.startsWith("0")) {
                    saveTimeStr = saveTimeStr.substring(1, saveTimeStr.length());
                }
                try {
                    long saveTime = Long.valueOf(saveTimeStr);
                    long deleteAfter = Long.valueOf(strs[1]);
                    return System.currentTimeMillis() > saveTime + deleteAfter * 1000;
                } catch (NumberFormatException e) {
                    return false;
                }
            }
            return false;
        }

        private static String addTimestamp(int second, String strInfo) {
            return currentTimestampPrefix(second) + strInfo;
        }

        /**
         * With a valid header, drops everything up to and including the first space; otherwise
         * returns the text unchanged.
         */
        private static String stripTimestamp(String strInfo) {
            if (null == strInfo) {
                return null;
            }
            if (hasValidHeader(strInfo.getBytes())) {
                return strInfo.substring(
                        strInfo.indexOf(' ') + 1, strInfo.length());
            } else {
                return strInfo;
            }
        }

        private static boolean hasValidHeader(byte[] data) {
            // Requires more than 15 bytes, 13 digits, '-' at index 13, and the first space after
            // index 14. That leaves at least one lifetime digit between '-' and the space.
            return data != null
                    && data.length > 15
                    && data[13] == '-'
                    && indexOfChar(data, ' ') > 14
                    && new String(data, 0, 13).matches("\\d{13}");
        }

        // 分解时间
        private static String[] splitHeader(byte[] data) {
            String[] strs = null;
            if (hasValidHeader(data)) {
                String saveDate = new String(copyRange(data, 0, 13));
                // The lifetime is the bytes from index 14 up to the first space.
                String deleteAfter = new String(copyRange(data, 14, indexOfChar(data, ' ')));
                strs = new String[]{saveDate, deleteAfter};
            }
            return strs;
        }

        /**
         * Compares raw bytes with the char and returns the first match's index, or -1.
         */
        private static int indexOfChar(byte[] data, char c) {
            int i;
            for (i = 0; i < data.length; i++) {
                if (data[i] == c) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Throws when to is before from; if the source ends before the range does, the rest of the
         * copy stays zero.
         */
        private static byte[] copyRange(byte[] original, int from, int to) {
            int newLength = to - from;
            if (newLength < 0) {
                throw new IllegalArgumentException(from + " > " + to);
            }
            byte[] copy = new byte[newLength];
            System.arraycopy(original, from, copy, 0,
                    Math.min(original.length - from, newLength));
            return copy;
        }

        /**
         * Pads the current millis with leading zeros to 13 digits so that the fixed positions
         * checked by hasValidHeader hold, then appends '-', the seconds and a space.
         */
        private static String currentTimestampPrefix(int second) {
            String currentTime = System.currentTimeMillis() + "";
            while (currentTime.length() < 13) {
                currentTime = "0" + currentTime;
            }
            return currentTime + "-" + second + " ";
        }
    }

    class xFileOutputStream extends FileOutputStream {
        File file;
        BAAACache cache;

        @Override
        public void close() throws IOException {
            super.close();
            // Closing the stream adds the written file to the manager's size, count and recency
            // bookkeeping.
            cache.cacheManager.admitFile(file);
        }

        protected xFileOutputStream() {
            super((FileDescriptor) null);
        }
    }
}
