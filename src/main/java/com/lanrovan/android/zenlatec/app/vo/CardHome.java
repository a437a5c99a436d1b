/*
 * Models the card home payload: a list of cards plus unpaid totals kept as text. fromJson builds a
 * new instance from a JSON string with Gson rather than filling the receiver, so callers must use
 * the returned object. Gson fills fields by reflection and uses the field names as JSON keys. That
 * is why many fields have getters but no setters, and why renaming a field changes which key it
 * reads. Amount getters return text, with fallbacks for missing values instead of parsing.
 */
package com.lanrovan.android.zenlatec.app.vo;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.lib.common.utils.StrUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CardHome implements
        CCMObjectConvertable<CardHome> {

    /**
     * Null when the JSON has no card list. The getter returns the live list, not a copy made here.
     */
    private ArrayList<CardInfoHomeBean> cardList;

    /**
     * Overall unpaid total exactly as sent; getKuaidaiSumUnpaidAmout falls back to it when the two
     * partial totals cannot be summed.
     */
    private String sumUnpaidAmount;

    private boolean isNeedCompletion;

    private String sumUnpaidLoanAmount;

    private String sumUnpaidCreditCardAmount;

    private String repayCouponAmount;

    public String getRepayCouponAmount() {
        return repayCouponAmount;
    }

    public void setRepayCouponAmount(String repayCouponAmount) {
        this.repayCouponAmount = repayCouponAmount;
    }

    /**
     * Each call creates its own Gson and a fresh CardHome; the receiver's fields stay untouched.
     */
    @Override
    public CardHome fromJson(String json) {
        return new Gson().fromJson(json, CardHome.class);
    }

    public boolean isIsNeedCompletion() {
        return isNeedCompletion;
    }

    public void setIsNeedCompletion(boolean isNeedCompletion) {
        this.isNeedCompletion = isNeedCompletion;
    }

    public String getSumUnpaidAmount() {
        return sumUnpaidAmount;
    }

    public void setSumUnpaidAmount(String sumUnpaidAmount) {
        this.sumUnpaidAmount = sumUnpaidAmount;
    }

    public String getSumUnpaidCreditCardAmount() {
        return sumUnpaidCreditCardAmount;
    }

    public String getSumUnpaidLoanAmount() {
        return sumUnpaidLoanAmount;
    }

    /**
     * The two parsed totals are added. For example, loan "100.5" and credit card "20.25" give
     * 120.75, returned as "120.75". If either part is null (parseDouble throws
     * NullPointerException) or not a number, the sum is skipped. The result is then
     * sumUnpaidAmount, which may itself be null.
     */
    public String getKuaidaiSumUnpaidAmout() {
        String subt = sumUnpaidAmount;
        try {
            double subtracter = Double.parseDouble(sumUnpaidLoanAmount);
            double minuend = Double.parseDouble(sumUnpaidCreditCardAmount);

            double difference = subtracter + minuend;
            // DecimalFormat uses the default locale's symbols, so in a locale with a comma decimal
            // separator the same sum comes out as "120,75".
            DecimalFormat df = new DecimalFormat("0.00");
            subt = df.format(difference);
        } catch (Exception e) {
        }
        System.out.println();
        return subt;
    }

    public ArrayList<CardInfoHomeBean> getCardList() {
        return cardList;
    }

    public void setCardList(ArrayList<CardInfoHomeBean> cardList) {
        this.cardList = cardList;
    }

    /**
     * One element of cardList, filled by Gson. Most fields have getters only, because
     * deserialization is their sole writer.
     */
    public static class CardInfoHomeBean {

        private long id;
        private String cardNo;
        private int bankId;
        private String bank;
        private String bankAlias;
        /**
         * Read through getCardHolder, but Gson fills it from the JSON key "holder", which is the
         * field name.
         */
        private String holder;
        private String mail;
        private String mailAccount;
        private long crawlerEntryId;
        private String productCode;
        private String productName;
        /**
         * Kept as text. getUnpaidAmount and getUnpaidAmountToFoloat read it in the two ways
         * described on them.
         */
        private String unpaidAmount;
        private String repayAmount;
        private int importType;
        private String repayUrl;
        private String loanDetailUrl;
        private String nextBillDate;
        private String billDate;
        private String repayDate;
        private int repaymentStatus;
        private boolean hasPreviousBill;
        /**
         * Boolean fields whose names start with "is" keep that prefix as their JSON key, for
         * example "isBGRefresh". The accessors isIsBGRefresh and setIsBGRefresh do not affect the
         * key.
         */
        private boolean isBGRefresh;

        /**
         * 网贷逾期状态字段
         */
        private boolean isFirstYuqi;
        private boolean isWhite;
        private boolean isNeedCompletion;
        private int repayCouponDrawTime;
        /**
         * Stays null when the JSON has no such nested object, since nothing in this class creates
         * one.
         */
        private UnKnowListBean unKnowList;
        private int remainderRepaymentDays;
        private int freeDays;

        // “账款”字段
        private String payment;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public int getBankId() {
            return bankId;
        }

        public void setBankId(int bankId) {
            this.bankId = bankId;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getCardHolder() {
            return holder;
        }

        public String getBankAlias() {
            return bankAlias;
        }

        /**
         * When the stored text is empty, the fixed "0.00" is returned.
         * Otherwise the text is returned unparsed.
         */
        public String getUnpaidAmount() {
            return StrUtils.isEmpty(unpaidAmount) ? "0.00" : unpaidAmount;
        }

        /**
         * Unlike getUnpaidAmount, this parses the text. A non-empty, non-numeric value
         * throws NumberFormatException.
         */
        public float getUnpaidAmountToFoloat() {
            return StrUtils.isEmpty(unpaidAmount) ? 0.00f : Float.parseFloat(unpaidAmount);
        }

        public void setUnpaidAmount(String unpaidAmount) {
            this.unpaidAmount = unpaidAmount;
        }

        /**
         * Same fallback as getUnpaidAmount: empty text reads as "0.00", and anything else is
         * returned without checking.
         */
        public String getRepayAmount() {
            return StrUtils.isEmpty(repayAmount) ? "0.00" : repayAmount;
        }

        public void setRepayAmount(String repayAmount) {
            this.repayAmount = repayAmount;
        }

        public int getImportType() {
            return importType;
        }

        public void setImportType(int importType) {
            this.importType = importType;
        }

        public String getMailAccount() {
            return mailAccount;
        }

        public void setMailAccount(String mailAccount) {
            this.mailAccount = mailAccount;
        }

        public boolean isIsBGRefresh() {
            return isBGRefresh;
        }

        public void setIsBGRefresh(boolean isBGRefresh) {
            this.isBGRefresh = isBGRefresh;
        }

        public int getRepaymentStatus() {
            return repaymentStatus;
        }

        public void setRepaymentStatus(int repaymentStatus) {
            this.repaymentStatus = repaymentStatus;
        }

        public int getRemainderRepaymentDays() {
            return remainderRepaymentDays;
        }

        public void setRemainderRepaymentDays(int remainderRepaymentDays) {
            this.remainderRepaymentDays = remainderRepaymentDays;
        }

        public int getFreeDays() {
            return freeDays;
        }

        public void setFreeDays(int freeDays) {
            this.freeDays = freeDays;
        }

        public boolean isIsNeedCompletion() {
            return isNeedCompletion;
        }

        public void setIsNeedCompletion(boolean isNeedCompletion) {
            this.isNeedCompletion = isNeedCompletion;
        }

        public UnKnowListBean getUnKnowList() {
            return unKnowList;
        }

        public void setUnKnowList(UnKnowListBean unKnowList) {
            this.unKnowList = unKnowList;
        }

        public boolean isWhite() {
            return isWhite;
        }

        public void setIsWhite(boolean white) {
            isWhite = white;
        }

        public String getMail() {
            return mail;
        }

        public long getCrawlerEntryId() {
            return crawlerEntryId;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getProductName() {
            return productName;
        }

        public String getRepayUrl() {
            return repayUrl;
        }

        public String getLoanDetailUrl() {
            return loanDetailUrl;
        }

        public String getNextBillDate() {
            return nextBillDate;
        }

        public String getBillDate() {
            return billDate;
        }

        public String getRepayDate() {
            return repayDate;
        }

        public boolean isHasPreviousBill() {
            return hasPreviousBill;
        }

        public boolean isFirstYuqi() {
            return isFirstYuqi;
        }

        public void setFirstYuqi(boolean firstYuqi) {
            isFirstYuqi = firstYuqi;
        }

        public String getPayment() {
            return payment;
        }

        /**
         * Five boolean flags read from a nested JSON object, each stored and returned unchanged,
         * and false when the key is absent.
         */
        public static class UnKnowListBean {

            private boolean cardHolder;
            private boolean billDay;
            private boolean repayDay;
            private boolean limit;
            private boolean bank;

            public boolean isCardHolder() {
                return cardHolder;
            }

            public void setCardHolder(boolean cardHolder) {
                this.cardHolder = cardHolder;
            }

            public boolean isBillDay() {
                return billDay;
            }

            public void setBillDay(boolean billDay) {
                this.billDay = billDay;
            }

            public boolean isRepayDay() {
                return repayDay;
            }

            public void setRepayDay(boolean repayDay) {
                this.repayDay = repayDay;
            }

            public boolean isLimit() {
                return limit;
            }

            public void setLimit(boolean limit) {
                this.limit = limit;
            }

            public boolean isBank() {
                return bank;
            }

            public void setBank(boolean bank) {
                this.bank = bank;
            }
        }
    }
}
