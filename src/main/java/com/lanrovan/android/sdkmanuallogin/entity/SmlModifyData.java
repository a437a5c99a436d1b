/*
 * Holds the editable fields of a card record and turns them into a JSONObject, leaving out any
 * field that is still at its unset marker. The limit and the payment are each kept twice: once as
 * the text last set and once as a parsed number. Only their setters keep each pair in step. Copies
 * come from Object.clone, which copies every field as is.
 */
package com.lanrovan.android.sdkmanuallogin.entity;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.lanrovan.android.sdkmanuallogin.utils.SmlStrUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SmlModifyData implements Serializable, Cloneable {
    /**
     * "0" marks a record with no id; toJsonObject leaves id out while it equals "0".
     */
    private String id = "0";
    /**
     * Sent under the key cardNo.
     */
    private String fullCardNo = null;
    private long bankId = 0;
    private String cardHolder = null;
    private int billday = 0;
    private int repayday = 0;
    /**
     * "-1" means unset, and toJsonObject leaves the field out while it holds that value.
     */
    private String cardLimitString = "-1";
    private String paymentString = "-1";
    /**
     * Parsed from cardLimitString; stays -1 until setCardLimitString is called.
     */
    private float cardLimit = -1;
    private double payment = -1;
    /**
     * Printed by toString but never written by toJsonObject.
     */
    private String bankName;
    /**
     * showType and simpleAccountId appear in neither toString nor toJsonObject.
     */
    private String showType = "";
    private long simpleAccountId = 0;

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public long getSimpleAccountId() {
        return simpleAccountId;
    }

    public void setSimpleAccountId(long simpleAccountId) {
        this.simpleAccountId = simpleAccountId;
    }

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
        // The text is parsed first, so null throws NullPointerException and non-numeric text
        // throws NumberFormatException, and both fields then stay unchanged; on success the text
        // is stored as given, with no reformatting as in setPaymentString.
        this.cardLimit = Float.parseFloat(cardLimitString);
        this.cardLimitString = cardLimitString;
    }

    public String getPaymentString() {
        return paymentString;
    }

    public void setPaymentString(String paymentString) {
        // If parsing throws, neither payment nor paymentString changes.
        this.payment = Double.parseDouble(paymentString);
        // Whole amounts lose their decimals: "100.00" parses to 100.0, which equals (int) 100, so
        // "100" is stored. Amounts beyond int range never match the cast and go to the two-decimal
        // branch.
        if (payment == ((int) payment)) {
            this.paymentString = (int) payment + "";
        } else {
            // Formats from the original text via BigDecimal, not from the double, with
            // DecimalFormat's default HALF_EVEN rounding: "12.345" becomes "12.34" and "12.5"
            // becomes "12.50". The decimal separator follows the default locale.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String format = decimalFormat.format(new BigDecimal(paymentString));
            this.paymentString = format;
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

    public JSONObject toJsonObject() {
        JSONObject objectJson = new JSONObject();

        try {

            try {
                // A field is written only when it differs from its marker. That means id is not
                // "0", the card number and holder are non-empty per SmlStrUtils.isEmpty, and bank
                // id, bill day and repay day are above zero. The limit and payment text must not
                // be "-1"; both are sent as strings.
                if (!TextUtils.equals(getId(), "0")) objectJson.put("id", getId());
                if (!SmlStrUtils.isEmpty(getFullCardNo())) objectJson.put("cardNo", getFullCardNo());
                if (getBankId() > 0) objectJson.put("bankId", getBankId());
                if (!SmlStrUtils.isEmpty(getCardHolder())) objectJson.put("cardHolder", getCardHolder());
                if (getBillday() > 0) objectJson.put("billday", getBillday());
                if (getRepayday() > 0) objectJson.put("repayday", getRepayday());
                if (!TextUtils.equals(getCardLimitString(), "-1")) objectJson.put("cardLimitString", String.valueOf(getCardLimitString()));
                if (!TextUtils.equals(getPaymentString(), "-1")) objectJson.put("paymentString", String.valueOf(getPaymentString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } finally {
            // Because the return sits in finally, the object is always returned, holding whatever
            // keys were added before any failure.
            return objectJson;
        }
    }

    @Override
    public Object clone() {
        SmlModifyData stu = null;
        try {
            // Object.clone copies every field, so the clone shares the String references. Since
            // the class implements Cloneable, the catch is not reached in practice. Callers must
            // cast the Object result.
            stu = (SmlModifyData) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return stu;
    }
}
