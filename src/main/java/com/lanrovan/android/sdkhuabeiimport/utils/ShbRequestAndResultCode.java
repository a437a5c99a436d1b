/*
 * Declares an empty public class that defines no constants, fields or methods.
 */
package com.lanrovan.android.sdkhuabeiimport.utils;

public class ShbRequestAndResultCode {
}
