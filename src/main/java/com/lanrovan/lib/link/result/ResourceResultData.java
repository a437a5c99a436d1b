/*
 * Result data holding a resource id and its resource type, both fixed at construction.
 */
package com.lanrovan.lib.link.result;

public class ResourceResultData implements ResultData {
    public final int resId;
    public final int resType;

    public ResourceResultData(int resID,int resType) {
        this.resId = resID;
        this.resType = resType;
    }
}
