/*
 * Tracks one bank login attempt through a fixed random id, creation time and pass-through key,
 * plus mutable task, entry, account and bank details. Each executor status given to
 * setLastExecutorStatus is stored and mapped onto tri-state login and import flags, and some
 * statuses also refresh the last interaction time. Equality and hashing use only the id, ordering
 * uses creation time and then id, and copy yields an equal snapshot.
 */
package com.lanrovan.sdk.bindcommon.vo;

import com.lanrovan.lib.common.utils.StrUtils;

import java.util.UUID;

public class BACNbkLoginActuator implements Comparable {
    private final UUID id;
    //透传字段
    private final String additionalRequestKey;
    private final long createTime;

    private String taskId;
    private Long entryId;
    private String accountName;
    private long bankId;
    private String bankName;

    private boolean abandoned = false;

    /**
     * null means not yet known; true or false is set only from the last executor status.
     */
    private Boolean loginSuccess = null;
    private Boolean importSuccess = null;

    private BACExecutorStatus lastExecutorStatus;

    private BACLoginVerification lastLoginVerification;

    /**
     * Starts equal to createTime and moves forward only when a Login, EstablishingInteractions or
     * WaitInteractions status arrives.
     */
    private long lastInteractionsTime;

    private String bankCustomerPhone;

    @Override
    public int compareTo(Object another) {
        // Throws ClassCastException for any argument that is not a BACNbkLoginActuator. A null
        // argument reaches compareByCreateTime, which returns 1.
        return compareByCreateTime((BACNbkLoginActuator) another);
    }


    public BACNbkLoginActuator(String key) {
        this.id = UUID.randomUUID();
        this.createTime = System.currentTimeMillis();
        this.additionalRequestKey = key;
        this.lastInteractionsTime = createTime;
    }

    /**
     * Used by copy to keep the original id, creation time and key; copy fills in the remaining
     * fields.
     */
    private BACNbkLoginActuator(UUID id, long createTime, String key) {
        this.id = id;
        this.createTime = createTime;
        this.additionalRequestKey = key;

    }

    public BACNbkLoginActuator() {
        // Creates a new actuator with a null pass-through key.
        this(null);
    }

    public UUID getId() {
        return id;
    }

    public boolean isAbandoned() {
        return abandoned;
    }

    public Boolean getLoginSuccess() {
        return loginSuccess;
    }

