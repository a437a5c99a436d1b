/*
 * Declares an empty class with no fields or methods.
 */
package com.lanrovan.android.zenlatec.utils;

public class DAMACacheKey {
}
