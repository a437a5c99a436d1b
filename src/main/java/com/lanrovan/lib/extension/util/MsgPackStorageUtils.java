/*
 * Saves objects as MessagePack bytes in files under the app storage directory, or in a named
 * subdirectory of it, and names each file by the MD5 hex digest of its key. Every save and load
 * registers the class on the one shared MessagePack instance before writing or reading. Each
 * catches every Throwable, so failures show up only as a false or null result. loadObservable
 * wraps the subdirectory load in an Observable that reads on the IO scheduler and delivers on the
 * Android main thread.
 */
package com.lanrovan.lib.extension.util;

import android.text.TextUtils;

import com.lanrovan.lib.common.assist.Safety;
import com.lanrovan.lib.common.utils.FileUtil;
import com.lanrovan.lib.extension.app.AppContextStatic;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.msgpack.MessagePack;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MsgPackStorageUtils {

    private static final MessagePack messagePack;

    static {
        messagePack = new MessagePack();
    }

    private MsgPackStorageUtils() {
    }

    public static MessagePack getMessagePack() {
        return messagePack;
    }

    public static boolean saveToDir(Object object, String dirName, String key) {
        boolean result = false;
        if (object != null && !TextUtils.isEmpty(key)) {
            try {
                messagePack.register(object.getClass());
                byte[] data = messagePack.write(object);
                File dir = new File(FileUtil.getStorageDir(AppContextStatic.getAppContext()), dirName);
                // Only this subdirectory variant creates missing directories; saveObject writes
                // straight into the storage directory.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Hashing gives a fixed-length file name whatever characters the key has, and the
                // same key maps to the same file for save, load and remove.
                File file = new File(dir, md5(key));
                result = FileUtil.writeBytes(data, file);
            } catch (Throwable t) {
                // 序列化错误 && IO Error
            }
        }
        return result;
    }

    public static boolean saveObject(Object object, String key) {
        boolean result = false;
        if (object != null && !TextUtils.isEmpty(key)) {
            try {
                messagePack.register(object.getClass());
                byte[] data = messagePack.write(object);
                File dir = FileUtil.getStorageDir(AppContextStatic.getAppContext());
                File file = new File(dir, md5(key));
                result = FileUtil.writeBytes(data, file);
            } catch (Throwable t) {
                // 序列化错误 && IO Error
            }
        }
        return result;
    }

    public static <E> E loadObject(Class<E> eClass, String key) {
        E object = null;
        if (eClass != null && !TextUtils.isEmpty(key)) {
            FileInputStream fis = null;
            try {
                messagePack.register(eClass);
                File dir = FileUtil.getStorageDir(AppContextStatic.getAppContext());
                File file = new File(dir, md5(key));
                fis = new FileInputStream(file);
                object = messagePack.read(fis, eClass);
            } catch (Throwable t) {
                // 反序列化错误 && IO Error
            } finally {
                // fis is still null here if the file could not be opened, and that null is what
                // gets passed to closeQuietly.
                Safety.closeQuietly(fis);
            }
        }
        return object;
    }

    public static <E> E loadObjectFromDir(Class<E> eClass, String dirName, String key) {
        E object = null;
        if (eClass != null && !TextUtils.isEmpty(key)) {
            FileInputStream fis = null;
            try {
                messagePack.register(eClass);
                // Uses the same subdirectory path saveToDir writes to; a null dirName makes the
                // File constructor throw NullPointerException, which is caught and yields null.
                File dir = new File(FileUtil.getStorageDir(AppContextStatic.getAppContext()), dirName);
                File file = new File(dir, md5(key));
                fis = new FileInputStream(file);
                object = messagePack.read(fis, eClass);
            } catch (Throwable t) {
                // 反序列化错误 && IO Error
            } finally {
                Safety.closeQuietly(fis);
            }
        }
        return object;
    }

    private static String md5(String msg) {
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            digester.update(msg.getBytes());
            byte[] bytes = digester.digest();
            StringBuilder hexString = new StringBuilder();
            // Each byte becomes two hex digits, high nibble first; the 0xF mask removes sign
            // extension, so byte -1 (0xFF) shifts to -1, masks to 15 and prints "ff", and 0x0A
            // prints "0a" with its leading zero kept.
            for (byte b : bytes) {
                hexString.append(Integer.toHexString(0xF & (b >> 4)));
                hexString.append(Integer.toHexString(0xF & b));
            }
            return hexString.toString().toLowerCase();
        } catch (NoSuchAlgorithmException ex) {
            // Without MD5 the raw key becomes the file name, so saves and loads still agree with
            // each other.
            return msg;
        }
    }

    public static <T> Observable<T> loadObservable(final Class<T> eClass, final String dirName, final String saveKey) {
        Safety.checkArgument(eClass != null, "eClass can't be null !");
        Safety.checkArgument(!TextUtils.isEmpty(saveKey), "saveKey can't be empty !");
        // The argument checks above run when this method is called, while the file read below runs
        // only when something subscribes.
        return Observable.create((Observable.OnSubscribe<T>) observer -> {
            T cache = null;
            try {
                cache = loadObjectFromDir(eClass, dirName, saveKey);
            } catch (Throwable t) {
            }
            // A missing or unreadable file is emitted as a single null item followed by completion
            // rather than as an error.
            observer.onNext(cache);
            observer.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Deletes what saveObject kept under key; false when there was nothing.
     */
    public static boolean remove(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // Looks only in the storage root, so objects saved with saveToDir under a subdirectory are
        // not removed here.
        File file = new File(FileUtil.getStorageDir(AppContextStatic.getAppContext()), md5(key));
        return file.delete();
    }
}
