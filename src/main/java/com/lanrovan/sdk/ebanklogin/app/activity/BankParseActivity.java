package com.lanrovan.sdk.ebanklogin.app.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.sdk.billbase.BillBaseResult;
import com.lanrovan.sdk.ebanklogin.BAAParseObserver;
import com.lanrovan.sdk.ebanklogin.loader.BAABindLoader;
import com.lanrovan.sdk.ebanklogin.warehouse.BAAStatusWarehouse;

import java.util.ArrayList;

/**
 * The parse page of one e-bank entry: shows the import state the bind loader keeps in the status
 * warehouse, and hands the outcome to the parse listener of the route that opened it.
 */
public class BankParseActivity extends BBBaseImportActivity {

    /** The result code the login page reads as a failed parse. */
    public static final int RESULT_PARSE_FAILED = 125;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the failed view's buttons: retry resumes an interrupted import (DefaultBtnClick.onInterrupt)
        failedView.setOnBtnClick(new ParseBtnClick());
    }

    @Override
    public void showMessage(String message) {
        setTitleText(message);
    }

    @Override
    public BillBaseResult queryBillResult(String actId, boolean tryQuery) {
        BillBaseResult result = BAAStatusWarehouse.getInstance().fetchAllStatus().getResult(actId);
        return result != null ? result : new BillBaseResult();
    }

    @Override
    public void onImportStart(String actId) {
        BAAStatusWarehouse.getInstance().setParseStartTime(actId, System.currentTimeMillis());
    }

    @Override
    public void onSubmitResult(String jsonResult) {
        BAAParseObserver.BAAParseListener listener = BAAParseObserver.getInstance().getListener();
        if (listener != null) {
            listener.onParseData(jsonResult);
            BAAParseObserver.getInstance().setListener(null);
        }
        setResult(RESULT_OK);
    }

    @Override
    public void onExit(String actId) {
        BAAParseObserver.BAAParseListener listener = BAAParseObserver.getInstance().getListener();
        if (listener != null) {
            listener.onParseFailed();
            BAAParseObserver.getInstance().setListener(null);
        }
        setResult(RESULT_PARSE_FAILED);
    }

    /** The messages of the entry's import already handed to the list. */
    private final ArrayList<String> importedItems = new ArrayList<>();

    /** Each message the bind loader kept of the entry's import progress, once. */
    @Override
    public ArrayList<String> fetchNewItems(String actId) {
        ArrayList<String> responses = new ArrayList<>();
        for (String message : BAAStatusWarehouse.getInstance().getImportInfos(actId)) {
            if (!TextUtils.isEmpty(message) && !importedItems.contains(message)) {
                importedItems.add(message);
                responses.add(message);
            }
        }
        return responses;
    }

    @Override
    public void onParseTimeout(String actId) {
        BAAStatusWarehouse.getInstance().setStatus(actId, 887);
    }

    @Override
    public ArrayList<String> getDefaultData() {
        ArrayList<String> data = new ArrayList<>();
        data.add("登录网银");
        data.add("获取账单");
        data.add("解析账单");
        return data;
    }

    @Override
    public int getTimeoutMillis() {
        return 7 * 60 * 1000;
    }

    @Override
    public void onParseRestart() {
        LoadManager.getInstance().getLoader(BAABindLoader.class).resumeInterrupted(Long.parseLong(presenter.getAccount()));
    }

    /** The failed view's buttons on an e-bank import: finish leaves the page as back does. */
    class ParseBtnClick extends DefaultBtnClick {
        @Override
        public void onImportBank() {
        }

        @Override
        public void onChangeEmail() {
        }

        @Override
        public void onFinish() {
            onBackPressed();
        }
    }
}
