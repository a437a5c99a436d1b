package com.lanrovan.android.rn.bridge.bundle;

/**
 * Where a bundle strategy keeps its bundles: the base bundle to load, made sure to be on disk.
 */
public interface IBundleEntry {
    void ensureBundleFile();

    String getBaseBundle();
}
