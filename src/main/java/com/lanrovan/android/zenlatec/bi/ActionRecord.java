/*
 * Holds one eagerly created instance behind a private constructor and exposes nothing else.
 */
package com.lanrovan.android.zenlatec.bi;

public class ActionRecord {
    private static final ActionRecord instance = new ActionRecord();

    private ActionRecord() {

    }

}
