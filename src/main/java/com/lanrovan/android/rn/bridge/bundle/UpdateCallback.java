package com.lanrovan.android.rn.bridge.bundle;

import com.lanrovan.android.rn.bridge.vo.WaxBundle;

import java.util.List;

/**
 * The answer of an update check: the bundles newer than those installed, or why it failed.
 */
public interface UpdateCallback {
    void onUpdate(List<WaxBundle> waxBundles);

    void onFailed(Throwable throwable);
}
