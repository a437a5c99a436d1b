package com.lanrovan.android.zenlatec.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the dialer or the SMS editor for the bank hotlines.
 */
public class DAMTelUtils {

    public static void dial(Activity activity, String tel) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }

    public static void sendSms(Activity activity, String tel, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + tel));
        intent.putExtra("sms_body", content);
        activity.startActivity(intent);
    }
}
