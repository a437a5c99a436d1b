/*
 * Saves a JSON string to a file under the app storage directory and reads it back as an object of
 * a given class. saveJson Base64-encodes the text and writes it to dirName/<md5 of key>. readJson
 * rebuilds the same path from the same dirName and key, joins the file's lines, Base64-decodes
 * them and parses the result with Gson. loadJsonAsync runs readJson on the RxJava io scheduler and
 * delivers its single result on the Android main thread. The public methods swallow errors and
 * report failure as false or null instead of throwing.
 */
package com.lanrovan.sdk.ebanklogin.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrovan.lib.common.assist.Safety;
import com.lanrovan.lib.common.utils.FileUtil;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.extension.util.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：接口数据序列化工具类
 */
public class BAAJsonSerializationUtils {
    /**
     * 保存JSON到文件（内容以base64形式写入）
     *
     * @param json    需要序列化的JSON字符串
     * @param dirName 保存文件目录名称
     * @param key     文件保存的Key， MD5结果作为文件名称保存
     * @return true:保存成功 false:保存失败
     */
    public static boolean saveJson(String json, String dirName, String key) {
        // Stays false when json or key is empty or when any step throws.
        boolean isSave = false;
        if (!TextUtils.isEmpty(json) && !TextUtils.isEmpty(key)) {
            try {
                // readJson relies on this encoding and decodes before parsing. Both sides use
                // getBytes with the platform default charset.
                String encodeStr = Base64.encode(json.getBytes());
                byte[] data = encodeStr.getBytes();
                File dir = new File(FileUtil.getStorageDir(AppContextStatic.getContext()), dirName);
                if (!dir.exists()) {
                    // The mkdirs result is not checked; if the directory is missing, the failure
                    // shows up at the write instead, as a false result or as an exception that
                    // leaves isSave false.
                    dir.mkdirs();
                }
                // Hashing the key gives a fixed-length file name whatever characters the key
                // holds. readJson must get the same key and dirName to find this file.
                File saveFile = new File(dir, md5Hex(key));
                isSave = FileUtil.writeBytes(data, saveFile);
            } catch (Throwable throwable) {
                //ignore
            }
        }
        return isSave;
    }

    /**
     * 异步读取JSON字符串并解析为Bean对象
     *
     * @param eClass      解析的Bean对象Class类型
     * @param dirName     读取文件目录名称
     * @param savedKey    读取文件Key， MD5结果作为文件名称
     * @param <T>         解析的Bean对象类型
     * @return 发射JSON字符串解析后的Bean对象，当解析失败时发射NULL
     */
    public static <T> Observable<T> loadJsonAsync(final Class<T> eClass, final String dirName, final String savedKey) {
        // These checks run eagerly, when the Observable is built, not when it is subscribed to.
        Safety.checkArgument(eClass != null, "eClass can't be null !");
        Safety.checkArgument(!TextUtils.isEmpty(savedKey), "saveKey can't be empty !");

        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                T result = null;
                try {
                    // A missing file, bad Base64 or bad JSON all end as a null result.
                    result = readJson(eClass, dirName, savedKey);
                } catch (Throwable throwable) {
                    //ignore
                }
                // Exactly one value, possibly null, is emitted, followed by onCompleted. onError
                // is never called, so subscribers must test for null.
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 同步读取序列化后JSON字符串的文件并解析为Bean对象
     *
     * @param eClass      解析的Bean对象Class类型
     * @param dirName     读取文件目录名称
     * @param savedKey    读取文件Key， MD5结果作为文件名称
     * @param <E>         解析的Bean对象类型
     * @return 返回JSON字符串解析后的Bean对象，当解析失败时返回NULL
     */
    public static <E> E readJson(Class<E> eClass, String dirName, String savedKey) {
        E result = null;
        if (eClass == null || TextUtils.isEmpty(savedKey)) {
            return result;
        }
        FileInputStream inputStream = null;
        try {
            File dir = new File(FileUtil.getStorageDir(AppContextStatic.getContext()), dirName);
            File saveFile = new File(dir, md5Hex(savedKey));

            inputStream = new FileInputStream(saveFile);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            // readLine strips line terminators, so the Base64 text is rebuilt as one unbroken
            // string before decoding.
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                stringBuilder.append(line);
            }
            String jsonData = new String(Base64.decode(stringBuilder.toString()));
            Gson gson = new Gson();
            result = gson.fromJson(jsonData, eClass);
        } catch (Throwable e) {
            //ignore
        } finally {
            // Runs on every path, so the stream is closed even when decoding or parsing throws.
            Safety.closeQuietly(inputStream);
        }
        return result;
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the string's default-charset bytes, or the
     * string itself if MD5 is unavailable.
     */
    private static String md5Hex(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(str.getBytes());
            StringBuilder stringBuilder = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte is split into its high and low nibble, and each nibble is printed as
                // one hex digit, which keeps leading zeros. For byte 0xF3 (value -13), the shift
                // gives -1 and the mask gives 15, producing "f"; the low nibble gives "3".
                stringBuilder.append(Integer.toHexString((b >> 4) & 15));
                stringBuilder.append(Integer.toHexString(b & 15));
            }
            return stringBuilder.toString().toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            return str;
        }
    }
}
