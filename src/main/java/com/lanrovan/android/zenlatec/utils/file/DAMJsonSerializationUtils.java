/*
 * Saves strings to app-private files as Base64 text and reads them back, optionally scoping the
 * file name by a user id. A write and a read meet on one file only when given the same name and
 * id. The current-user methods take the id from the SDK user info at call time.
 */
package com.lanrovan.android.zenlatec.utils.file;

import android.content.Context;

import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class DAMJsonSerializationUtils {

    public static void writeJson(Context context, String filename, String json) {
        // An empty id leaves the name unprefixed, so readJson, which always prefixes, will not
        // find files written here.
        writeJsonForUser(context, filename, json, "");
    }

    public static void writeJsonForCurrentUser(Context context, String filename, String json) {
        writeJsonForUser(context, filename, json, String.valueOf(SDKManager.getInstance().getUserInfo().getUserID()));
    }

    public static void writeJsonForUser(Context context, String filename, String json, String userId) {
        FileOutputStream out = null;
        // getBytes here and new String on reading both use the platform default charset, so
        // writing and reading stay symmetric on one device.
        String base64 = DAMBase64.encode(json.getBytes());

        try {
            if(DAMStrUtils.isEmpty(userId)) {
                // MODE_PRIVATE replaces any earlier content; for example, userId 42 and filename x
                // become the file uid42x.
                out = context.openFileOutput(filename, Context.MODE_PRIVATE);
            } else {
                out = context.openFileOutput("uid" + userId + filename, Context.MODE_PRIVATE);
            }
            out.write(base64.getBytes());
        } catch (Exception e) {
            // Write failures are printed and swallowed, so callers cannot tell whether the file
            // was stored.
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String readJson(Context context, String filename) {
        return readJsonForUser(context, filename, String.valueOf(SDKManager.getInstance().getUserInfo().getUserID()));
    }

    public static String readJsonForUser(Context context, String filename, String userId) {
        FileInputStream in = null;
        BufferedReader reader = null;
        try {
            if(DAMStrUtils.isEmpty(userId)) {
                in = context.openFileInput(filename);
            } else {
                in = context.openFileInput("uid" + userId + filename);
            }
            reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder content = new StringBuilder();
            String line;
            // Lines are joined without their line breaks before decoding, so any newlines in the
            // stored Base64 are dropped.
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }
            return new String(DAMBase64.decode(content.toString()));
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure, including a missing file, surfaces as an unchecked RuntimeException
            // carrying only the original message; isTimeStampExpired relies on catching it.
            throw new RuntimeException(e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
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
