/*
 * Holds the list of fund feed tabs; classifies is package-private and read through its getter.
 */
package com.sdk.finances.http.model;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;

public class FpTabListBean extends BaseBean {
    ArrayList<FpTabBean> classifies;

    public ArrayList<FpTabBean> getClassifies() {
        return classifies;
    }
}
