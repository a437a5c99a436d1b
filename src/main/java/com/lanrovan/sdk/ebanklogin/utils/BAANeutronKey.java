/*
 * Holds one process-wide string in a public static field that any code may set.
 */
package com.lanrovan.sdk.ebanklogin.utils;

public class BAANeutronKey {
    public static String key;
}
