package com.lanrovan.android.zenlatec.app.vo;

/**
 * A loan account: the product, the amounts, the repay plan and the reminder.
 */
public class LoanDetail implements Cloneable {
    private long id;
    private String productCode;
    private String productName;
    private String holder;
    private String description;
    private String payment;
    private String repayAmount;
    private String repayDate;
    private int repayCycle;
    private int stageNum;
    private int currentNum;
    private int remindBeforeDay;
    private String remindTime;
    private String remindMobile;
    private String smsCode;
    private int importType;
    private int repaymentStatus;

    public LoanDetail() {
    }

    public LoanDetail(long id, String productName, String productCode) {
        this.id = id;
        this.productName = productName;
        this.productCode = productCode;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getHolder() {
        return holder;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getRepayAmount() {
        return repayAmount;
    }

    public void setRepayAmount(String repayAmount) {
        this.repayAmount = repayAmount;
    }

    public String getRepayDate() {
        return repayDate;
    }

    public void setRepayDate(String repayDate) {
        this.repayDate = repayDate;
    }

    public int getRepayCycle() {
        return repayCycle;
    }

    public void setRepayCycle(int repayCycle) {
        this.repayCycle = repayCycle;
    }

    public int getStageNum() {
        return stageNum;
    }

    public void setStageNum(int stageNum) {
        this.stageNum = stageNum;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public int getRemindBeforeDay() {
        return remindBeforeDay;
    }

    public void setRemindBeforeDay(int remindBeforeDay) {
        this.remindBeforeDay = remindBeforeDay;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public String getRemindMobile() {
        return remindMobile;
    }

    public void setRemindMobile(String remindMobile) {
        this.remindMobile = remindMobile;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public int getImportType() {
        return importType;
    }

    public void setImportType(int importType) {
        this.importType = importType;
    }

    public int getRepaymentStatus() {
        return repaymentStatus;
    }

    public void setRepaymentStatus(int repaymentStatus) {
        this.repaymentStatus = repaymentStatus;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
