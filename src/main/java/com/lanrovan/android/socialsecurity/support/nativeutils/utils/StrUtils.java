/*
 * Declares a class with only a private constructor, so other classes cannot create instances.
 */
package com.lanrovan.android.socialsecurity.support.nativeutils.utils;

public class StrUtils {

    private StrUtils() {

    }

}
