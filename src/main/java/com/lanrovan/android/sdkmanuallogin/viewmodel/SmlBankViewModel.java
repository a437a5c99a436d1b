/*
 * Plain holder for one bank's code, display name and numeric id, with no behaviour.
 */
package com.lanrovan.android.sdkmanuallogin.viewmodel;

public class SmlBankViewModel {
    public String bankCode;
    public String bankName;
    public int bankId;
}
