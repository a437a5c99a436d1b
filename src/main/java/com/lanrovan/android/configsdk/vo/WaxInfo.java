package com.lanrovan.android.configsdk.vo;

/**
 * 模块名与版本
 */
public class WaxInfo {
    public String name;
    public String version;

    public WaxInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
