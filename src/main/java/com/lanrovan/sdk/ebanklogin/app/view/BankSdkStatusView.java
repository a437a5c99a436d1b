package com.lanrovan.sdk.ebanklogin.app.view;

/**
 * Declares no methods; beyond being listed in the view WaxDim registration, nothing here uses it.
 */
public interface BankSdkStatusView {
}
