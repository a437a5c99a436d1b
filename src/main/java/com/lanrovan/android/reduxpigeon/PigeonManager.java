package com.lanrovan.android.reduxpigeon;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The pigeons native code offers to JS, by type; registering a type again replaces its handler.
 */
public class PigeonManager {
    private static final PigeonManager INSTANCE = new PigeonManager();
    private final Map<String, Pigeon> pigeons = new ConcurrentHashMap<>();

    public static PigeonManager getInstance() {
        return INSTANCE;
    }

    public <T> void register(String type, Class<T> dataType, PigeonListening<T> listening) {
        pigeons.put(type, new Pigeon(dataType, listening));
    }

    public <T> void registerPigeon(String type, Class<T> dataType, PigeonListening<T> listening) {
        register(type, dataType, listening);
    }

    public Pigeon getPigeon(String type) {
        return type == null ? null : pigeons.get(type);
    }
}
