package com.lanrovan.android.zenlatec.utils;

import com.lanrovan.android.zenlatec.app.vo.CreditInstallmentList;
import com.lanrovan.android.zenlatec.app.vo.listdata.ListLoanGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory cache of the loan product list and of the repay entrances per product code.
 */
public class DAMLoanDataInstance {

    private static final DAMLoanDataInstance INSTANCE = new DAMLoanDataInstance();

    private final Map<String, CreditInstallmentList> installmentLists = new HashMap<String, CreditInstallmentList>();
    private ListLoanGroup loanGroup;

    public static DAMLoanDataInstance getInstance() {
        return INSTANCE;
    }

    public synchronized CreditInstallmentList getInstallmentList(String productCode) {
        return installmentLists.get(productCode);
    }

    public synchronized void putInstallmentList(String productCode, CreditInstallmentList list) {
        installmentLists.put(productCode, list);
    }

    public synchronized ListLoanGroup getLoanGroup() {
        return loanGroup;
    }

    public synchronized void setLoanGroup(ListLoanGroup loanGroup) {
        this.loanGroup = loanGroup;
    }
}
