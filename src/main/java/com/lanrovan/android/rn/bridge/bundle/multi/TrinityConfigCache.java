/*
 * Persists the raw split-bundle config string to trinity-config.info under the multi-bundle
 * directory. It parses the string back into a list of WaxBundle. Only save is synchronized.
 */
package com.lanrovan.android.rn.bridge.bundle.multi;

import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.vo.WaxBundle;
import com.lanrovan.lib.common.utils.FileUtil;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class TrinityConfigCache {


    private static String targetPath = SplitBundlePath.MULTI_BUNDLE_DIR + File.separator + "trinity-config.info";

    public static synchronized void save(String s) {
        FileUtils.saveTo(s.getBytes(), targetPath);
    }

    public static List<WaxBundle>  get() {
        if (new File(targetPath).exists()) {
            return WaxBundle.forList(FileUtil.readFile(targetPath));
        } else {
            // An immutable empty list. SplitBundleManager checks isEmpty first, so iter.remove is
            // never called on it.
            return Collections.emptyList();
        }
    }
}
