/*
 * Prepares account records received from the server for display and storage.
 */
package com.lanrovan.dijin.base.util;

import android.text.TextUtils;

import com.lanrovan.dijin.base.greendao.entity.Account;

import java.util.ArrayList;
import java.util.List;

public class DataUtil {


    /**
     * Each passed Account is changed in place, and the same objects are collected into a new list;
     * a null input gives an empty list. Example: a balance of 250000 cents becomes 2500.0 through
     * Check.toYuanAmount.
     */
    public static List<Account> normalizeAccounts(List<Account> accounts){
        //转换成元
        List<Account> tempList = new ArrayList<Account>();

        if (accounts != null){

            for (int i = 0; i < accounts.size(); i++) {

                Account ac = accounts.get(i);
                // Every account leaves here with isOpenEyes set to true, whatever value it arrived
                // with.
                ac.setIsOpenEyes(true);

                Double deposit = Check.toYuanAmount(ac.getDepositAmount().doubleValue());
                Double balance = Check.toYuanAmount(ac.getBalance().doubleValue());

                ac.setBalance(balance);
                ac.setDepositAmount(deposit);

                String idCard = ac.getIdCard();
                String customerId = ac.getCustomerId();
                String customerName = ac.getCustomerName();
                String company = ac.getCompany();

                // Null or empty idCard, customerId, customerName and company are each set to "",
                // so none of these four fields is null afterwards.
                if(TextUtils.isEmpty(idCard)){
                    ac.setIdCard("");
                }
                if(TextUtils.isEmpty(customerId)){
                    ac.setCustomerId("");
                }
                if(TextUtils.isEmpty(customerName)){
                    ac.setCustomerName("");
                }
                if(TextUtils.isEmpty(company)){
                    ac.setCompany("");
                }
                tempList.add(ac);
            }

        }

        return tempList;
    }

}
