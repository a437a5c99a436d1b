package com.lanrovan.android.evaluate;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.Toast;

import com.lanrovan.android.skyline.Skyline;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the rating dialog: toasts, the app markets, the notification switch and its events.
 */
public class Util {

    private static final long FAST_CLICK_MS = 1000;
    private static long lastClickTime;

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reports the rating the user picked ("不满意", "满意", "非常满意").
     */
    public static void reportRating(String rating) {
        JSONObject params = new JSONObject();
        try {
            params.put("rating", rating);
        } catch (JSONException e) {
            // A string value always fits.
        }
        Skyline.trackEvent("click_rating_on_rate_window", params);
    }

    /**
     * True for a click within a second of the last one taken.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < FAST_CLICK_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Opens this app's page in an app market; false when no market can open it.
     */
    public static boolean goToMarket(Context context) {
        Intent intent = marketIntent(context);
        if (context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /**
     * The packages of the installed markets that can open this app's page.
     */
    public static ArrayList<String> getMarketPackages(Context context) {
        ArrayList<String> packages = new ArrayList<>();
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(marketIntent(context), 0);
        for (ResolveInfo info : infos) {
            if (info.activityInfo != null && !packages.contains(info.activityInfo.packageName)) {
                packages.add(info.activityInfo.packageName);
            }
        }
        return packages;
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void openNotificationSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Intent marketIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }
}
