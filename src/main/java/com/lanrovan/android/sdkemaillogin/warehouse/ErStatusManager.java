/*
 * A single shared instance drives the import status of each mailbox held in its ErStatusWarehouse.
 * Callers poll checkImportStatus repeatedly. For entries at 886 it sends a remote progress request
 * whose listeners write back into the warehouse, and it applies timeouts to entries stuck at 886
 * or 882. collectStatusResults returns the same snapshot without network calls or the 886 timeout.
 * A finished entry (888) is dropped from the map once its expiring "time" entry is gone, and
 * results reach the host through the SDK callback's parseFinished and by starting
 * ErBoundEmailService.
 */
package com.lanrovan.android.sdkemaillogin.warehouse;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkemaillogin.activity.model.ErRemoteModel;
import com.lanrovan.android.sdkemaillogin.data.EmailStatus;
import com.lanrovan.android.sdkemaillogin.data.ErEmail;
import com.lanrovan.android.sdkemaillogin.data.ErParseStatus;
import com.lanrovan.android.sdkemaillogin.data.ErWebEmail;
import com.lanrovan.android.sdkemaillogin.service.ErBoundEmailService;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;
import com.lanrovan.android.sdkemaillogin.utils.ErEmailRefreshUtils;
import com.lanrovan.android.sdkemaillogin.utils.ErJumpUtils;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.sdk.billbase.BillBaseAllResult;
import com.lanrovan.sdk.billbase.BillBaseResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ErStatusManager {
    /**
     * Created eagerly, so getInstance never returns null and every caller shares one warehouse and
     * one remote model.
     */
    private static final ErStatusManager instance = new ErStatusManager();

    private ErStatusManager() {

    }
    ErRemoteModel remoteModel = new ErRemoteModel();

    public static ErStatusManager getInstance() {
        return instance;
    }

    private ErStatusWarehouse warehouse = new ErStatusWarehouse();

    public ErStatusWarehouse getWarehouse() {
        return warehouse;
    }

    /**
     * Builds a new BillBaseAllResult from the live map. The concurrent map's iterator tolerates
     * network callbacks adding or removing entries while the loop runs. An exception on one entry
     * is swallowed and skips only that entry, which is then missing from the result.
     */
    public BillBaseAllResult checkImportStatus() {
        ConcurrentHashMap<String, BillBaseResult> map = getWarehouse().statusResults;
        ConcurrentHashMap<String, String> mapTid = getWarehouse().tidByEmail;
        BillBaseAllResult result = new BillBaseAllResult();
        Iterator<Map.Entry<String, BillBaseResult>> iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, BillBaseResult> entry = iter.next();
            String key = entry.getKey();
            BillBaseResult val = entry.getValue();
            try {
                if (val.getStatus() == 886) {
                    // import running for more than two minutes: finish with what has arrived, or fail
                    if (System.currentTimeMillis() - getWarehouse().getStatusTime(key) > 120000L) {
                        // Counts the store infos and simple accounts saved by earlier progress
                        // responses. With none the entry fails as 887; otherwise the partial data
                        // is reported as finished, for example 2 store infos and 1 account give
                        // successNum 3 and totalNum 3.
                        if (warehouse.countCreditCardStoreInfos(key) + warehouse.countSimpleAccounts(key) <= 0) {
                            getWarehouse().updateStatus(key, 887);
                            getWarehouse().setErrorMessage(key, "导入超时");
                            val.setStatus(887);
                            val.setMsg("导入超时");
                        } else {
                            EmailRefreshSDK.getCallBack().parseFinished(ErJumpUtils.jumpFlag, key, "{\"successNum\":" + (warehouse.countCreditCardStoreInfos(key) + warehouse.countSimpleAccounts(key)) + ",\"totalNum\":"+(warehouse.countCreditCardStoreInfos(key) + warehouse.countSimpleAccounts(key)) + "}");
                            getWarehouse().updateStatus(key, 888);
                        }
                        result.putResult(key, val);
                    } else {
                        // The current value is returned before the request below runs, and the
                        // request updates the warehouse asynchronously, so its outcome shows only
                        // on a later poll.
                        result.putResult(key, val);
                        try {
                            // Picks the progress request from the saved web-mail list. An address
                            // containing the host of an entry flagged for the second login flow
                            // uses the tid-based request; any other address uses the email-based
                            // one. With no saved list Gson returns null, size() throws
                            // NullPointerException, and the catch falls back to the tid-based
                            // request.
                            ArrayList<ErWebEmail> emailList = new Gson().fromJson(ErDataSaveUtils.get("web_email_list", ""), new TypeToken<ArrayList<ErWebEmail>>() {
                            }.getType());
                            boolean useNew = false;
                            for (int i = 0; i < emailList.size(); i++) {
                                if (key.contains(emailList.get(i).getHost()) && emailList.get(i).isUseMailLoginV2()) {
                                    fetchImportResult(mapTid.get(key), key);
                                    useNew = true;
                                    break;
                                }
                            }
                            if (!useNew) {
                                fetchParseResult(key);
                            }
                        } catch (NullPointerException e) {
                            fetchImportResult(mapTid.get(key), key);
                        }
                    }
                } else if (val.getStatus() == 882) {
                    // A login query at 882 gets 60 seconds, counted from the time updateStatus
                    // stored when 882 was set. After that the entry becomes 885 with a timeout
                    // message.
                    if (System.currentTimeMillis() - val.getStartLoginQueryTime() > 60000L) {
                        getWarehouse().updateStatus(key, 885);
                        getWarehouse().setErrorMessage(key, "导入超时");
                        val.setStatus(885);
                        val.setMsg("导入超时");
                    }
                    result.putResult(key, val);
                } else if(val.getStatus() == 888){
                    // A finished entry is kept only while its expiring "time" entry exists. Once
                    // that entry has lapsed, the entry is removed from the map and left out of
                    // this and every later result; ConcurrentHashMap allows removal during
                    // iteration.
                    if(TextUtils.isEmpty(ErDataSaveUtils.get(key+"time", ""))) {
                        getWarehouse().statusResults.remove(key);
                    }else {
                        result.putResult(key, val);
                    }
                } else {
                    result.putResult(key, val);
                }
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Same snapshot as checkImportStatus, except that 886 falls to the default branch. That means
     * no progress request and no two-minute timeout, so this method only reads entries and expires
     * old ones.
     */
    public BillBaseAllResult collectStatusResults() {
        ConcurrentHashMap<String, BillBaseResult> map = getWarehouse().statusResults;
        ConcurrentHashMap<String, String> tidByEmail = getWarehouse().tidByEmail;
        BillBaseAllResult result = new BillBaseAllResult();
        Iterator<Map.Entry<String, BillBaseResult>> iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, BillBaseResult> entry = iter.next();
            String key = entry.getKey();
            BillBaseResult val = entry.getValue();
            try {
            if (val.getStatus() == 882) {
                if (System.currentTimeMillis() - val.getStartLoginQueryTime() > 60000L) {
                        getWarehouse().updateStatus(key, 885);
                        getWarehouse().setErrorMessage(key, "导入超时");
                        val.setStatus(885);
                        val.setMsg("导入超时");
                }
                result.putResult(key, val);
            } else if(val.getStatus() == 888){
                if(TextUtils.isEmpty(ErDataSaveUtils.get(key+"time", ""))) {
                    getWarehouse().statusResults.remove(key);
                }else {
                    result.putResult(key, val);
                }
            } else {
                result.putResult(key, val);
            }
            } catch (Exception e){
            }
        }
        return result;
    }

    /**
     * Marks each bound address whose "time" entry still exists as 888 with a completion message,
     * and updateStatus writes that entry again. A null bound list throws NullPointerException at
     * size(), which is caught and leaves the statuses as they were.
     */
    public void markSyncedEmails(){
        try {
            ArrayList<ErEmail> erEmailArrayList = ErEmailRefreshUtils.getBoundEmails();
            for (int i = 0; i < erEmailArrayList.size(); i++) {
                if(!TextUtils.isEmpty(ErDataSaveUtils.get(erEmailArrayList.get(i).getEmail() + "time", ""))){
                    getWarehouse().updateStatus(erEmailArrayList.get(i).getEmail(), 888);
                    getWarehouse().setErrorMessage(erEmailArrayList.get(i).getEmail(), "同步已完成");
                }
            }
        }catch (NullPointerException e){
        }
    }

    /**
     * Clears only the status map; tids and imported data stay in the warehouse.
     */
    public void clearStatuses(){
        getWarehouse().statusResults.clear();
    }


    public void fetchImportResult(String tid, final String email){
        remoteModel.fetchEmailStatus(tid, new Response.Listener<EmailStatus>() {
            @Override
            public void onResponse(EmailStatus parseStatus) {
                handleEmailStatus(parseStatus);
            }

            // Both branches copy the latest partial data into the warehouse, so the timeout and
            // error paths can count it. Only a finished progress sets a final status, starts
            // ErBoundEmailService and reports parseFinished. Status is keyed by the address the
            // server returns in getMail(), while the data is keyed by the requested address.
            public void handleEmailStatus(EmailStatus parseStatus){
                if (parseStatus.getForceProgress().isFinish()) {
                    ArrayList<String> array = new ArrayList<>();
                    for (String bean : parseStatus.getBillImportInfo()) {
                        array.add(bean);
                    }
                    warehouse.setCreditCardParseInfos(email, parseStatus.getCreditCardParseInfos());
                    warehouse.setCreditCardStoreInfos(email, parseStatus.getCreditCardStoreInfos());
                    warehouse.setImportInfos(email, array);
                    warehouse.setSimpleAccounts(email, parseStatus.getSimpleAccounts());
                    warehouse.setImportMonths(email, parseStatus.getImportMonths());
                    // With no store infos or accounts, a finished import still counts as 888 when
                    // getImportMonths() is 1; any other value fails as 887.
                    if(getInstance().getWarehouse().countSimpleAccounts(email) + getInstance().getWarehouse().countCreditCardStoreInfos(email) <= 0) {
                        if(parseStatus.getImportMonths() == 1) {
                            warehouse.updateStatus(parseStatus.getMail(), 888);
                        }else {
                            warehouse.updateStatus(parseStatus.getMail(), 887);
                            warehouse.setErrorMessage(email, "导入出错，请重试");
                        }
                    }else {
                        warehouse.updateStatus(parseStatus.getMail(), 888);
                    }
                    SDKManager.getInstance().getContext().startService(new Intent(SDKManager.getInstance().getContext(), ErBoundEmailService.class));
                    // Both reported counts are the number of bill import entries, so 4 entries
                    // give successNum 4 and totalNum 4.
                    EmailRefreshSDK.getCallBack().parseFinished(ErJumpUtils.jumpFlag, parseStatus.getMail(), "{\"successNum\":" + parseStatus.getBillImportInfo().size() + ",\"totalNum\":" + parseStatus.getBillImportInfo().size() + "}");
                } else {
                    ArrayList<String> array = new ArrayList<>();
                    for (String bean : parseStatus.getBillImportInfo()) {
                        array.add(bean);
                    }
                    warehouse.setCreditCardParseInfos(email, parseStatus.getCreditCardParseInfos());
                    warehouse.setCreditCardStoreInfos(email, parseStatus.getCreditCardStoreInfos());
                    warehouse.setImportMonths(email, parseStatus.getImportMonths());
                    warehouse.setImportInfos(email, array);
                    warehouse.setSimpleAccounts(email, parseStatus.getSimpleAccounts());
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                // On a network error, partial data decides the outcome: any store info or simple
                // account gives 888, and none gives 887 with an error message.
                if (warehouse.countCreditCardStoreInfos(email) + warehouse.countSimpleAccounts(email) > 0) {
                    warehouse.updateStatus(email, 888);
                } else {
                    warehouse.updateStatus(email, 887);
                    warehouse.setErrorMessage(email, "导入出错，请重试");
                }
            }
        });
    }

    /**
     * Email-based progress request for mailboxes not on the second login flow. A stage other than
     * 30 leaves the warehouse unchanged until the next poll.
     */
    private void fetchParseResult(final String email) {
        remoteModel.fetchParseStatus(email, new Response.Listener<ErParseStatus>() {
                @Override
                public void onResponse(ErParseStatus response) {
                    handleParseStatus(response);
                }

                public void handleParseStatus(ErParseStatus response){
                    // stage 30 means parsing has finished
                    if (response.getStage() == 30) {
                        // The import list holds succNum empty placeholder strings, so only its
                        // size carries meaning. For example, succNum 3 gives three entries and
                        // 888, while succNum 0 gives an empty list and 887.
                        ArrayList<String> nameList = new ArrayList<String>();
                        for (int i = 0; i < response.getSuccNum(); i++) {
                            nameList.add("");
                        }
                        warehouse.setImportInfos(email, nameList);
                        if (nameList.size() > 0) {
                            warehouse.updateStatus(email, 888);
                        } else {
                            warehouse.updateStatus(email, 887);
                            warehouse.setErrorMessage(email, "导入出错，请重试");
                        }
                        SDKManager.getInstance().getContext().startService(new Intent(SDKManager.getInstance().getContext(), ErBoundEmailService.class));
                        // Unlike the tid-based path, totalNum here comes from the server's total
                        // rather than repeating the success count.
                        EmailRefreshSDK.getCallBack().parseFinished(ErJumpUtils.jumpFlag, email, "{\"successNum\":" + response.getSuccNum() + ",\"totalNum\":" + response.getTolNum() + "}");
                    }
                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError wacError) {
                    // Same partial-data rule as the error listener of the tid-based request.
                    if(warehouse.countCreditCardStoreInfos(email) + warehouse.countSimpleAccounts(email) > 0) {
                        warehouse.updateStatus(email, 888);
                    }else {
                        warehouse.updateStatus(email, 887);
                        warehouse.setErrorMessage(email, "导入出错，请重试");
                    }
                }
            });

    }
}
