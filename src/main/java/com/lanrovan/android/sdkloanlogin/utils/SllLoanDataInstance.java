/*
 * Holds one process-wide instance, created eagerly, that keeps a loan group and a life group.
 * Values put in through the setters stay until they are replaced, and the getters return null
 * before the first set.
 */
package com.lanrovan.android.sdkloanlogin.utils;

import com.lanrovan.android.sdkloanlogin.vo.SllCreditInstallmentList;
import com.lanrovan.android.sdkloanlogin.vo.listdata.SllListLoanGroup;

import java.util.HashMap;

/**
 * 缓存贷款分组数据的单例
 */
public class SllLoanDataInstance {
    /**
     * Built when the class loads, so getInstance never returns null and needs no lazy creation.
     */
    private static final SllLoanDataInstance instance = new SllLoanDataInstance();


    private HashMap<String, SllCreditInstallmentList> creditInstallmentMap = new HashMap<>();


    private SllListLoanGroup loanGroup;


    private SllListLoanGroup lifeGroup;


    public static SllLoanDataInstance getInstance() {
        return instance;
    }

    public SllListLoanGroup getLoanGroup() {
        return loanGroup;
    }

    public void setLoanGroup(SllListLoanGroup loanGroup) {
        this.loanGroup = loanGroup;
    }

    public SllListLoanGroup getLifeGroup() {
        return lifeGroup;
    }

    public void setLifeGroup(SllListLoanGroup lifeGroup) {
        this.lifeGroup = lifeGroup;
    }
}
