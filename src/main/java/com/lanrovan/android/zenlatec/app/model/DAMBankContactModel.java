/*
 * Collects NewBankInfoBean entries for a bank contact list alongside two counts, and reads every
 * stored bank contact row from the profile bank store. queryAllBanks does not fill bankInfos, so
 * callers add the entries themselves.
 */
package com.lanrovan.android.zenlatec.app.model;

import com.lanrovan.android.zenlatec.DebtAssetSDKManager;
import com.lanrovan.android.zenlatec.db.dbbean.DAMDBeanBankContactInfo;
import com.lanrovan.android.zenlatec.entity.NewBankInfoBean;

import java.util.ArrayList;
import java.util.List;

public class DAMBankContactModel {
    private List<NewBankInfoBean> bankInfos;
    private int myBankNum;
    /**
     * Both counts are set by callers and are not derived from bankInfos, whose live size
     * getBankInfoCount reports.
     */
    private int otherBankNum;

    public DAMBankContactModel() {
        bankInfos = new ArrayList<>();
    }

    public List<DAMDBeanBankContactInfo> queryAllBanks() {
        return DebtAssetSDKManager.getProfileBank().getAllBankBean();
    }

    public void addBankInfo(NewBankInfoBean bankInfoBean) {
        bankInfos.add(bankInfoBean);
    }

    public void addBankInfos(List<NewBankInfoBean> list) {
        bankInfos.addAll(list);
    }

    public int getBankInfoCount() {
        return bankInfos.size();
    }

    public void setOtherBankNum(int mOtherBankNum) {
        otherBankNum = mOtherBankNum;
    }

    public void setMyBankNum(int mMyBankNum) {
        this.myBankNum = mMyBankNum;
    }

    public int getMyBankNum() {

        return myBankNum;
    }

    public int getOtherBankNum() {
        return otherBankNum;
    }

    public List<NewBankInfoBean> getBankInfos() {
        return bankInfos;
    }
}
