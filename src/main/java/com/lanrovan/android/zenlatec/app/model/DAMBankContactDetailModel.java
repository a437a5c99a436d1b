/*
 * Keeps one bank's id and name, its contact entries and telephone and SMS counts, and reads
 * matching bank contact rows from the profile bank store. Both queries pass the bank id or name
 * together with a carrier type worked out from the device's SIM operator, so the rows returned can
 * differ per carrier. Contact entries only accumulate through addContacts, and nothing here
 * removes them.
 */
package com.lanrovan.android.zenlatec.app.model;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.lanrovan.android.zenlatec.DebtAssetSDKManager;
import com.lanrovan.android.zenlatec.db.dbbean.DAMDBeanBankContactInfo;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;
import java.util.List;

public class DAMBankContactDetailModel {

    private List<ContactBean> contactBeans;
    private int telNum;
    private int smsNum;
    private String bankId;
    private String bankName;

    public DAMBankContactDetailModel(){
        contactBeans = new ArrayList<>();
    }

    public void addContacts(List<ContactBean> mBankInfoBeans){
        // Appends to the existing entries, so passing the same list twice stores each entry twice.
        contactBeans.addAll(mBankInfoBeans);
    }

    public List<ContactBean> getContactBeans() {
        return contactBeans;
    }

    public int getTelNum() {
        return telNum;
    }

    public void setTelNum(int telNum) {
        this.telNum = telNum;
    }

    public int getSmsNum() {
        return smsNum;
    }

    public void setSmsNum(int smsNum) {
        this.smsNum = smsNum;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String mBankName) {
        this.bankName = mBankName;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String mBankId) {
        this.bankId = mBankId;
    }

    // Maps the SIM operator code to the carrier type used by the bank contact queries
    public int getSimType() {
        // SDKManager must already hold a context, and the operator is read afresh on every call.
        TelephonyManager telManager = (TelephonyManager) SDKManager.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telManager.getSimOperator();
        // Three codes map to 3, one to 4 and one to 5; for example "46001" gives 4, while null or
        // any unlisted code falls through to 0.
        if (operator != null) {
            if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
                return 3;
            } else if (operator.equals("46001")) {
                return 4;
            } else if (operator.equals("46003")) {
                return 5;
            }
        }
        return 0;
    }

    public List<DAMDBeanBankContactInfo> queryBankInfoById() {
         // Uses bankId as last set by setBankId, which stays null if never set.
         return DebtAssetSDKManager.getProfileBank().getBankDBeanById(bankId, getSimType());
    }

    public List<DAMDBeanBankContactInfo> queryBankInfoByName() {
        return DebtAssetSDKManager.getProfileBank().getBankDBean(bankName, getSimType());
    }

    /**
     * An inner, non-static class, so creating a ContactBean needs an enclosing model instance.
     */
    public class ContactBean{
        public String desc;
        public String tel;
        public String smsContent;
    }
}
