/*
 * On construction, init receives the count of registrations that follow, and eight module class
 * names are each registered under one shared WaxInfo. Adding or removing a module means changing
 * both the list and the count.
 */
package com.lanrovan.dijin.sdk.loan.rn.module;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class ProvidentFundLoan_ComLanrovanDijinSdkLoanRnModule_GeneratedWaxDim extends WaxDim {

	public ProvidentFundLoan_ComLanrovanDijinSdkLoanRnModule_GeneratedWaxDim() {

    super.init(8); //The number of registered WaxDim
		// A single WaxInfo instance holding a label and version string is shared by every
		// registration below.
		WaxInfo info = new WaxInfo("provident-fund-loan","4.2.0");

    registerWaxDim(ImagePickerModule.class.getName(),info);
    registerWaxDim(LoanReactModule.class.getName(),info);
    registerWaxDim(BankCardScanModule.class.getName(),info);
    registerWaxDim(ContactModule.class.getName(),info);
    registerWaxDim(CallLogModule.class.getName(),info);
    registerWaxDim(IDCardScanModule.class.getName(),info);
    registerWaxDim(LivenessNoteModule.class.getName(),info);
    registerWaxDim(LocationModule.class.getName(),info);
	
	}
}
