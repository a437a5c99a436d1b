/*
 * Holds, in memory and keyed by mailbox address, the import status and imported data that
 * ErStatusManager and ErCheckEmailUtil share. Status lives in statusResults, tids in tidByEmail,
 * and progress data in five further maps. The maps are concurrent because network callbacks write
 * to them while pollers iterate. The update methods stamp the timestamp that matches the status
 * code, and for 888 they write the expiring "time" entry that other classes use to tell whether a
 * sync has just finished.
 */
package com.lanrovan.android.sdkemaillogin.warehouse;

import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkemaillogin.data.EmailStatus;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;
import com.lanrovan.sdk.billbase.BillBaseResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ErStatusWarehouse {

    /**
     * One mutable BillBaseResult per address. ErStatusManager changes these objects in place, so
     * every holder sees the change.
     */
    ConcurrentHashMap<String, BillBaseResult> statusResults = new ConcurrentHashMap<String, BillBaseResult>();
    /**
     * Filled only by updateStatusWithTid at status 886, and read by ErStatusManager to poll
     * progress by tid.
     */
    ConcurrentHashMap<String, String> tidByEmail = new ConcurrentHashMap<String, String>();
    ConcurrentHashMap<String, ArrayList<String>> importInfos = new ConcurrentHashMap<String, ArrayList<String>>();
    ConcurrentHashMap<String, Integer> importMonths = new ConcurrentHashMap<String, Integer>();
    ConcurrentHashMap<String, List<EmailStatus.CreditCardParseInfosBean>> creditCardParseInfos = new ConcurrentHashMap<String, List<EmailStatus.CreditCardParseInfosBean>>();
    ConcurrentHashMap<String, List<EmailStatus.CreditCardStoreInfosBean>> creditCardStoreInfos = new ConcurrentHashMap<String, List<EmailStatus.CreditCardStoreInfosBean>>();
    ConcurrentHashMap<String, ArrayList<EmailStatus.SimpleAccount>> simpleAccounts = new ConcurrentHashMap<String, ArrayList<EmailStatus.SimpleAccount>>();

    public List<EmailStatus.CreditCardParseInfosBean> getCreditCardParseInfos(String account) {
        return creditCardParseInfos.get(account);
    }

    /**
     * ConcurrentHashMap rejects null values, so a null list, or a null Integer in setImportMonths,
     * throws NullPointerException instead of clearing the entry.
     */
    public void setCreditCardParseInfos(String account, List<EmailStatus.CreditCardParseInfosBean> list) {
        creditCardParseInfos.put(account, list);
    }

    public  List<EmailStatus.CreditCardStoreInfosBean> getCreditCardStoreInfos(String account) {
        return creditCardStoreInfos.get(account);
    }

    public void setCreditCardStoreInfos(String account,  List<EmailStatus.CreditCardStoreInfosBean> creditCardStoreInfos) {
        this.creditCardStoreInfos.put(account, creditCardStoreInfos);
    }

    /**
     * A missing list counts as 0; the timeout and error paths compare against this count.
     */
    public int countCreditCardStoreInfos(String account) {
        return getCreditCardStoreInfos(account) != null ? getCreditCardStoreInfos(account).size() : 0;
    }

    public int countSimpleAccounts(String account) {
        return getSimpleAccounts(account) != null ? getSimpleAccounts(account).size() : 0;
    }

    public ArrayList<String> getImportInfos(String account) {
        return importInfos.get(account);
    }

    public void setImportInfos(String account, ArrayList<String> imports) {
        importInfos.put(account, imports);
    }

    public ArrayList<EmailStatus.SimpleAccount> getSimpleAccounts(String account) {
        return simpleAccounts.get(account);
    }

    public void setSimpleAccounts(String account, ArrayList<EmailStatus.SimpleAccount> simpleAccounts) {
        this.simpleAccounts.put(account, simpleAccounts);
    }

    /**
     * Unboxes the stored value, giving 0 when the address has none.
     */
    public int getImportMonths(String account) {
        return importMonths.get(account) == null ? 0 : importMonths.get(account);
    }

    public void setImportMonths(String account, Integer incrementType) {
        this.importMonths.put(account, incrementType);
    }

    /**
     * Notifies the SDK callback first, then drops only the status and tid. Imported data stays
     * until removeAllData is called.
     */
    public void removeStatus(String email) {
        EmailRefreshSDK.getCallBack().parseCancel(email);
        if (statusResults.get(email) != null) {
            statusResults.remove(email);
        }
        if (tidByEmail.get(email) != null) {
            tidByEmail.remove(email);
        }
    }

    /**
     * Clears the five data maps but keeps the status and tid. Forgetting an address completely
     * needs removeStatus as well, and the callback is then notified twice.
     */
    public void removeAllData(String email) {
        EmailRefreshSDK.getCallBack().parseCancel(email);
        if (creditCardParseInfos.get(email) != null) {
            creditCardParseInfos.remove(email);
        }
        if (creditCardStoreInfos.get(email) != null) {
            creditCardStoreInfos.remove(email);
        }
        if (importInfos.get(email) != null) {
            importInfos.remove(email);
        }
        if (simpleAccounts.get(email) != null) {
            simpleAccounts.remove(email);
        }
        if (importMonths.get(email) != null) {
            importMonths.remove(email);
        }
    }

    /**
     * Gets or creates the entry atomically: putIfAbsent keeps whichever entry was inserted first,
     * so two concurrent first updates share one object. It then stamps the time that matches the
     * code: 882 starts the 60-second login timeout, 886 starts the two-minute import timeout read
     * through getStatusTime, and 885 or 887 record a pause. The status itself is set last.
     */
    public void updateStatus(String email, int status) {
        BillBaseResult result = statusResults.get(email);
        if (result == null) {
            BillBaseResult created = new BillBaseResult();
            BillBaseResult existing = statusResults.putIfAbsent(email, created);
            result = existing != null ? existing : created;
        }
        if (status == 888) {
            // remember the finished sync for 300 seconds
            ErDataSaveUtils.saveWithExpiry(email + "time", "" + status, 300L);
        }else if(status == 882) {
            result.setStartLoginQueryTime(System.currentTimeMillis());
        }else if(status == 885 || status == 887) {
            result.setPauseTime(System.currentTimeMillis());
        }else if(status == 886){
            result.setParseStartTime(System.currentTimeMillis());
        }
        result.setStatus(status);
    }

    /**
     * Behaves like updateStatus, except that at 886 it also records the tid; every other status
     * ignores the tid. A null tid at 886 makes the map put throw before the status is set.
     */
    public void updateStatusWithTid(String email, int status, String tid) {
        BillBaseResult result = statusResults.get(email);
        if (result == null) {
            BillBaseResult created = new BillBaseResult();
            BillBaseResult existing = statusResults.putIfAbsent(email, created);
            result = existing != null ? existing : created;
        }
        if (status == 888) {
            ErDataSaveUtils.saveWithExpiry(email + "time", "" + status, 300L);
        }else if(status == 882) {
            result.setStartLoginQueryTime(System.currentTimeMillis());
        }else if(status == 885 || status == 887) {
            result.setPauseTime(System.currentTimeMillis());
        }else if(status == 886){
            tidByEmail.put(email, tid);
            result.setParseStartTime(System.currentTimeMillis());
        }
        result.setStatus(status);
    }

    /**
     * Creates the entry when absent, so a message can be stored before any status exists.
     */
    public void setErrorMessage(String email, String msg) {
        BillBaseResult result = statusResults.get(email);
        if (result == null) {
            BillBaseResult created = new BillBaseResult();
            BillBaseResult existing = statusResults.putIfAbsent(email, created);
            result = existing != null ? existing : created;
        }
        result.setMsg(msg);
    }

    /**
     * Returns 0 when the address has no entry.
     */
    public int getStatus(String email) {
        return statusResults.get(email) != null ? statusResults.get(email).getStatus() : 0;
    }

    /**
     * Returns the time stored when 886 was last set, or 0 when there is no entry.
     */
    public long getStatusTime(String email) {
        return statusResults.get(email) != null ? statusResults.get(email).getParseStartTime() : 0L;
    }


}
