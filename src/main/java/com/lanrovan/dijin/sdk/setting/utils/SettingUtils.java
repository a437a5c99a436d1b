package com.lanrovan.dijin.sdk.setting.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.lanrovan.dijin.sdk.setting.activity.NotificationDialogActivity;

/**
 * 通知设置: asks the user to turn notifications on, and opens the system pages for it.
 */
public class SettingUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Shows the prompt only while notifications are off. buryPoint is the JSON of the event the
     * prompt reports when the user agrees ({"eventName": ..., other keys as its params}).
     */
    public static void openNotificationSetting(Activity activity, String buryPoint) {
        if (activity == null || isNotificationEnabled(activity)) {
            return;
        }
        Intent intent = new Intent(activity, NotificationDialogActivity.class);
        intent.putExtra("keyBuryPoint", buryPoint);
        activity.startActivity(intent);
    }

    /**
     * The system's notification page of this app; the app's details page before Android O.
     */
    public static void openSystemNotificationSetting(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = detailIntent(activity);
        }
        activity.startActivity(intent);
    }

    public static void openAppDetailSetting(Activity activity) {
        activity.startActivity(detailIntent(activity));
    }

    private static Intent detailIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }
}
