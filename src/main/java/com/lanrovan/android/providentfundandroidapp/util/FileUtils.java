/*
 * Declares an empty utility class that has no fields or methods.
 */
package com.lanrovan.android.providentfundandroidapp.util;

public class FileUtils {

}
