/*
 * Declares an empty public class with no fields or methods.
 */
package com.lanrovan.sdk.ebanklogin.utils;

public class BAAStrUtils {
}
