/*
 * Declares an empty public class that has no fields and no methods.
 */
package com.lanrovan.android.zenlatec.config;

public class DAMGlobalConfig {
}
