/*
 * Top of a product-tab payload: a list of FpClassifyBean categories, a description, a cashed-list
 * URL and an all-cashed flag. setDataType, setTimestamp and setServerTimestamp set the value on
 * the tab and then on each non-null category. Each category passes the value on to its products,
 * so a single call here stamps the tab, its categories and their items.
 */
package com.finance.shelf.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;

public class FpTabDataBean extends BaseBean {
    private ArrayList<FpClassifyBean> classifies;
    private String desc;
    private String cashedListUrl;
    private boolean hasAllCashed;

    public ArrayList<FpClassifyBean> getClassifies() {
        return classifies;
    }

    public String getDesc() {
        return desc;
    }

    public String getCashedListUrl() {
        return cashedListUrl;
    }

    /**
     * Reads false when the value was never set, since this is a primitive boolean field.
     */
    public boolean isHasAllCashed() {
        return hasAllCashed;
    }

    @Override
    public void setDataType(int dataType) {
        super.setDataType(dataType);
        // A null or empty category list skips the loop, and null entries are passed over.
        if (classifies != null && classifies.size() > 0) {
            for (FpClassifyBean classifyBean : classifies) {
                if (classifyBean != null) {
                    classifyBean.setDataType(dataType);
                }
            }
        }
    }

    @Override
    public void setTimestamp(long timestamp) {
        super.setTimestamp(timestamp);
        if (classifies != null && classifies.size() > 0) {
            for (FpClassifyBean classifyBean : classifies) {
                if (classifyBean != null) {
                    classifyBean.setTimestamp(timestamp);
                }
            }
        }
    }

    @Override
    public void setServerTimestamp(long serverTimestamp) {
        super.setServerTimestamp(serverTimestamp);
        if (classifies != null && classifies.size() > 0) {
            for (FpClassifyBean classifyBean : classifies) {
                if (classifyBean != null) {
                    classifyBean.setServerTimestamp(serverTimestamp);
                }
            }
        }
    }

}
