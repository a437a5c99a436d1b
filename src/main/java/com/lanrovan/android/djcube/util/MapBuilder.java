/*
 * Builds a string HashMap fluently, created on the first put. build returns null when nothing was
 * put, and a repeated key keeps the last value.
 */
package com.lanrovan.android.djcube.util;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
    private Map<String, String> map;

    public MapBuilder put(String key, String value) {
        if (map == null) {
            map = new HashMap<>();
        }

        map.put(key, value);

        return this;
    }

    public Map<String, String> build() {
        return map;
    }
}
