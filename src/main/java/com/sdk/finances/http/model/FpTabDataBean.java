/*
 * Carries the fund feed data for one tab: a description, a cashed-list link, the all-cashed flag
 * and the list of FpClassifyBean groups. Its setter overrides store the value through the
 * superclass and then hand it to each non-null group. Each group's own overrides pass it on to its
 * products, so one call here reaches the whole tree.
 */
package com.sdk.finances.http.model;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;

/**
 * 基金信息流数据
 */
public class FpTabDataBean extends BaseBean {
    private String desc;//描述
    private String cashedListUrl;//兑付列表链接
    private boolean hasAllCashed;//是否全部兑付
    private ArrayList<FpClassifyBean> classifies;//分组列表

    public ArrayList<FpClassifyBean> getClassifies() {
        return classifies;
    }

    public String getDesc() {
        return desc;
    }

    public String getCashedListUrl() {
        return cashedListUrl;
    }

    public boolean isHasAllCashed() {
        return hasAllCashed;
    }

    /**
     * Replacing the list does not re-apply earlier data type or timestamp values to the new
     * groups.
     */
    public void setClassifies(ArrayList<FpClassifyBean> classifies) {
        this.classifies = classifies;
    }

    @Override
    public void setDataType(int dataType) {
        // Runs super first; a null or empty classifies list ends the propagation after this bean
        // itself is updated.
        super.setDataType(dataType);
        if (classifies != null && classifies.size() > 0) {
            for (FpClassifyBean item : classifies) {
                if (item != null) {
                    item.setDataType(dataType);
                }
            }
        }
    }

    @Override
    public void setTimestamp(long timestamp) {
        super.setTimestamp(timestamp);
        if (classifies != null && classifies.size() > 0) {
            for (FpClassifyBean item : classifies) {
                if (item != null) {
                    item.setTimestamp(timestamp);
                }
            }
        }
    }

    @Override
    public void setServerTimestamp(long serverTimestamp) {
        super.setServerTimestamp(serverTimestamp);
        if (classifies != null && classifies.size() > 0) {
            for (FpClassifyBean item : classifies) {
                if (item != null) {
                    item.setServerTimestamp(serverTimestamp);
                }
            }
        }
    }


}
