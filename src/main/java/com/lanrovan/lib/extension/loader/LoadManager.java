package com.lanrovan.lib.extension.loader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds one instance of each loader class, made on first request with its no-arg constructor.
 */
public class LoadManager {
    private static final LoadManager INSTANCE = new LoadManager();
    private final Map<Class<?>, ILoader> loaders = new ConcurrentHashMap<>();

    public static LoadManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends ILoader> T getLoader(Class<T> loaderClass) {
        ILoader loader = loaders.get(loaderClass);
        if (loader == null) {
            try {
                loader = loaderClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("cannot create loader " + loaderClass, e);
            }
            loaders.put(loaderClass, loader);
        }
        return (T) loader;
    }
}
