/*
 * Registers the class names of eight classes of this module with the config SDK's WaxDim base, all
 * tagged with one WaxInfo carrying the module name and version.
 */
package com.teldatro.wax;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFundWax_ComFundWax_GeneratedWaxDim extends WaxDim {

    public SdkFundWax_ComFundWax_GeneratedWaxDim() {
        // The argument 8 matches the number of registerWaxDim calls below.
        super.init(8);
        WaxInfo waxInfo = new WaxInfo("sdk-fund-wax", "1.0.1");

        registerWaxDim(Constants.class.getName(), waxInfo);
        registerWaxDim(UCenterHelper.class.getName(), waxInfo);
        registerWaxDim(FundWebViewActiveMiddleWare.class.getName(), waxInfo);
        registerWaxDim(FundWaxFragment.class.getName(), waxInfo);
        registerWaxDim(FundShelfFragment.class.getName(), waxInfo);
        registerWaxDim(FundWaxActivity.class.getName(), waxInfo);
        registerWaxDim(WebViewSubscriptionProvider.class.getName(), waxInfo);
        registerWaxDim(FundWaxLauncher.class.getName(), waxInfo);
    }

}
