/*
 * Models one group in the fund feed, holding its title, type, tags, the nested BusinessCompBean
 * holder and a list of FpItemBean products. The three setter overrides first store the value
 * through the superclass and then push it down to every non-null product, so a group and its items
 * carry the same data type and timestamps. BusinessCompBean is a plain holder for a name, a flag
 * color and a description link.
 */
package com.sdk.finances.http.model;

import com.lanrovan.android.financelib.http.vo.BaseBean;
import com.finance.shelf.data.entity.FpItemBean;

import java.util.ArrayList;

/**
 * 基金信息流分组
 */
public class FpClassifyBean extends BaseBean {
    /**
     * desc and url are public, so callers read them directly without getters.
     */
    public String desc;//描述
    public String url;//描述跳转链接
    private int classifyId;//分类ID
    private String classifyName;//标题
    private int type;//枚举 代表种类
    private ArrayList<String> tags;//文字标签
    private ArrayList<FpItemBean> products;//基金列表
    private BusinessCompBean businessComp; // 经办机构

       public ArrayList<FpItemBean> getProducts() {
        return products;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    /**
     * getId and getName expose classifyId and classifyName under shorter names.
     */
    public int getId() {
        return classifyId;
    }

    public String getName() {
        return classifyName;
    }

    public int getType() {
        return type;
    }

    @Override
    public void setDataType(int dataType) {
        // The superclass call comes first, so the group's own value is set even when products is
        // null or empty; null entries in the list are skipped.
        super.setDataType(dataType);
        if (products != null && products.size() > 0) {
            for (FpItemBean item : products) {
                if (item != null) {
                    item.setDataType(dataType);
                }
            }
        }
    }

    /**
     * Uses the same propagation as setDataType: each non-null product receives the identical
     * timestamp.
     */
    @Override
    public void setTimestamp(long timestamp) {
        super.setTimestamp(timestamp);
        if (products != null && products.size() > 0) {
            for (FpItemBean item : products) {
                if (item != null) {
                    item.setTimestamp(timestamp);
                }
            }
        }
    }

    @Override
    public void setServerTimestamp(long serverTimestamp) {
        super.setServerTimestamp(serverTimestamp);
        if (products != null && products.size() > 0) {
            for (FpItemBean item : products) {
                if (item != null) {
                    item.setServerTimestamp(serverTimestamp);
                }
            }
        }
    }

    public BusinessCompBean getBusinessComp() {
        return businessComp;
    }

    public void setBusinessComp(BusinessCompBean businessComp) {
        this.businessComp = businessComp;
    }

    /**
     * 经办机构
     */
    public static class BusinessCompBean {
        private String flagColor; // 标签颜色名称
        private String name; // 经办机构名称
        private String descUrl; // 介绍页

        public String getDescUrl() {
            return descUrl;
        }

        public void setDescUrl(String descUrl) {
            this.descUrl = descUrl;
        }

        public String getFlagColor() {
            return flagColor;
        }

        public void setFlagColor(String flagColor) {
            this.flagColor = flagColor;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
