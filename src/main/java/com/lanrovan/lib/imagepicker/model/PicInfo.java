package com.lanrovan.lib.imagepicker.model;

/**
 * A picture on the device.
 */
public class PicInfo {
    private final String path;

    public PicInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
