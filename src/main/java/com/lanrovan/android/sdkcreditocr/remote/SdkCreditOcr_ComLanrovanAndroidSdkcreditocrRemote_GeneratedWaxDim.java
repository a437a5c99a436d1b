/*
 * Registers the names of four remote-layer classes in this package, among them the multipart image
 * request, with the WaxDim base under one WaxInfo name and version.
 */
package com.lanrovan.android.sdkcreditocr.remote;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkCreditOcr_ComLanrovanAndroidSdkcreditocrRemote_GeneratedWaxDim extends WaxDim{
    public SdkCreditOcr_ComLanrovanAndroidSdkcreditocrRemote_GeneratedWaxDim(){
        // Matches the four registrations below.
        super.init(4);
        WaxInfo waxInfo = new WaxInfo("sdk-credit-ocr", "1.0.10");
        registerWaxDim(ScoRemoteClient.class.getName(), waxInfo);
        registerWaxDim(SmlRemoteConfig.class.getName(), waxInfo);
        registerWaxDim(ScoJsonObject.class.getName(), waxInfo);
        registerWaxDim(ScoImagePostRequest.class.getName(), waxInfo);
    }
}
