/*
 * Product category holding its id, name, type, description, tags, URL, a business component and a
 * list of FpItemBean products. The three overridden setters first set the data type, local
 * timestamp or server timestamp on the category, then forward it to each non-null product.
 * FpTabDataBean calls these setters on each of its categories, so one call on a tab reaches every
 * product beneath it. url is the only field with a setter.
 */
package com.finance.shelf.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

public class FpClassifyBean extends BaseBean implements Serializable {
    private int classifyId;
    private String classifyName;
    private int type;
    private String desc;

    public ArrayList<FpItemBean> getProducts() {
        return products;
    }

    private ArrayList<FpItemBean> products;

    public ArrayList<String> getTags() {
        return tags;
    }

    private ArrayList<String> tags;

    public int getClassifyId() {
        return classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public int getType() {
        return type;
    }

    /**
     * A null or empty product list skips the loop, and null items are passed over, so a partly
     * filled list does not fail.
     */
    @Override
    public void setDataType(int dataType) {
        super.setDataType(dataType);
        if (products != null && products.size() > 0) {
            for (FpItemBean itemBean : products) {
                if (itemBean != null) {
                    itemBean.setDataType(dataType);
                }
            }
        }
    }

    /**
     * Forwards the timestamp the same way setDataType forwards the type, with the same null
     * handling.
     */
    @Override
    public void setTimestamp(long timestamp) {
        super.setTimestamp(timestamp);
        if (products != null && products.size() > 0) {
            for (FpItemBean itemBean : products) {
                if (itemBean != null) {
                    itemBean.setTimestamp(timestamp);
                }
            }
        }

    }

    @Override
    public void setServerTimestamp(long serverTimestamp) {
        super.setServerTimestamp(serverTimestamp);
        if (products != null && products.size() > 0) {
            for (FpItemBean itemBean : products) {
                if (itemBean != null) {
                    itemBean.setServerTimestamp(serverTimestamp);
                }
            }
        }
    }

    public BusinessCompBean getBusinessComp() {
        return businessComp;
    }

    private BusinessCompBean businessComp;

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Read-only display data for the category: a description URL, a flag colour string and a name.
     */
    public static class BusinessCompBean extends BaseBean {
        public String getDescUrl() {
            return descUrl;
        }

        public String getFlagColor() {
            return flagColor;
        }

        public String getName() {
            return name;
        }

        private String descUrl;
        private String flagColor;
        private String name;
    }


}
