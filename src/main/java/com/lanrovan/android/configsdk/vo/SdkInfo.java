package com.lanrovan.android.configsdk.vo;

/**
 * 打包进 App 的原生模块与版本
 */
public class SdkInfo {
    public String name;
    public String version;

    public SdkInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
