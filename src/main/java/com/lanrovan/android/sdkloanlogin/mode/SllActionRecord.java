/*
 * Declares an empty class with no fields or methods.
 */
package com.lanrovan.android.sdkloanlogin.mode;

public class SllActionRecord {
}
