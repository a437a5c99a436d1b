package com.lanrovan.android.zenlatec.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typefaces of the amounts and inputs, taken from the system's families.
 */
public class DAMUITypeface {

    public enum TypeFace {
        PingFang, SF_Light, SF_REGULAR
    }

    public static Typeface getTypeface(Context context, TypeFace typeFace) {
        switch (typeFace) {
            case SF_Light:
                return Typeface.create("sans-serif-light", Typeface.NORMAL);
            case SF_REGULAR:
                return Typeface.create("sans-serif", Typeface.NORMAL);
            default:
                return Typeface.DEFAULT;
        }
    }
}
