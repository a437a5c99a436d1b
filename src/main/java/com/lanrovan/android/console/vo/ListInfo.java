package com.lanrovan.android.console.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制台中的一个节点，子项为 TextInfo 或 ListInfo
 */
public class ListInfo {
    private String title;
    private List<Object> items = new ArrayList<>();

    public ListInfo(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void add(TextInfo info) {
        items.add(info);
    }

    public void add(ListInfo info) {
        items.add(info);
    }
}
