/*
 * Holds the package prefix used to build the class names of the version-specific compat
 * implementations that are loaded by reflection.
 */
package com.lanrovan.android.rn.bridge.compat;

public class CompatConstant {
    public static final String COMPAT_PACKAGE_NAME = "com.lanrovan.android.rnbridge.compat";
}
