/*
 * Registers eight class names of this package with the WaxDim base, all under one WaxInfo holding
 * the module label and version string. The list covers the row holders, the item data, the data
 * pair and the callback activity.
 */
package com.lanrovan.sdk.ebanklogin.app.viewholder;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginAppViewholder_GeneratedWaxDim extends WaxDim{
    public SdkEbankLogin_ComLanrovanSdkEbankloginAppViewholder_GeneratedWaxDim(){
        // init receives 8, matching the eight registerWaxDim calls below; registering one class
        // more or less should change this number too.
        super.init(8);
        WaxInfo waxInfo = new WaxInfo("sdk-ebank-login", "3.1.73");
        registerWaxDim("com.lanrovan.sdk.ebanklogin.app.viewholder.BrokerLebViewHolder", waxInfo);
        registerWaxDim("com.lanrovan.sdk.ebanklogin.app.viewholder.AddAccountViewHolder", waxInfo);
        registerWaxDim("com.lanrovan.sdk.ebanklogin.app.viewholder.BigDividerViewHolder", waxInfo);
        registerWaxDim("com.lanrovan.sdk.ebanklogin.app.viewholder.AccountItemData", waxInfo);
        registerWaxDim("com.lanrovan.sdk.ebanklogin.app.viewholder.AccountDividerViewHolder", waxInfo);
        registerWaxDim("com.lanrovan.sdk.ebanklogin.app.viewholder.ISelectBindAccountActivity", waxInfo);
        registerWaxDim("com.lanrovan.sdk.ebanklogin.app.viewholder.BindAccountData", waxInfo);
        registerWaxDim("com.lanrovan.sdk.ebanklogin.app.viewholder.EmptyViewHolder", waxInfo);
    }
}
