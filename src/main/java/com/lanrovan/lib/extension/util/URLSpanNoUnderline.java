/*
 * A link span drawn in a fixed colour without an underline, whose click failures are printed
 * instead of being thrown.
 */
package com.lanrovan.lib.extension.util;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

public class URLSpanNoUnderline extends URLSpan {

    private final int textColor;

    public URLSpanNoUnderline(String url, int textColor) {
        super(url);
        this.textColor = textColor;
    }

    @Override public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // These run after super.updateDrawState so they override the link colour and underline it
        // sets.
        ds.setUnderlineText(false);
        ds.setColor(textColor);
    }

    @Override public void onClick(View widget) {
        try {
            // URLSpan opens the link through an activity, which can throw when nothing can handle
            // it.
            super.onClick(widget);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
