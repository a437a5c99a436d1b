/*
 * Mutable, Serializable holder of a credit card's editable data. Most fields start at -1, null or
 * "" to mean "not set". transCreditCardToModifyData fills an instance from a CreditCard and its
 * repay model, and callers adjust it through setters. toJsonObject then emits only the fields that
 * pass their "set" checks. toString prints most fields but leaves out lastBillMoney.
 */
package com.lanrovan.android.zenlatec.app.vo;

import com.lanrovan.android.billimport.utils.StrUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyData implements Serializable {
    /**
     * -1 means an unset id. toJsonObject skips id, accountId, bankId, billday, repayday and
     * cardLimit unless they are above zero, so 0 is treated the same as unset for these fields.
     */
    private long id = -1;
    private String cardNo = null;
    private String fullCardNo = null;
    private long bankId = -1;
    private String cardHolder = null;
    private int billday = -1;
    private int repayday = -1;
    private float cardLimit = -1;
    /**
     * payment also starts at -1, but toJsonObject writes it when it is >= 0. A payment of 0 is
     * therefore sent, while a 0 in the other numeric fields is dropped.
     */
    private float payment = -1;
    private long accountId = -1;
    private String bankName;
    private String leftDebt;
    /**
     * Unlike the other strings this starts as "" rather than null. It is copied from the repay
     * model but never written by toJsonObject.
     */
    private String minRepay = "";
    private int entrySrc = 0;
    private String subCardNos = null;
    private boolean canModifyBank = false;
    /**
     * lastBillMoney is read and written through getFuyouLastBillMoney and setFuyouLastBillMoney.
     * It appears in neither toString nor toJsonObject.
     */
    private float  lastBillMoney = 0f; //富友新账单金额
    private String manualCardHolder;

    public String getMinRepay() {
		return minRepay;
	}

	public void setMinRepay(String minRepay) {
		this.minRepay = minRepay;
	}

	public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getFullCardNo() {
        return fullCardNo;
    }

    public void setFullCardNo(String fullCardNo) {
        this.fullCardNo = fullCardNo;
    }

    public long getBankId() {
        return bankId;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public int getBillday() {
        return billday;
    }

    public void setBillday(int billday) {
        this.billday = billday;
    }

    public int getRepayday() {
        return repayday;
    }

    public void setRepayday(int repayday) {
        this.repayday = repayday;
    }

    public float getCardLimit() {
        return cardLimit;
    }

    public void setCardLimit(float cardLimit) {
        this.cardLimit = cardLimit;
    }

    public float getPayment() {
        return payment;
    }

    public void setPayment(float payment) {
        this.payment = payment;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * The literal placeholder "未知" comes back as "". Any other value, including null, is returned
     * unchanged. toString still prints the raw field.
     */
    public String getLeftDebt() {
        return "未知".equals(leftDebt) ? "" :leftDebt;
    }

    public void setLeftDebt(String leftDebt) {
        this.leftDebt = leftDebt;
    }

    public int getEntrySrc() {
        return entrySrc;
    }

    public void setEntrySrc(int entrySrc) {
        this.entrySrc = entrySrc;
    }

    public String getSubCardNos() {
        return subCardNos;
    }

    public void setSubCardNos(String subCardNos) {
        this.subCardNos = subCardNos;
    }

    public boolean isCanModifyBank() {
        return canModifyBank;
    }

    public void setCanModifyBank(boolean canModifyBank) {
        this.canModifyBank = canModifyBank;
    }

    public String getManualCardHolder() {
        return manualCardHolder;
    }

    public void setManualCardHolder(String manualCardHolder) {
        this.manualCardHolder = manualCardHolder;
    }

    public float getFuyouLastBillMoney() {
        return lastBillMoney;
    }

    public void setFuyouLastBillMoney(float lastBillMoney) {
        this.lastBillMoney = lastBillMoney;
    }

    @Override
    public String toString() {
        return "ModifyData{" +
                "id=" + id +
                ", cardNo='" + cardNo + '\'' +
                ", fullCardNo='" + fullCardNo + '\'' +
                ", bankId=" + bankId +
                ", cardHolder='" + cardHolder + '\'' +
                ", billday=" + billday +
                ", repayday=" + repayday +
                ", cardLimit=" + cardLimit +
                ", payment=" + payment +
                ", accountId=" + accountId +
                ", bankName='" + bankName + '\'' +
                ", leftDebt='" + leftDebt + '\'' +
                ", minRepay='" + minRepay + '\'' +
                ", entrySrc=" + entrySrc +
                ", subCardNos='" + subCardNos + '\'' +
                ", canModifyBank=" + canModifyBank +
                ", manualCardHolder='" + manualCardHolder + '\'' +
                '}';
    }

    /**
     * Builds a JSONObject from the set fields only. The key "cardNo" carries fullCardNo, not the
     * masked cardNo. bankName, leftDebt, minRepay, entrySrc, subCardNos, canModifyBank and
     * manualCardHolder are never written. Example: id=-1, accountId=5, payment=0 gives
     * {"accountId":5,"payment":0.0}.
     */
    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            if (getId() > 0) {
                json.put("id", getId());
            }
            if (getAccountId() > 0) {
                json.put("accountId", getAccountId());
            }
            // The key is left out when StrUtils.isEmpty reports the full card number as empty.
            if (!StrUtils.isEmpty(getFullCardNo())) {
                json.put("cardNo", getFullCardNo());
            }
            if (getBankId() > 0) {
                json.put("bankId", getBankId());
            }
            if (!StrUtils.isEmpty(getCardHolder())) {
                json.put("cardHolder", getCardHolder());
            }
            if (getBillday() > 0) {
                json.put("billday", getBillday());
            }
            if (getRepayday() > 0) {
                json.put("repayday", getRepayday());
            }
            if (getCardLimit() > 0) {
                json.put("cardLimit", getCardLimit());
            }
            if (getPayment() >= 0) {
                json.put("payment", getPayment());
            }
        } catch (JSONException e) {
            // A JSONException only prints a stack trace, and any other Throwable is dropped
            // silently. In both cases the partly filled object is still returned, so keys after
            // the failing put are absent.
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return json;
    }

    /**
     * Copies a CreditCard into a new ModifyData. oldBean and its getCardRepayModel() are
     * dereferenced without checks, so either being null throws NullPointerException. Numeric
     * strings go through Integer.parseInt or Float.parseFloat, which throw NumberFormatException
     * on non-numeric text. Empty text becomes -1 instead.
     */
    public static ModifyData transCreditCardToModifyData(CreditCard oldBean) {
        ModifyData modifyData = new ModifyData();
        modifyData.setId(oldBean.getId());
        // accountId is also taken from the card's id, so both JSON keys carry the same value when
        // it is positive.
        modifyData.setAccountId(oldBean.getId());
        modifyData.setCardHolder(oldBean.getCardHolder());
        modifyData.setCardNo(oldBean.getCardNo());
        modifyData.setFullCardNo(oldBean.getFullCardNo());
        modifyData.setBankName(oldBean.getBankName());
        modifyData.setBankId(oldBean.getBankId());
        modifyData.setEntrySrc(oldBean.getEntrySrc());
        modifyData.setSubCardNos(oldBean.getSubCardNos());
        modifyData.setCanModifyBank(oldBean.isCanModifyBank());
        modifyData.setManualCardHolder(oldBean.getManualCardHolder());
        modifyData.setMinRepay(oldBean.getCardRepayModel().getMinRepay());
        // Example: repayday "15" gives 15, and "" gives -1, which toJsonObject then omits.
        modifyData.setRepayday(StrUtils.isEmpty(oldBean.getCardRepayModel().getRepayday()) ? -1 : Integer.parseInt(oldBean.getCardRepayModel().getRepayday()));
        modifyData.setBillday(oldBean.getCardRepayModel().getBillday());
        modifyData.setCardLimit(StrUtils.isEmpty(oldBean.getCardRepayModel().getLimit()) ? -1 : Float.parseFloat(oldBean.getCardRepayModel().getLimit()));
        // payment is filled from the repay model's leftDebt. For example, "1234.5" becomes 1234.5f
        // and is sent by toJsonObject as "payment".
        modifyData.setPayment(StrUtils.isEmpty(oldBean.getCardRepayModel().getLeftDebt()) ? -1 : Float.parseFloat(oldBean.getCardRepayModel().getLeftDebt()));
        modifyData.setFuyouLastBillMoney(oldBean.getFuyouLastBillMoney());
        return modifyData;
    }
}
