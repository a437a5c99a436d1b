/*
 * Registers the class names of the broker-list, remove-broker-account and detailed-entry-list
 * request types, each under the same module name and version info object.
 */
package com.lanrovan.sdk.ebanklogin.protocol.request;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginProtocolRequest_GeneratedWaxDim extends WaxDim {
    public SdkEbankLogin_ComLanrovanSdkEbankloginProtocolRequest_GeneratedWaxDim() {
        // The count passed to init equals the number of registerWaxDim calls below, three, so it
        // must change when a class is added or removed.
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-ebank-login","3.1.73");
        registerWaxDim(com.lanrovan.sdk.ebanklogin.protocol.request.BAABrokerListRequest.class.getName(),waxInfo);
        registerWaxDim(com.lanrovan.sdk.ebanklogin.protocol.request.BAARemoveBrokerAccRequest.class.getName(),waxInfo);
        registerWaxDim(com.lanrovan.sdk.ebanklogin.protocol.request.BAANbkDetailedEntryListRequest.class.getName(),waxInfo);
    }
}
