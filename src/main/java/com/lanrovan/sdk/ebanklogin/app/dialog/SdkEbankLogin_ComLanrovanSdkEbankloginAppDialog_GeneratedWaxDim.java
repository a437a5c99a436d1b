/*
 * Registers the names of fifteen dialog classes in this package with the WaxDim base, each paired
 * with one WaxInfo built from the module name and version literals. The 15 passed to init equals
 * the number of registerWaxDim calls that follow.
 */
package com.lanrovan.sdk.ebanklogin.app.dialog;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginAppDialog_GeneratedWaxDim extends WaxDim {
 public SdkEbankLogin_ComLanrovanSdkEbankloginAppDialog_GeneratedWaxDim() {
  super.init(15);
  WaxInfo info = new WaxInfo("sdk-ebank-login", "3.1.73");
  registerWaxDim(BAAAgreementDialog.class.getName(), info);
  registerWaxDim(BAABaseDialogWhite.class.getName(), info);
  registerWaxDim(BAABaseAlertDialog.class.getName(), info);
  registerWaxDim(BAACloseAutoSyncDialog.class.getName(), info);
  registerWaxDim(BAAAccountDeleteDialog.class.getName(), info);
  registerWaxDim(BAAErrorDialog.class.getName(), info);
  registerWaxDim(BAANbkLoginVerifyDialog.class.getName(), info);
  registerWaxDim(BAABaseDialogBlack.class.getName(), info);
  registerWaxDim(BAANbkQueryPwdExplainDialog.class.getName(), info);
  registerWaxDim(BAANbkPwdExplainDialog.class.getName(), info);
  registerWaxDim(BAANbkNameExplainDialog.class.getName(), info);
  registerWaxDim(BAAWarnForSMSDialog.class.getName(), info);
  registerWaxDim(BAAProblemDialog.class.getName(), info);
  registerWaxDim(BAAStockAgreementDialog.class.getName(), info);
  registerWaxDim(BAALoadingDialog.class.getName(), info);
 }
}
