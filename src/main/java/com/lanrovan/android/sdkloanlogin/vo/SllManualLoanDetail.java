/*
 * Carries the fields of one manually entered loan, which are read and written through getters and
 * setters and copied with clone. repayCycle starts at -1, outside the listed cycle values, and id
 * stays 0 unless the constructor is given a positive one.
 */
package com.lanrovan.android.sdkloanlogin.vo;

import android.support.annotation.Keep;

/**
 * 贷款详情 代表新建的时候需要填写的信息 也用于界面回显信息
 */
@Keep
public class SllManualLoanDetail implements Cloneable {
    /**
     * A plain int, so it reads 0 until it is set.
     */
    private int currentNum;
    private long id;
    private String productName, productCode, payment, holder;
    private String description, repayDate, repayAmount, nextBillDate, billDate;
    /**
     * billDate, nextBillDate, repayAmount, remainderRepaymentDays and repaymentStatus have no
     * setters, so outside this class they get values only through reflection, as when Gson decodes
     * an SllManualLoan, or through clone.
     */
    private int repaymentStatus, remainderRepaymentDays, stageNum, importType;
    /**
     * -1 is not among the cycle values 0, 1, 2, 3, 6 and 12, so
     * SllRepayCycleUtil.getRepayCycleNameByValue maps it to an empty name.
     */
    private int repayCycle = -1;

    public SllManualLoanDetail() {
        super();
    }

    /**
     * A zero or negative id is ignored and id stays 0; for example, id -5 gives getId 0, while id
     * 7 is kept.
     */
    public SllManualLoanDetail(long id, String productName, String productCode) {
        super();
        if (id > 0) {
            this.id = id;
        }
        this.productName = productName;
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public int getImportType() {
        return importType;
    }

    /**
     * 还款周期,0:单次,1:每月,2:每2月,3:每3月,6:每半年,12:每年
     */
    public int getRepayCycle() {
        return repayCycle;
    }

    public int getRepaymentStatus() {
        return repaymentStatus;
    }

    public int getStageNum() {
        return stageNum;
    }

    public long getId() {
        return id;
    }

    public String getPayment() {
        return payment;
    }

    public String getRepayAmount() {
        return repayAmount;
    }

    public String getHolder() {
        return holder;
    }

    public String getRepayDate() {
        return repayDate;
    }

    public String getDescription() {
        return description;
    }


    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    /**
     * Unlike the constructor, this stores any value, including zero or a negative number.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImportType(int importType) {
        this.importType = importType;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRepayCycle(int repayCycle) {
        this.repayCycle = repayCycle;
    }

    public void setRepayDate(String repayDate) {
        this.repayDate = repayDate;
    }

    public void setStageNum(int stageNum) {
        this.stageNum = stageNum;
    }

    public String getBillDate() {
        return billDate;
    }

    public String getNextBillDate() {
        return nextBillDate;
    }

    public int getRemainderRepaymentDays() {
        return remainderRepaymentDays;
    }

    /**
     * Copies every field one by one; all of them are primitives or immutable Strings, so editing
     * the copy leaves the source unchanged. Because the class implements Cloneable, this does not
     * throw, though callers must still handle the declared exception.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
