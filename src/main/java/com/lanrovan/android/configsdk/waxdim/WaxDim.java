package com.lanrovan.android.configsdk.waxdim;

import com.lanrovan.android.configsdk.vo.WaxInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个包内各类所属的模块与版本，由编译时生成的子类登记
 */
public class WaxDim {
    private Map<String, WaxInfo> waxDims;

    protected void init(int size) {
        waxDims = new HashMap<>(size);
    }

    protected void registerWaxDim(String className, WaxInfo waxInfo) {
        if (waxDims == null) {
            init(1);
        }
        waxDims.put(className, waxInfo);
    }

    public Map<String, WaxInfo> getWaxDims() {
        return waxDims;
    }
}
