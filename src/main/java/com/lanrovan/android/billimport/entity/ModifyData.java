/*
 * Holds editable card details, with sentinel defaults marking fields the user has not set, and
 * turns them into a JSONObject that carries only the set fields. The money setters parse their
 * string input into a numeric field and keep the string alongside it. toJsonObject compares
 * against those sentinels to decide which keys to write. The class is Serializable, and it is
 * Cloneable through a shallow copy.
 */
package com.lanrovan.android.billimport.entity;

import android.text.TextUtils;

import com.lanrovan.android.billimport.utils.StrUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyData implements Serializable, Cloneable{

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    /**
     * Not included by toString or toJsonObject.
     */
    private String showType = "";

    /**
     * The values "0", null, 0 and "-1" below act as "not set" markers, and toJsonObject tests for
     * each of them before writing a key.
     */
    private String id = "0";
    private String fullCardNo = null;
    private long bankId = 0;
    private String cardHolder = null;
    private int billday = 0;
    private int repayday = 0;
    private String cardLimitString = "-1";
    private String paymentString = "-1";
    /**
     * Numeric copies of the two strings above, updated only through their setters.
     */
    private float cardLimit = -1;
    private double payment = -1;

    private String bankName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getCardLimitString() {
        return cardLimitString;
    }

    public void setCardLimitString(String cardLimitString) {
        // Parsing happens before the string is stored, so invalid input such as "abc" throws
        // NumberFormatException and leaves both fields unchanged. Unlike paymentString, the string
        // is kept exactly as given.
        this.cardLimit = Float.parseFloat(cardLimitString);
        this.cardLimitString = cardLimitString;
    }

    public String getPaymentString() {
        return paymentString;
    }

    public void setPaymentString(String paymentString) {
        this.payment = Double.parseDouble(paymentString);
        // The cast truncates toward zero and saturates at Integer.MAX_VALUE. A whole amount like
        // "3000000000" therefore fails the equality check and is written as "3000000000.00".
        int intPayment = (int) payment;
        // 整数金额不带小数, 否则保留两位小数
        if (payment == intPayment) {
            this.paymentString = intPayment + "";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // Formatting the BigDecimal built from the original text avoids double rounding error.
            // "12.5" becomes "12.50".
            String p = decimalFormat.format(new BigDecimal(paymentString));
            this.paymentString = p;
        }
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public float getCardLimit() {
        return cardLimit;
    }

    public double getPayment() {
        return payment;
    }

    @Override
    public String toString() {
        return "ModifyData{" +
                "id=" + id +
                ", fullCardNo='" + fullCardNo + '\'' +
                ", bankId=" + bankId +
                ", cardHolder='" + cardHolder + '\'' +
                ", billday=" + billday +
                ", repayday=" + repayday +
                ", cardLimitString=" + cardLimitString +
                ", paymentString=" + paymentString +
                ", bankName='" + bankName + '\'' +
                '}';
    }

    /**
     * Key names differ from field names: fullCardNo is written as "cardNo". bankName and showType
     * are never written.
     */
    public JSONObject toJsonObject() {

        JSONObject jsonObject = new JSONObject();
        try {

            try {
                // TextUtils.equals accepts nulls, so a null id is written, and only the sentinel
                // "0" is skipped.
                if (!TextUtils.equals(getId(), "0")) {
                    jsonObject.put("id", getId());
                }

                if (!StrUtils.isEmpty(getFullCardNo())) {
                    jsonObject.put("cardNo", getFullCardNo());
                }
                // Zero and negative values count as unset, and the same holds for billday and
                // repayday below.
                if (getBankId() > 0) {
                    jsonObject.put("bankId", getBankId());
                }
                if (!StrUtils.isEmpty(getCardHolder())) {
                    jsonObject.put("cardHolder", getCardHolder());
                }
                if (getBillday() > 0) {
                    jsonObject.put("billday", getBillday());
                }
                if (getRepayday() > 0) {
                    jsonObject.put("repayday", getRepayday());
                }
                if (!TextUtils.equals(getCardLimitString(), "-1")) {
                    jsonObject.put("cardLimitString", String.valueOf(getCardLimitString()));
                }
                if (!TextUtils.equals(getPaymentString(), "-1")) {
                    jsonObject.put("paymentString", String.valueOf(getPaymentString()));
                }
            } catch (JSONException e) {
                // After a JSONException, the keys already put remain, and the partly filled object
                // is still returned.
                e.printStackTrace();
            }
        } catch (Throwable e) {

        }

        return jsonObject;
    }

    @Override
    public Object clone() {
        ModifyData stu = null;
        try {
            // The copy is shallow, but every field is a primitive or an immutable String, so the
            // clone shares no mutable state with the source. Because the class implements
            // Cloneable, the catch branch does not run, and the result is not null.
            stu = (ModifyData) super.clone();
        }catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return stu;
    }
}
