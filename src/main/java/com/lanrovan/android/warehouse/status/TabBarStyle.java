package com.lanrovan.android.warehouse.status;

import java.util.List;

/**
 * tab bar 配置（json），颜色为 8 位 ARGB 十六进制
 */
public class TabBarStyle {
    public String backgroundColor;
    public String separatorColor;
    public TitleStyle title;
    public IndicatorStyle indicator;
    public List<Tab> tabs;
    /**
     * 由 tabs 生成的各 tab 状态
     */
    public transient TabStyleStatus[] tabStatuses;

    public static class TitleStyle {
        public int fontSize;
        public String color;
        public String selectedColor;
    }

    public static class IndicatorStyle {
        public String color;
        public int width;
    }

    public static class Tab {
        public String neutron;
        public String title;
        public String imagePath;
        public String selectedImagePath;
    }
}
