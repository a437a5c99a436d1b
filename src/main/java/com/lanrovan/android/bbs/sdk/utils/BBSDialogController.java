/*
 * Holds a static map from Activity to controller; dismissDialogs only drops that Activity's entry
 * and ignores null.
 */
package com.lanrovan.android.bbs.sdk.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class BBSDialogController {

  private static Map<Activity, ComparableDialogController> dialogControllers = new HashMap<>();

  public static void dismissDialogs(Activity activity) {
    if (activity != null) {
      dialogControllers.remove(activity);
    }
  }

}
