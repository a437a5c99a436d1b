package com.lanrovan.android.rn.bridge.vo;

import com.google.gson.Gson;

/**
 * What a bundle in use was built from: its wax (app module), its React Native sdk and the build
 * task, kept beside the bundle on disk.
 */
public class BundleInfo {

    public NameVersion waxInfo;
    public NameVersion sdkInfo;
    public String taskId;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
