/*
 * Manages one cached JPEG in the app's external "photos" directory, or in the external storage
 * root when that directory is unavailable. getCacheFile resolves the directory, creates it if it
 * is missing and returns the fixed cachepic.jpg file, which saveBitmap then overwrites on each
 * save.
 */
package com.lanrovan.android.sdkcreditocr.utils

import android.graphics.Bitmap
import android.os.Environment
import com.lanrovan.lib.common.sdk.SDKManager
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class ScoFileUtils {
    companion object{
        private var cacheFileName = "cachepic.jpg"

        fun getCacheFileName(): String {
            return cacheFileName
        }

        /**
         * Any existing file is deleted first. The bitmap is written as JPEG at quality 90. IO
         * errors are printed and the file is removed, so the caller can check that it exists.
         */
        fun saveBitmap(bitmap: Bitmap, file: File) {
            if (file.exists()) {
                file.delete()
            }
            try {
                FileOutputStream(file).use { out ->
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                        throw IOException("JPEG compression failed")
                    }
                    out.flush()
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                file.delete()
            } catch (e: IOException) {
                e.printStackTrace()
                file.delete()
            }

        }


        fun createFile(path: String, name: String): File {
            var dirFile = File(path)
            if (!dirFile.exists()) {
                // mkdirs also creates any missing parent directories.
                dirFile.mkdirs()
            }
            // File(parent, child) handles the leading slash, so path "/x/photos" with name
            // "cachepic.jpg" gives /x/photos/cachepic.jpg.
            return File(path, "/" + name)
        }

        fun getCacheFile(): File {
            return createFile(getPhotoDirPath(), getCacheFileName())
        }

        fun getPhotoDirPath(): String {
            // getExternalFilesDir returns null when external storage is not available, which is
            // why the storage root is used as a fallback.
            var file = SDKManager.getInstance().context.getExternalFilesDir("photos") ?: (Environment.getExternalStorageDirectory())
            return file!!.getAbsolutePath()
        }
    }
}
