package com.lanrovan.android.configsdk.vo;

import java.util.List;

/**
 * App 中的 wax（RN bundle）与原生模块
 */
public class SDKInfoManage {
    public List<WaxInfo> waxList;
    public List<SdkInfo> modList;

    public SDKInfoManage(List<WaxInfo> waxList, List<SdkInfo> modList) {
        this.waxList = waxList;
        this.modList = modList;
    }
}
