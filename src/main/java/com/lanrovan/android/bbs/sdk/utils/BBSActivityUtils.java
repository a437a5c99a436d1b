/*
 * Keeps a static list of Activities that addActivity fills and removeActivity empties, and tests
 * whether a given Activity is still usable.
 */
package com.lanrovan.android.bbs.sdk.utils;

import android.app.Activity;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class BBSActivityUtils {

  /**
   * Null is never added. Duplicates are allowed, and each remove call takes out only the first
   * occurrence.
   */
  private static List<Activity> activities = new ArrayList<>();


  /**
   * Null or finishing gives false. From API 17, where isDestroyed exists, a destroyed Activity
   * also counts as not alive.
   */
  public static boolean isActivityAlive(Activity activity) {
    if (activity == null) {
      return false;
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      if (activity.isDestroyed() || activity.isFinishing()) {
        return false;
      } else {
        return true;
      }
    }

    if (activity.isFinishing()) {
      return false;
    }

    return true;
  }

  public static void addActivity(Activity activity) {
    if (activity != null) {
      activities.add(activity);
    }
  }

  public static void removeActivity(Activity activity) {
    if (activity != null) {
      activities.remove(activity);
    }
  }

}
