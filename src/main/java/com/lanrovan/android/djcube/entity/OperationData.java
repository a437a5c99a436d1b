/*
 * Holds the list of MaterialsBean entries from a JSON payload.
 */
package com.lanrovan.android.djcube.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OperationData {
    @SerializedName("materials")
    public List<MaterialsBean> materials;
}
