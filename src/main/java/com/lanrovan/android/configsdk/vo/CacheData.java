package com.lanrovan.android.configsdk.vo;

/**
 * 一次下发并缓存的配置
 */
public class CacheData {
    private final String fileName;
    private final String data;
    private final long lastModified;

    public CacheData(String fileName, String data, long lastModified) {
        this.fileName = fileName;
        this.data = data;
        this.lastModified = lastModified;
    }

    public String getFileName() {
        return fileName;
    }

    public String getData() {
        return data;
    }

    public long getLastModified() {
        return lastModified;
    }
}