    public void abandon() {
        abandoned = true;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setTaskId(String taskID) {
        this.taskId = taskID;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setEntryId(final Long entryID) {
        this.entryId = entryID;
    }

    public Long getEntryId() {
        return entryId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setBank(final long bankID, final String bankName) {
        this.bankId = bankID;
        this.bankName = bankName;
    }

    public long getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public BACExecutorStatus getLastExecutorStatus() {
        return lastExecutorStatus;
    }

    public void setLastExecutorStatus(BACExecutorStatus status) {
        lastExecutorStatus = status;

        // A null status is stored but leaves both flags and lastInteractionsTime as they were.
        if (lastExecutorStatus != null) {

            // Statuses that start or await user interaction reset both outcomes to unknown and
            // stamp the interaction time.
            if (lastExecutorStatus.status == BACNbkStatus.Login ||
                    lastExecutorStatus.status == BACNbkStatus.EstablishingInteractions ||
                    lastExecutorStatus.status == BACNbkStatus.WaitInteractions) {

                lastInteractionsTime = System.currentTimeMillis();
                loginSuccess = null;
                importSuccess = null;
            } else if (lastExecutorStatus.status == BACNbkStatus.LoginProgress
                    || lastExecutorStatus.status == BACNbkStatus.SuspendedLoginProgress) {

                loginSuccess = null;
                importSuccess = null;

            } else if (lastExecutorStatus.status == BACNbkStatus.LoginFailure) {

                // LoginFailure is the only status that sets loginSuccess to false.
                loginSuccess = false;
                importSuccess = null;

            } else if (lastExecutorStatus.status == BACNbkStatus.LoginSuccessful
                    || lastExecutorStatus.status == BACNbkStatus.ImportProgress
                    || lastExecutorStatus.status == BACNbkStatus.SuspendedImportProgress) {

                loginSuccess = true;
                importSuccess = null;

            } else if (lastExecutorStatus.status == BACNbkStatus.ImportSuccessful) {
                loginSuccess = true;
                importSuccess = true;
            } else {
                // Any status not matched above counts as logged in with a failed import, so a new
                // BACNbkStatus value lands here unless it gets its own branch.
                loginSuccess = true;
                importSuccess = false;
            }
        }
    }


    public BACLoginVerification getLastLoginVerification() {
        return lastLoginVerification;
    }

    public void setLastLoginVerification(BACLoginVerification lastLoginVerification) {
        this.lastLoginVerification = lastLoginVerification;
    }

    public String getBankCustomerPhone() {
        return bankCustomerPhone;
    }

    public void setBankCustomerPhone(String bankCustomerPhone) {
        this.bankCustomerPhone = bankCustomerPhone;
    }

    /**
     * Orders by creation time, then by id, so it returns 0 only for the same id. A null argument
     * returns 1.
     */
    public int compareByCreateTime(BACNbkLoginActuator ame) {
        if (ame == null) {
            return 1;
        }
        int result = Long.compare(getCreateTime(), ame.getCreateTime());
        // UUID.compareTo compares the two 64-bit halves as signed values, which gives a fixed
        // tie-break for actuators created in the same millisecond.
        return result != 0 ? result : id.compareTo(ame.id);
    }

    @Override
    public boolean equals(Object o) {
        // The conditional binds after &&, so a non-null actuator compares by id. Anything else,
        // null included, falls back to Object.equals, which returns false for it.
        return o != null &&
                (o instanceof BACNbkLoginActuator) ?
                ((BACNbkLoginActuator) o).id.equals(id) :
                super.equals(o);
    }

    @Override
    public int hashCode() {
        // Matches equals, so a copy and its original hash alike and act as one key in sets and
        // maps.
        return id.hashCode();
    }

    public long getLastInteractionsTime() {
        return lastInteractionsTime;
    }

    public BACNbkLoginActuator copy() {
        // Fields are assigned one by one, and the status and verification objects are shared with
        // the original rather than duplicated.
        BACNbkLoginActuator actuator = new BACNbkLoginActuator(id, createTime, additionalRequestKey);
        actuator.taskId = taskId;
        actuator.entryId = entryId;
        actuator.accountName = accountName;
        actuator.bankId = bankId;
        actuator.bankName = bankName;
        actuator.abandoned = abandoned;
        actuator.loginSuccess = loginSuccess;
        actuator.importSuccess = importSuccess;
        actuator.lastExecutorStatus = lastExecutorStatus;
        actuator.lastLoginVerification = lastLoginVerification;
        actuator.lastInteractionsTime = lastInteractionsTime;
        // A null or empty phone is not carried over, so in both cases the copy's phone is null.
        if (!StrUtils.isEmpty(bankCustomerPhone)) {
            actuator.bankCustomerPhone = bankCustomerPhone;
        }

        return actuator;
    }

    @Override
    public String toString() {
        return "BACNbkLoginActuator{" +
                "id=" + id +
                ", actuatorCreateTime=" + createTime +
                ", additionalRequestKey='" + additionalRequestKey + '\'' +
                ", taskID='" + taskId + '\'' +
                ", entryID=" + entryId +
                ", accountName='" + accountName + '\'' +
                ", bankID=" + bankId +
                ", bankName='" + bankName + '\'' +
                ", isAbandon=" + abandoned +
                ", isLoginSuccess=" + loginSuccess +
                ", isImportSuccess=" + importSuccess +
                ", lastExecutorStatus=" + lastExecutorStatus +
                ", lastLoginVerification=" + lastLoginVerification +
                ", lastInteractionsTime=" + lastInteractionsTime +
                "，bankCustomerPhone=" + bankCustomerPhone +
                "}\n";
    }
}
