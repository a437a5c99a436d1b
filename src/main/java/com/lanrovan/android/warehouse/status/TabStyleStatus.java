package com.lanrovan.android.warehouse.status;

/**
 * 一个 tab 的配置与当前状态
 */
public class TabStyleStatus {
    /**
     * 该 tab 页面的统跳地址
     */
    public String url;
    public String title;
    public String imagePath;
    public String selectedImagePath;
    public boolean selected;
    public boolean indicatorShowing;
}
