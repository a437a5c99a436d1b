/*
 * Declares a class whose only member is a log tag, taken from its simple name.
 */
package com.lanrovan.android.socialsecurity.support.nativeutils.utils;

public class BitmapUtil {

    private static final String TAG = BitmapUtil.class.getSimpleName();

}
