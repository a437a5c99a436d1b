/*
 * Empty class with no members; ProgressEbankStopTime uses it as the value type of its map.
 */
package com.lanrovan.android.billimport.silentrefresh;

public class BLProgressAllTime {
}
