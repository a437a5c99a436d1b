package com.jalvotra.financessdk.data;

/**
 * One row of a finance list: the view type the adapters switch on, and the data it shows.
 */
public class DisplayItem {
    private int type;
    private Object data;

    public DisplayItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getViewType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
