/*
 * Stores strings encoded with CbBase64 in the app's private internal storage and reads them back
 * decoded. A file can be scoped to a user by prefixing its name with "uid" and a user id. The
 * four-argument writeFile and readFileForUid do the work; the other methods only pick the uid,
 * either empty or the current user's id from SDKManager. A write and a read reach the same file
 * only with the same uid: the two-argument writeFile adds no prefix, while readFile always uses
 * the current uid.
 */
package com.lanrovan.android.creditbaseui.file;

import android.content.Context;

import com.lanrovan.android.creditbaseui.utils.CbBase64;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.StrUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class JsonSerializationUtils {

    public static void writeFile(final Context app, String fileName, String content) {
        writeFile(app, fileName, content, "");
    }

    public static void writeFileForCurrentUser(final Context app, String fileName, final String content) {
        String uid = String.valueOf(SDKManager.getInstance().getExtractor().getUid());
        writeFile(app, fileName, content, uid);
    }

    /**
     * 将内存中的数据写入文件中
     */
    public static void writeFile(final Context app, final String fileName, String content, String uid) {
        // Encoding runs before the try, so a null content throws out of the method instead of
        // being printed. getBytes uses the platform default charset, as does the reader in
        // readFileForUid.
        content = CbBase64.encode(content.getBytes());
        FileOutputStream fos = null;

        try {
            if (StrUtils.isEmpty(uid)) {
                fos = app.openFileOutput(fileName,
                        Context.MODE_PRIVATE);
            } else {
                // For example, uid 42 and fileName cache.json give uid42cache.json. MODE_PRIVATE
                // replaces any existing file rather than appending.
                fos = app.openFileOutput("uid" + uid + fileName,
                        Context.MODE_PRIVATE);
            }
            fos.write(content.getBytes());
        } catch (Exception e) {
            // Write failures are only printed; callers get no signal that nothing was stored.
            e.printStackTrace();
        } finally {

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String readFile(final Context app, String fileName) {
        String uid = String.valueOf(SDKManager.getInstance().getExtractor().getUid());
        return readFileForUid(app, fileName, uid);
    }

    public static String readFileForUid(final Context app, String fileName, String uid) {
        FileInputStream fis = null;
        BufferedReader reader = null;
        try {
            if (StrUtils.isEmpty(uid)) {
                fis = app.openFileInput(fileName);
            } else {
                fis = app.openFileInput("uid" + uid + fileName);
            }
            reader = new BufferedReader(new InputStreamReader(fis));
            StringBuilder sb = new StringBuilder();
            String tmp;
            // readLine strips line breaks, so the lines are joined with no separator before
            // decoding.
            while ((tmp = reader.readLine()) != null) {
                sb.append(tmp);
            }
            String readContent = sb.toString();
            readContent = new String(CbBase64.decode(readContent));

            return readContent;
        } catch (Exception e) {
            e.printStackTrace();
            // Only the message is kept, so a missing file (FileNotFoundException from
            // openFileInput) reaches callers as a RuntimeException without its cause.
            throw new RuntimeException(e.getMessage());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                finally {
                    // reader is only created after fis opens, so it is closed inside the fis
                    // branch, after fis.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
