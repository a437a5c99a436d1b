package com.lanrovan.android.sdkemaillogin.utils;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks of what the user types in the add-mail form.
 */
public class ErTelUtils {
    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
