package com.lanrovan.android.console.vo;

/**
 * 控制台中的一条文本
 */
public class TextInfo {
    private String title;
    private String subtitle;
    private String content;

    public TextInfo(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
