/*
 * Helpers for image files under the app's external caches folder. getCacheDir picks the root,
 * getImageDir makes its image subfolder, copyImageToCache and saveBitmap write files, and
 * isExternalStorageAvailable reports whether storage is mounted. Generated names come from the
 * current time in milliseconds.
 */
package com.lanrovan.android.bbs.sdk.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.jalvotra.multimediamanager.ImageUtil;
import com.jalvotra.multimediamanager.MultimediaRepository;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BBSFileUtils {

  /**
   * getExternalFilesDir returns null when shared storage is unavailable. In that case the path
   * falls back to QianTang/.caches under the external storage root.
   */
  private static String getCacheDir() {
    File file = SDKManager.getInstance().getContext().getExternalFilesDir("caches");
    return file == null ? Environment.getExternalStorageDirectory().getAbsolutePath() +
        "/QianTang/.caches" : file.getAbsolutePath();
  }

  public static String getImageDir() {
    File file = new File(getCacheDir() + "/image");
    // Returns null when the folder is missing and cannot be created. getImageFile then passes that
    // null as the parent, which java.io.File treats as no parent, so the path becomes relative.
    return !file.exists() && !file.mkdirs() ? null : file.getAbsolutePath();
  }

  public static File getImageFile(String fileName) {
    return new File(getImageDir(), fileName);
  }

  /**
   * Two calls within the same millisecond return the same name, so a second copy written under it
   * replaces the first.
   */
  public static String generateImageName() {
    return String.valueOf(System.currentTimeMillis()) + ".jpg";
  }

  public static boolean isExternalStorageAvailable() {
    String state = Environment.getExternalStorageState();
    // Only the state mounted, ignoring case, yields true; every other state, including mounted_ro,
    // yields false.
    if (!state.equalsIgnoreCase("mounted")) {
      String[] mMediaState = new String[]{"shared", "unmounted", "unmountable", "bad_removal",
          "removed", "nofs", "checking", "mounted_ro"};
      String[] media_state = mMediaState;
      int length = mMediaState.length;
      for (int i = 0; i < length; i++) {
        String mediaState = media_state[i];
        if (state.equalsIgnoreCase(mediaState)) {
          break;
        }
      }
      return false;
    }
    return true;
  }

  /**
   * Writes into the cache root, not the image subfolder, and returns the new path whatever
   * ImageUtil.saveImage did.
   */
  public static String copyImageToCache(String path) {
    String newPath = getCacheDir() + File.separator + generateImageName();
    ImageUtil.saveImage(MultimediaRepository.getInstance().getImage(path, true), newPath);
    return newPath;
  }

  public static List<String> copyImagesToCache(List<String> pathList) {
    List<String> data = new ArrayList<>();
    for (String path : pathList) {
      data.add(copyImageToCache(path));
    }
    return data;
  }

  public static boolean saveBitmap(Bitmap bitmap, String path) {
    boolean result = false;
    if (!TextUtils.isEmpty(path)) {
      File file = new File(path);
      // An existing file is deleted first; if that deletion fails nothing is written and false is
      // returned. The bitmap is written as JPEG at quality 90.
      if (!file.exists() || file.delete()) {
        FileOutputStream fileOutputStream = null;
        try {
          fileOutputStream = new FileOutputStream(file);
          bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
          fileOutputStream.flush();
          fileOutputStream.close();

          result = true;
        } catch (IOException e) {
          e.printStackTrace();
        } finally {
          closeQuietly(fileOutputStream);
        }
      }
    }
    return result;
  }

  private static void closeQuietly(Closeable closeable) {
    try {
      closeable.close();
    } catch (Exception ignored) {
    }
  }
}
