/*
 * Formats an announcement id into a key string; for example, id 42 gives "announceId42".
 */
package com.finance.shelf;

public class Constants {

    public static String getAnnounceKey(int announceId) {
        return String.format("announceId%s", announceId);
    }

}
