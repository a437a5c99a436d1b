/*
 * Backs the parse screen: it pins the current account at the head of the stored bound-email list
 * and fetches the email status for a task id, passing the result or error to the attached view.
 * The base class holds the view weakly, so each step checks getView() and drops results once the
 * view has gone.
 */
package com.lanrovan.android.sdkemaillogin.activity.presenter;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lanrovan.android.sdkemaillogin.activity.model.ErEmailParseModel;
import com.lanrovan.android.sdkemaillogin.activity.model.ErRemoteModel;
import com.lanrovan.android.sdkemaillogin.activity.model.ErSaveModel;
import com.lanrovan.android.sdkemaillogin.activity.view.ErEmailParseView;
import com.lanrovan.android.sdkemaillogin.data.EmailStatus;
import com.lanrovan.android.sdkemaillogin.data.ErEmail;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ErEmailParsePresenter extends ErMvpBasePresenter<ErEmailParseView> {

    public ErSaveModel saveModel;
    public ErEmailParseModel parseModel;
    public ErRemoteModel remoteModel;

    public String taskId;
    /**
     * Must be set before saveAccount; a null or empty value makes it save nothing.
     */
    public String account;

    public ErEmailParsePresenter() {
        saveModel = new ErSaveModel();
        parseModel = new ErEmailParseModel();
        remoteModel = new ErRemoteModel();
    }

    //保存置顶显示邮件到本地
    public void saveAccount() {
        addAccountEmail(getEmails());
    }

    List<ErEmail> getEmails() {
        ArrayList<ErEmail> emails = parseModel.loadEmails();
        if (emails == null) {
            emails = new ArrayList<>();
        }
        return emails;
    }

    public void addAccountEmail(List<ErEmail> emails) {
        // Adds the account only when no entry has the same address. Example: stored [a@x, b@y]
        // with account c@z becomes [c@z, a@x, b@y] and is saved under "bound_email_json"; with
        // account a@x nothing is written.
        boolean contains = false;
        if (!StrUtils.isEmpty(account)) {
            for (ErEmail item : emails) {
                if (item != null && account.equals(item.getEmail())) {
                    contains = true;
                    break;
                }
            }

            if (!contains) {
                emails.add(0, new ErEmail(account, System.currentTimeMillis()));
                saveModel.saveData("bound_email_json", new Gson().toJson(emails));
            }
        }
    }


    public void requestParseStatus(String taskId) {
        // Without an attached view the request is never sent.
        if (getView() != null) {
            remoteModel.fetchEmailStatus(taskId, new Response.Listener() {
                @Override
                public void onResponse(Object o) {
                    onStatus((EmailStatus) o);
                }

                public void onStatus(EmailStatus parseStatus) {
                    onParseStatus(parseStatus);
                }
            }, new WacErrorListener() {
                @Override
                public void onErrorResponse(WacError error) {
                    onParseError(error);
                }
            });
        }
    }

    /**
     * 将解析信息导入view(显示)
     */
    public void onParseStatus(EmailStatus parseStatus) {
        // Checked again because the view may have been detached while the request was in flight.
        if (getView() != null) {
            getView().showParseStatus(parseStatus);
        }
    }

    public void onParseError(WacError error) {
        if (getView() != null) {
            getView().showParseError(error);
        }
    }

}
