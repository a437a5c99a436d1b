/*
 * Declares an empty class with no members, which is still listed in the module's WaxDim
 * registration.
 */
package com.lanrovan.android.sdkemaillogin.utils;

public class ErRequestCode {
}
