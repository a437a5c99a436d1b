/*
 * Describes one fund feed tab with a name, an id, a link and a type string, all read only through
 * getters.
 */
package com.sdk.finances.http.model;

import com.lanrovan.android.financelib.http.vo.BaseBean;

public class FpTabBean extends BaseBean {
    private String classifyName;//名字
    private int classifyId;//ID
    private String url;//url
    private String type;//类型

    public String getClassifyName() {
        return classifyName;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public String getUrl() {
        return url;
    }

    public String getType(){
        return type;
    }

    /**
     * Prints only classifyName and classifyId, then appends the superclass text; url and type are
     * left out.
     */
    @Override
    public String toString() {
        return "FpTab{" +
                "classifyName='" + classifyName + '\'' +
                ", classifyId=" + classifyId +
                "} " + super.toString();
    }
}
