/*
 * Copies the bytes behind a content Uri into a local file through the ContentResolver. It reports
 * true only when the whole copy was written and flushed without an exception.
 */
package com.lanrovan.android.sdkhuabeiimport.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.jalvotra.multimediamanager.ImageUtil;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ShbFileHelper {

    public static boolean copyUriToFile(Context context, Uri uri, File file) {
        boolean coped = false;
        // Returns false without touching anything when uri or file is null or the file name is
        // empty. Past this check, context must be non-null.
        if (uri != null && file != null && file.getName().length() > 0) {
            ContentResolver contentResolver = context.getContentResolver();
            InputStream fis = null;
            FileOutputStream fos = null;

            String filePath = null;
            try {
                fis = contentResolver.openInputStream(uri);
                DataInputStream dis = new DataInputStream(fis);
                fos = new FileOutputStream(file);
                int byteread = 0;
                byte[] buffer = new byte[1024];
                // Copies in 1024-byte chunks until read returns -1. For example, a 2500-byte
                // source reads 1024, 1024 and 452 bytes, then -1. A read of 0 writes nothing but
                // keeps the loop going.
                while (byteread != -1) {
                    byteread = dis.read(buffer, 0, 1024);
                    if (byteread > 0) {
                        fos.write(buffer, 0, byteread);
                    }
                }
                fos.flush();
                // filePath is set only after a full copy and flush. So the finally block clears
                // the image cache for this path only on success, and any exception leaves coped
                // false.
                filePath = file.getAbsolutePath();
                coped = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Errors from close are swallowed so they cannot change the result. Closing fis
                // releases the source that the DataInputStream wraps.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
                if (filePath != null) {
                    ImageUtil.clearCache(filePath);
                }
            }
        }
        return coped;
    }
}
