/*
 * A loan list response: a "more" link plus the product entries.
 */
package com.lanrovan.android.djcube.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *  借款列表接收对象
 */
public class LoanListResult {

    @SerializedName("moreUrl")
    public String moreUrl;

    @SerializedName("productList")
    public List<LoanItem> productList;

    /**
     * Returns the field's own list reference, so changes to it change this object.
     */
    public List<LoanItem> getProductList() {
        return productList;
    }
}
