/*
 * Shared string keys naming a React Native page and module.
 */
package com.lanrovan.android.rn.bridge;

public class Constants {
    public final static String KEY_PAGE = "rn_page";
    public final static String KEY_MODULE = "rn_module";
}
