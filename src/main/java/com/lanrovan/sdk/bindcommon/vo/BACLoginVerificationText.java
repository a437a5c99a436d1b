/*
 * A text captcha challenge that keeps the captcha string as given, alongside the timing, refresh
 * flag and hint held by the base class.
 */
package com.lanrovan.sdk.bindcommon.vo;

public class BACLoginVerificationText extends BACLoginVerification {

    private String captcha;

    public BACLoginVerificationText(String captcha, long startTime, Long durationTime, boolean canRefresh, String hint) {
        super(startTime, durationTime, canRefresh, hint);
        this.captcha = captcha;
    }

    @Override
    public String toString() {
        return "BACLoginVerificationText{" +
                "mCaptcha='" + captcha + '\'' +
                '}';
    }
}
