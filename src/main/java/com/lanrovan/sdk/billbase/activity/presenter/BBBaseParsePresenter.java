/*
 * Reads the account, tid and bank extras from the launching Intent and, when an account is
 * present, tells the BBImportView which import is running. An account containing "@" is treated as
 * a mailbox bill import and anything else as an online-banking import. getAccountOrBank applies
 * the same "@" test to choose between the account and the bank extra.
 */
package com.lanrovan.sdk.billbase.activity.presenter;

import android.content.Intent;

import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.sdk.billbase.activity.view.BBImportView;

public class BBBaseParsePresenter {

    /**
     * Starts as "" so the getters work before handleIntent runs; handleIntent replaces it with the
     * extra, which getStringExtra returns as null when the key is missing.
     */
    private String account = "";
    private String tid;
    private String bank;
    public BBImportView view;

    public BBBaseParsePresenter(BBImportView view) {
        this.view = view;
    }

    /**
     * 初始化 先取出来账户名 参数
     */
    public void handleIntent(Intent intent) {
        if (intent != null) {
            this.account = intent.getStringExtra("key_account");
            this.tid = intent.getStringExtra("key_tid");
            this.bank = intent.getStringExtra("key_bank");

            if (!StrUtils.isEmpty(account)) {
                showImportHint();
            }
        }
    }

    /**
     * 提示导入信息
     */
    public void showImportHint() {
        if (account.contains("@")) {
            view.showMessage("正在导入邮箱账单");
        } else {
            view.showMessage("正在导入网银账单");
        }
    }

    public String getAccount() {
        return account;
    }

    public String getTid() {
        return tid;
    }


    public String getBank() {
        return bank;
    }

    public String getAccountOrBank() {
        return StrUtils.isEmpty(account) ? "" : (account.contains("@") ? account : bank);
    }


}
