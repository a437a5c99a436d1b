/*
 * Builds a balance-query text message from a template given in the intent. loadIntentData reads
 * the bank title, target number and template, and collects each bracketed placeholder.
 * buildInputFields asks the view for one input per placeholder. submitQuery puts the typed values
 * into the template and sends it. Calls must come in that order, because editTexts and queryCodes
 * share indexes.
 */
package com.lanrovan.android.zenlatec.app.presenter;

import android.content.Intent;
import android.widget.EditText;

import com.lanrovan.android.zenlatec.app.view.DAMBankBalanceQueryView;

import java.util.ArrayList;
import java.util.List;

public class DAMBankBalanceQueryPresenter {
    private DAMBankBalanceQueryView view;
    private String bankTitle;
    private List<String> queryCodes = new ArrayList<>();
    private List<EditText> editTexts = new ArrayList<>();
    private String bankSmsNum;
    private String bankSmsInfo;

    public DAMBankBalanceQueryPresenter(DAMBankBalanceQueryView view) {
        this.view = view;
    }

    public void loadIntentData(Intent intent) {
        if (intent != null) {
            bankTitle = intent.getStringExtra("extKeyBankTitle");
            bankSmsNum = intent.getStringExtra("extKeyBankSmsNum");
            bankSmsInfo = intent.getStringExtra("extKeyBankSmsInfo");
        }
        // Missing extras become "", so parsing and sending never see null.
        bankTitle = nullToEmpty(bankTitle);
        bankSmsNum = nullToEmpty(bankSmsNum);
        bankSmsInfo = nullToEmpty(bankSmsInfo);
        parseQueryCodes(bankSmsInfo);
    }

    private String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * Collects the text inside each bracket pair: "CX[A]#[B]" gives ["A", "B"]. A new '[' restarts
     * collection, text outside brackets is ignored, and an unclosed '[' adds nothing.
     */
    private void parseQueryCodes(String queryCode) {
        queryCodes.clear();
        int len = queryCode.length();
        StringBuilder sbuf = null;
        for (int i = 0; i < len; i++) {
            char ch = queryCode.charAt(i);
            if (ch == '[') {
                sbuf = new StringBuilder(10);
            } else if (ch == ']') {
                if (sbuf != null) {
                    queryCodes.add(sbuf.toString());
                    sbuf = null;
                }
            } else if (sbuf != null) {
                sbuf.append(ch);
            }
        }
    }

    public String getBankTitle() {
        return bankTitle;
    }

    public void buildInputFields() {
        editTexts.clear();
        view.clearInputItems();
        for (int i = 0; i < queryCodes.size(); i++) {
            editTexts.add(view.addInputItem(queryCodes.get(i),
                    i < queryCodes.size() - 1));
        }
    }

    public void submitQuery() {
        String content = bankSmsInfo;
        for (int i = 0; i < editTexts.size(); i++) {
            EditText et = editTexts.get(i);
            String editTextString = et.getText().toString();
            // Any empty field cancels the whole send.
            if (editTextString.length() == 0) {
                return;
            } else if (editTextString.equals("请输入" + queryCodes.get(i))) {
                continue;
            }
            // replace changes every occurrence of the placeholder name, including any outside
            // brackets.
            content = content.replace(queryCodes.get(i), editTextString);
        }
        // Brackets are removed last: "CX[A]#[B]" with inputs "1111" and "22" sends "CX1111#22".
        view.sendSms(bankSmsNum, content.replaceAll("\\[", "").replaceAll("\\]", ""));
    }
}
