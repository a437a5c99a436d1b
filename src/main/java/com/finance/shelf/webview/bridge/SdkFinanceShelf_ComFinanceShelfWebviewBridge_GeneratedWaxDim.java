/*
 * Registers each of this package's six classes with the WaxDim base, all of them tagged with one
 * shared WaxInfo that holds the module name and a version string.
 */
package com.finance.shelf.webview.bridge;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * this is generated code,don't modify
 */
@Keep
public class SdkFinanceShelf_ComFinanceShelfWebviewBridge_GeneratedWaxDim extends WaxDim{
    public SdkFinanceShelf_ComFinanceShelfWebviewBridge_GeneratedWaxDim() {
        // The 6 passed to init equals the number of registerWaxDim calls that follow.
        super.init(6);
        WaxInfo waxInfo=new WaxInfo("sdk-finance-shelf", "1.2.5");
        this.registerWaxDim(LocationTools.class.getName(),waxInfo);
        this.registerWaxDim(GetLocationBridge.class.getName(),waxInfo);
        this.registerWaxDim(JsResult.class.getName(),waxInfo);
        this.registerWaxDim(GetImageByCameraBridge.class.getName(),waxInfo);
        this.registerWaxDim(GetLocationMiddleware.class.getName(),waxInfo);
        this.registerWaxDim(GetImageByCameraMiddleware.class.getName(),waxInfo);
    }
}
