/*
 * Keeps string, boolean and int values as one file per key in a directory, with an LRU-style limit
 * on total bytes and file count. Instances are shared per directory and process through a static
 * map, and each owns an ACacheManager that tracks sizes, counts and last-use times. Writes go
 * through putString, which deletes any old file, writes the new one and then has the manager evict
 * least recently used files until the limits hold. Reads touch the file so it counts as recently
 * used, then check and strip an optional time header written by the WithExpiry variant, deleting
 * the entry once it has expired.
 */
package com.lanrovan.android.zenlatec.utils;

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
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class DAMACache {

    /**
     * Keyed by the directory's absolute path plus "_" and the process id, so one instance exists
     * per directory within a process.
     */
    private static Map<String, DAMACache> cacheMap = new HashMap<String, DAMACache>();
    private DAMACache.ACacheManager cacheManager;

    public static DAMACache getCache(Context ctx) {
        return getNamedCache(ctx, "DAMACache");
    }

    public static DAMACache getNamedCache(Context ctx, String cacheName) {
        // Limits are 50000000 bytes and Integer.MAX_VALUE files.
        return getCacheForDir(new File(ctx.getCacheDir(), cacheName), 50000000L, 2147483647);
    }

    public static DAMACache getCacheForDir(File cacheDir, long max_zise, int max_count) {
        // The lookup key and the stored key are the same string, since concatenating a File gives
        // its path. Limits only apply on the first call for a directory; later calls get the
        // existing instance with its original limits.
        DAMACache manager = cacheMap.get(
                cacheDir.getAbsoluteFile() + getProcessSuffix());
        if (manager == null) {
            manager = new DAMACache(cacheDir, max_zise, max_count);
            cacheMap.put(cacheDir.getAbsolutePath() + getProcessSuffix(), manager);
        }

        return manager;
    }

    private static String getProcessSuffix() {
        return "_" + android.os.Process.myPid();
    }

    private DAMACache(File cacheDir, long max_size, int max_count) {
        // ACacheManager lists and writes files in this directory, so it must exist; if it cannot
        // be created a RuntimeException is thrown.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can\'t make dirs in " + cacheDir.getAbsolutePath());
        } else {
            this.cacheManager = new DAMACache.ACacheManager(cacheDir, max_size, max_count);
        }
    }

    public void putBoolean(String key, Boolean value) {
        this.putString(key, value.toString());
    }

    public void putBooleanWithExpiry(String key, Boolean value, int saveTime) {
        // Stores the value behind a header of the 13-digit save time in milliseconds, '-', the
        // lifetime in seconds and a space. With a save time of 5000 and saveTime 60 the file holds
        // "0000000005000-60 true".
        this.putString(key, Utils.buildTimedValue(saveTime, value.toString()));
    }

    public Boolean getBoolean(String key, Boolean Default) {
        // touchFile marks the entry as just used, which delays its eviction, before it is known to
        // exist or to be expired.
        File file = this.cacheManager.touchFile(key);
        if (file.exists()) {
            boolean removeFile = false;
            BufferedReader input = null;

            Boolean result;
            try {
                input = new BufferedReader(new FileReader(file));
                String readString;
                String currentLine;
                // Lines are joined without separators, so any line breaks in the stored value are
                // lost.
                for (readString = ""; (currentLine = input.readLine()) != null; readString = readString + currentLine) {
                    ;
                }

                if (!Utils.isExpired(readString)) {
                    // Boolean.parseBoolean gives true only for "true" in any case; any other
                    // stored text gives false, not Default.
                    result = Boolean.parseBoolean(Utils.stripTimestamp(readString));
                    return result;
                }

                // Reached only when the header's lifetime has passed; the entry is deleted in
                // finally, after the reader is closed.
                removeFile = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (removeFile) {
                    this.remove(key);
                }

            }
        }

        // Returned when the file is missing, expired or unreadable.
        return Default;
    }

    public void putString(String key, String value) {
        // Deleting the old file first takes its size and count out of the manager's totals, so
        // ensureCapacityFor does not count the rewrite twice.
        File file = this.cacheManager.fileForKey(key);
        this.remove(key);
        BufferedWriter out = null;

        try {
            out = new BufferedWriter(new FileWriter(file), 1024);
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Runs even when writing failed, so the file is counted with whatever length it has
            // and stamped as just used.
            this.cacheManager.ensureCapacityFor(file);

        }

    }

    /**
     * Same read path as getBoolean, but returns the text after stripping any time header, or null
     * when the file is missing, expired or unreadable.
     */
    public String getString(String key) {
        String result = null;
        File file = this.cacheManager.touchFile(key);
        if (file.exists()) {
            boolean removeFile = false;
            BufferedReader input = null;

            try {
                input = new BufferedReader(new FileReader(file));
                String readString;
                String currentLine;
                for (readString = ""; (currentLine = input.readLine()) != null; readString = readString + currentLine) {
                    ;
                }

                if (!Utils.isExpired(readString)) {
                    result = Utils.stripTimestamp(readString);
                } else {
                    removeFile = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (removeFile) {
                    this.remove(key);
                }

            }
        }

        return result;
    }

    public void putInt(String key, int value) {
        this.putString(key, String.valueOf(value));
    }

    public int getInt(String key) {
        // Returns 0 when the key is absent or expired; getString is called twice, so the file is
        // read and touched twice.
        int i = 0;

        try {
            if (this.getString(key) != null) {
                i = Integer.parseInt(this.getString(key));
            }
        } catch (Exception e) {
            // non-numeric values fall back to 0
        }

        return i;
    }

    /**
     * Returns false when no file was deleted, and the totals then stay unchanged.
     */
    public boolean remove(String key) {
        return this.cacheManager.deleteKey(key);
    }


    public class ACacheManager {
        /**
         * Last-use time in milliseconds per file; evictOldest picks the smallest, so only files in
         * this map can be evicted.
         */
        private final Map<File, Long> fileTimestamps = Collections.synchronizedMap(new HashMap<File, Long>());
        protected File cacheDir;
        private final long sizeLimit;
        private final int countLimit;
        private final AtomicLong currentSize;
        private final AtomicInteger currentCount;

        private ACacheManager(File cacheDir, long sizeLimit, int countLimit) {
            this.cacheDir = cacheDir;
            this.sizeLimit = sizeLimit;
            this.countLimit = countLimit;
            this.currentSize = new AtomicLong();
            this.currentCount = new AtomicInteger();
            this.indexExistingFiles();
        }

        /**
         * Scans the directory on a new thread, so the constructor returns before the scan ends;
         * totals are set only after the whole listing is processed, and each file's last-modified
         * time seeds its last-use entry.
         */
        private void indexExistingFiles() {
            (new Thread(new Runnable() {
                @Override
                public void run() {
                    int size = 0;
                    int count = 0;
                    File[] cachedFiles = DAMACache.ACacheManager.this.cacheDir.listFiles();
                    if (cachedFiles != null) {
                        for (File cachedFile : cachedFiles) {
                            size = (int) (size + DAMACache.ACacheManager.this.fileSize(cachedFile));
                            ++count;
                            DAMACache.ACacheManager.this.fileTimestamps.put(cachedFile, Long.valueOf(cachedFile.lastModified()));
                        }

                        DAMACache.ACacheManager.this.currentSize.set(size);
                        DAMACache.ACacheManager.this.currentCount.set(count);
                    }

                }
            })).start();
        }

        /**
         * First evicts until one more file fits under countLimit, then counts this file, then
         * evicts until its length fits under sizeLimit. With sizeLimit 50000000, a total of
         * 49999000 and a 2000-byte file, 49999000 + 2000 exceeds the limit, so oldest files go
         * until the sum fits. The file enters fileTimestamps only at the end, so neither loop can
         * evict it.
         */
        private void ensureCapacityFor(File file) {
            int curCacheCount;
            for (curCacheCount = this.currentCount.get(); curCacheCount + 1 > this.countLimit;
                 curCacheCount = this.currentCount.addAndGet(-1)) {
                long freedSize = this.evictOldest();
                this.currentSize.addAndGet(-freedSize);
            }

            this.currentCount.addAndGet(1);
            long valueSize = this.fileSize(file);

            long freedSize;
            for (long curCacheSize = this.currentSize.get(); curCacheSize + valueSize > this.sizeLimit;
                 curCacheSize = this.currentSize.addAndGet(-freedSize)) {
                freedSize = this.evictOldest();
            }

            this.currentSize.addAndGet(valueSize);
            Long currentTime = System.currentTimeMillis();
            // Disk time and map time get the same value, so a later directory scan rebuilds the
            // same use order.
            file.setLastModified(currentTime.longValue());
            this.fileTimestamps.put(file, currentTime);
        }

        private File touchFile(String key) {
            File file = this.fileForKey(key);
            Long currentTime = System.currentTimeMillis();
            file.setLastModified(currentTime.longValue());
            // Only existing files enter the map, so reading a missing key never makes it
            // evictable.
            if (file.exists()) {
                this.fileTimestamps.put(file, currentTime);
            }
            return file;
        }

        private File fileForKey(String key) {
            // The file name is the key's hashCode in decimal, for example "97" for "a"; keys with
            // equal hash codes, such as "Aa" and "BB", share one file.
            return new File(this.cacheDir, "" + key.hashCode());
        }

        private boolean deleteKey(String key) {
            File image = this.fileForKey(key);
            // Size is taken before deleting, because a deleted file reports a length of 0.
            long size = this.fileSize(image);
            boolean deleted = image.delete();
            if (deleted) {
                this.currentSize.addAndGet(-size);
                this.currentCount.addAndGet(-1);
                this.fileTimestamps.remove(image);
            }
            return deleted;
        }

        private long evictOldest() {
            if (this.fileTimestamps.isEmpty()) {
                return 0L;
            } else {
                Long oldestUsage = null;
                File mostLongUsedFile = null;
                Set entries = this.fileTimestamps.entrySet();
                // Iterating a Collections.synchronizedMap view requires holding the map's lock,
                // which keeps other threads from changing it during the scan.
                synchronized (this.fileTimestamps) {
                    Iterator iterator = entries.iterator();

                    while (true) {
                        while (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            if (mostLongUsedFile == null) {
                                mostLongUsedFile = (File) entry.getKey();
                                oldestUsage = (Long) entry.getValue();
                            } else {
                                Long lastValueUsage = (Long) entry.getValue();
                                // Strict less-than keeps the first entry seen among equal times.
                                if (lastValueUsage.longValue() < oldestUsage.longValue()) {
                                    oldestUsage = lastValueUsage;
                                    mostLongUsedFile = (File) entry.getKey();
                                }
                            }
                        }
                        break;
                    }
                }

                // Measured before deleting; callers subtract this value from currentSize.
                long freedSize = this.fileSize(mostLongUsedFile);
                if (mostLongUsedFile.delete()) {
                    this.fileTimestamps.remove(mostLongUsedFile);
                }

                return freedSize;
            }
        }

        private long fileSize(File file) {
            return file.length();
        }
    }

    private static class Utils {

        private static boolean isExpired(String str) {
            // Uses the platform default charset, so header positions are byte offsets; values
            // without a valid header never expire.
            return isExpiredData(str.getBytes());
        }

        private static boolean isExpiredData(byte[] data) {
            boolean isExpired = false;
            String[] strs = splitHeader(data);
            if (strs != null && strs.length == 2) {
                String saveTimeStr;
                // Removes the leading zeros of the 13-digit padding before parsing, so
                // "0000000005000" becomes "5000".
                for (saveTimeStr = strs[0]; saveTimeStr.startsWith("0");
                     saveTimeStr = saveTimeStr.substring(1, saveTimeStr.length())) {
                    ;
                }

                long saveTime;
                long deleteAfter;
                try {
                    saveTime = Long.valueOf(saveTimeStr).longValue();
                    deleteAfter = Long.valueOf(strs[1]).longValue();
                } catch (NumberFormatException e) {
                    // A header whose numbers do not parse counts as not expired.
                    return false;
                }
                // Lifetime is in seconds, hence the factor 1000; with save time 5000 and lifetime
                // 60 the entry expires once the clock passes 65000 ms.
                if (System.currentTimeMillis() > saveTime + deleteAfter * 1000L) {
                    isExpired = true;
                }
            }

            return isExpired;
        }

        private static String buildTimedValue(int second, String strInfo) {
            return timestampPrefix(second) + strInfo;
        }

        private static String stripTimestamp(String strInfo) {
            // Drops everything up to and including the first space only when the header is valid,
            // so "0000000005000-60 true" becomes "true" and plain values come back unchanged.
            return strInfo != null && hasValidHeader(strInfo.getBytes()) ?
                    strInfo.substring(strInfo.indexOf(' ') + 1, strInfo.length()) : strInfo;
        }

        private static boolean hasValidHeader(byte[] data) {
            // Requires at least 16 bytes, the '-' that timestampPrefix writes at index 13, and a
            // first space after index 14, that is, at least one digit of lifetime.
            return data != null && data.length > 15 && data[13] == 45
                    && indexOfChar(data, ' ') > 14;
        }

        private static String[] splitHeader(byte[] data) {
            String[] ss = null;
            if (hasValidHeader(data)) {
                String saveDate = new String(copyRange(data, 0, 13));
                String deleteAfter = new String(copyRange(data, 14, indexOfChar(data, ' ')));
                ss = new String[]{saveDate, deleteAfter};
                return ss;
            } else {
                return null;
            }
        }

        private static int indexOfChar(byte[] data, char c) {
            int i;
            for (i = 0; i < data.length; ++i) {
                if (data[i] == c) {
                    return i;
                }
            }

            // Returns -1 when absent; bytes are compared with the char's code, so only single-byte
            // characters can match.
            i = -1;
            return i;
        }

        private static byte[] copyRange(byte[] original, int from, int to) {
            int newLength = to - from;
            if (newLength < 0) {
                throw new IllegalArgumentException(from + " > " + to);
            } else {
                byte[] copy = new byte[newLength];
                // If original is shorter than the range, the rest of the copy stays as zero bytes.
                System.arraycopy(original, from, copy, 0, Math.min(original.length - from, newLength));
                return copy;
            }
        }

        private static String timestampPrefix(int second) {
            String currentTime;
            // Left-pads the milliseconds to 13 digits so the '-' lands at index 13, where
            // hasValidHeader and splitHeader expect it.
            for (currentTime = "" + System.currentTimeMillis(); currentTime.length() < 13;
                 currentTime = "0" + currentTime) {
                ;
            }

            return currentTime + "-" + second + ' ';
        }
    }

    class xFileOutputStream extends FileOutputStream {
        File cacheFile;
        DAMACache owner;

        @Override
        public void close() throws IOException {
            super.close();
            // Capacity accounting runs after closing, so the file's final length is counted; owner
            // and cacheFile must be set before close is called.
            this.owner.cacheManager.ensureCapacityFor(this.cacheFile);
        }

        protected xFileOutputStream() {
            super((FileDescriptor) null);
        }
    }
}
