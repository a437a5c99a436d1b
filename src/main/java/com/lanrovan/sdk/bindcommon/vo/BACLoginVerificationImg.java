/*
 * An image captcha received as a Base64 string, which toBitmap decodes on demand into an Android
 * Bitmap.
 */
package com.lanrovan.sdk.bindcommon.vo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanrovan.lib.extension.util.Base64;
import com.lanrovan.lib.common.utils.StrUtils;

public class BACLoginVerificationImg extends BACLoginVerification {

    private String captchaBase64;

    public BACLoginVerificationImg(String captchaBase64, long startTime, Long durationTime, boolean canRefresh, String hint) {
        super(startTime, durationTime, canRefresh, hint);
        this.captchaBase64 = captchaBase64;
    }

    /**
     * Returns null when the string is null or empty, or when BitmapFactory cannot decode the
     * bytes. Any throwable during decoding clears captchaBase64, so later calls skip decoding and
     * also return null.
     */
    public Bitmap toBitmap() {
        Bitmap bitmap = null;
        if (StrUtils.isNotEmpty(captchaBase64)) {
            try {
                byte[] byteMap = Base64.decode(captchaBase64);
                bitmap = BitmapFactory.decodeByteArray(byteMap, 0, byteMap.length);
            } catch (Throwable ignored) {
                captchaBase64 = null;
            }
        }
        return bitmap;
    }

    @Override
    public String toString() {
        return "BACLoginVerificationImg{" +
                "mCaptchaBase64='" + captchaBase64 + '\'' +
                '}';
    }
}
