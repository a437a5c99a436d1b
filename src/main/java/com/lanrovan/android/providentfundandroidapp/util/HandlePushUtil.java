/*
 * Turns a push message into a system notification whose tap opens the launch screen with the
 * message's url, uuid and title as extras. showNotification chooses the notification defaults from
 * the message style, builds an expandable big-text notification and posts it under an id from
 * NotificationIdCofig. buildContentIntent wraps the launch intent in a PendingIntent and gives
 * each one a unique category tied to the notification id. buildLaunchIntent is public, so callers
 * outside this class can build the same intent.
 */
package com.lanrovan.android.providentfundandroidapp.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.lanrovan.android.providentfundandroidapp.R;
import com.lanrovan.android.providentfundandroidapp.activity.LaunchActivity;
import com.lanrovan.android.pushsdk.data.PushMessage;
import com.lanrovan.lib.common.utils.StrUtils;

public class HandlePushUtil {


    public static void showNotification(PushMessage data, Context context) {
        long when = System.currentTimeMillis();
        int styleId;
        int notifyId = NotificationIdCofig.nextId();
        // Style maps to notification defaults: 1 gives all defaults, 2 gives sound, 3 gives
        // vibrate, 4 gives lights, and any other value gives 0, meaning none.
        switch (data.getStyle()) {
            case 1:
                styleId = Notification.DEFAULT_ALL;
                break;
            case 2:
                styleId = Notification.DEFAULT_SOUND;
                break;
            case 3:
                styleId = Notification.DEFAULT_VIBRATE;
                break;
            case 4:
                styleId = Notification.DEFAULT_LIGHTS;
                break;
            default:
                styleId = 0;
                break;
        }
        // This literal is used only when context is null; otherwise the app_name resource replaces
        // it.
        String appName = "闪电公积金";
        if(context != null) {
            appName =  context.getResources().getString(R.string.app_name);
        }
        android.support.v4.app.NotificationCompat.BigTextStyle notificationCompat =
                new NotificationCompat.BigTextStyle().setBigContentTitle(StrUtils.nullToEmpty(appName));
        android.support.v4.app.NotificationCompat.Builder notifyBuilder;
        notifyBuilder = new NotificationCompat.Builder(context);

        // The description fills the expanded big-text view; the setContentText call in the chain
        // below then overwrites the collapsed text with the title.
        if (!TextUtils.isEmpty(data.getDescription())) {
            notificationCompat.bigText(data.getDescription());
            notifyBuilder.setContentText(data.getDescription());
        }


        notifyBuilder
                .setAutoCancel(true)
                .setDefaults(styleId)
                .setContentTitle(StrUtils.nullToEmpty(appName))
                .setContentText(StrUtils.nullToEmpty(data.getTitle()))
                .setTicker(StrUtils.nullToEmpty(data.getTitle()))
                .setContentIntent(buildContentIntent(context, data.getUrl(), data.getPushUUID(), notifyId, StrUtils.nullToEmpty(data.getTitle())))
                .setStyle(notificationCompat)
                .setSmallIcon(R.drawable.ic_launcher)
                .setWhen(when);


        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification notification;
        // build() is used above JELLY_BEAN, that is from API 17, and getNotification() is used on
        // API 16 and below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            notification = notifyBuilder.build();
        } else {
            notification = notifyBuilder.getNotification();
        }
        // Posting with a fresh id per message keeps earlier notifications instead of replacing
        // them.
        nm.notify(notifyId, notification);
    }


    private static PendingIntent buildContentIntent(Context context, String url, String pushUuid, int notifyId, String title) {
        Intent intent = buildLaunchIntent(context, url, pushUuid, title);
        // A per-id category such as "prevent7" makes each intent differ under Intent.filterEquals.
        // Without it, every PendingIntent with request code 0 would be treated as the same one,
        // and FLAG_UPDATE_CURRENT would overwrite the extras of earlier notifications.
        intent.addCategory("prevent" + notifyId);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /** The launch screen, opening a tapped push message's url. */
    public static Intent buildLaunchIntent(Context context, String url, String pushUuid, String title) {
        // The extra keys must match exactly what the receiving activity reads; IS_FROM_SERVICE is
        // always true.
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.putExtra("PUSH_URL", url);
        intent.putExtra("PUSH_UUID", pushUuid);
        intent.putExtra("IS_FROM_SERVICE", true);
        intent.putExtra("PUSH_TITTLE", title);
        return intent;
    }

}
