package com.lanrovan.dijin.base.greendao.entity;

/**
 * One fund account of the user. Amounts are in yuan once DataUtil.normalizeAccounts has run.
 */
public class Account {

    private Long id;
    private String idCard;
    private String customerId;
    private String customerName;
    private String company;
    private Double balance;
    private Double depositAmount;
    private Integer mainAccount;
    private Integer isDelete;
    private Long updatedTime;
    private Boolean isOpenEyes;

    public Account() {
    }

    public Account(Long id, String idCard, String customerId, String customerName, String company, Double balance, Double depositAmount, Integer mainAccount, Integer isDelete, Long updatedTime, Boolean isOpenEyes) {
        this.id = id;
        this.idCard = idCard;
        this.customerId = customerId;
        this.customerName = customerName;
        this.company = company;
        this.balance = balance;
        this.depositAmount = depositAmount;
        this.mainAccount = mainAccount;
        this.isDelete = isDelete;
        this.updatedTime = updatedTime;
        this.isOpenEyes = isOpenEyes;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Double getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(Double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public Integer getMainAccount() {
        return mainAccount;
    }

    public void setMainAccount(Integer mainAccount) {
        this.mainAccount = mainAccount;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public Long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(Long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public Boolean getIsOpenEyes() {
        return isOpenEyes;
    }

    public void setIsOpenEyes(Boolean isOpenEyes) {
        this.isOpenEyes = isOpenEyes;
    }
}
