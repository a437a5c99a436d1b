/*
 * Describes the style of one bottom-bar menu item: its name plus a ToggleBean each for the icon
 * and the font color, all with getters and setters.
 */
package com.sdk.finances.http.model;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/**
 * 首页底部-底部栏样式bean
 */
public class HomeBottomStyleBean extends BaseBean {
    /**
     * 菜单名称
     */
    private String name;
    /**
     * 图标
     */
    private ToggleBean iconSrc;
    /**
     * 字体颜色
     */
    private ToggleBean fontColor;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Icon and font color share the ToggleBean type, held by reference and returned as is.
     */
    public ToggleBean getIconSrc() {
        return iconSrc;
    }

    public void setIconSrc(ToggleBean iconSrc) {
        this.iconSrc = iconSrc;
    }

    public ToggleBean getFontColor() {
        return fontColor;
    }

    public void setFontColor(ToggleBean fontColor) {
        this.fontColor = fontColor;
    }
}
