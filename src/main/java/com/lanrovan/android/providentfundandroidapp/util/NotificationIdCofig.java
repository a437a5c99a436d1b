/*
 * Hands out notification ids from one shared counter under a lock: the first call returns 2,
 * values climb to 999, and the next call wraps to 1.
 */
package com.lanrovan.android.providentfundandroidapp.util;

public class NotificationIdCofig {

    private static int counter = 1;

    private NotificationIdCofig() {
    }

    public static synchronized int nextId() {
        counter++;
        if (counter > 999) {
            counter = 1;
        }
        return counter;
    }
}
