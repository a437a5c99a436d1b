package com.lanrovan.android.sdkemaillogin.data;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import java.util.ArrayList;
import java.util.List;

/**
 * The crawler's import state of one task (/crawler/mail/status/1.0): the mailbox, whether the
 * import has finished, the bills imported so far, the cards parsed and stored, and the simple
 * (incomplete) accounts.
 */
public class EmailStatus implements CCMObjectConvertable<EmailStatus> {
    private String mail;
    private int importMonths;
    private ForceProgress forceProgress = new ForceProgress();
    private List<String> billImportInfo = new ArrayList<>();
    private List<CreditCardParseInfosBean> creditCardParseInfos = new ArrayList<>();
    private List<CreditCardStoreInfosBean> creditCardStoreInfos = new ArrayList<>();
    private ArrayList<SimpleAccount> simpleAccounts = new ArrayList<>();

    @Override
    public EmailStatus fromJson(String json) {
        return new Gson().fromJson(json, EmailStatus.class);
    }

    public String getMail() {
        return mail;
    }

    public int getImportMonths() {
        return importMonths;
    }

    public ForceProgress getForceProgress() {
        return forceProgress;
    }

    public List<String> getBillImportInfo() {
        return billImportInfo;
    }

    public List<CreditCardParseInfosBean> getCreditCardParseInfos() {
        return creditCardParseInfos;
    }

    public List<CreditCardStoreInfosBean> getCreditCardStoreInfos() {
        return creditCardStoreInfos;
    }

    public ArrayList<SimpleAccount> getSimpleAccounts() {
        return simpleAccounts;
    }

    public static class ForceProgress {
        private boolean finish;

        public boolean isFinish() {
            return finish;
        }
    }

    /** A card found in the mails, before it is stored. */
    public static class CreditCardParseInfosBean {
        private String bank;
        private String cardNo;

        public String getBank() {
            return bank;
        }

        public String getCardNo() {
            return cardNo;
        }
    }

    /** A card stored with its bills. */
    public static class CreditCardStoreInfosBean {
        private String bank;
        private Integer bankId;
        private String cardNo;
        private String holder;
        private List<BillInfosBean> billInfos = new ArrayList<>();

        public String getBank() {
            return bank;
        }

        public Integer getBankId() {
            return bankId;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getHolder() {
            return holder;
        }

        public List<BillInfosBean> getBillInfos() {
            return billInfos;
        }
    }

    public static class BillInfosBean {
        private long billDate;

        public long getBillDate() {
            return billDate;
        }
    }

    /** A simple bill account, which the user completes on the home page. */
    public static class SimpleAccount {
        private String bank;
        private String cardNo;

        public String getBank() {
            return bank;
        }

        public String getCardNo() {
            return cardNo;
        }
    }
}
