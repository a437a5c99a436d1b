package com.lanrovan.android.configsdk.vo;

/**
 * 当前正在使用的模块
 */
public class CurrentSDKInfo {
    public String name;
    public String version;

    public CurrentSDKInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
