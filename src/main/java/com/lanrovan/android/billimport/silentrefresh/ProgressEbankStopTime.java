/*
 * Holds one public, mutable HashMap from string keys to BLProgressAllTime entries, created empty
 * with each instance.
 */
package com.lanrovan.android.billimport.silentrefresh;

import java.util.HashMap;

public class ProgressEbankStopTime {
    public HashMap<String,BLProgressAllTime> progressMap =new HashMap<>();
}
