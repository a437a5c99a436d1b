/*
 * Declares an empty class with no fields or methods.
 */
package com.lanrovan.android.sdkemaillogin.utils;

public class ErDialogUtils {

}
