/*
 * Screen for adding an email account. It pre-fills the form from intent extras, may start login at
 * once for bind or auto-refresh launches, and passes the space-stripped credentials to the
 * presenter. The presenter's view callbacks lead to a QQ web login, a generic web-email login, or,
 * once the account is verified, ErMailParseActivity with the task id. Results from those screens
 * come back through onActivityResult. From the list screen they are passed up; otherwise they are
 * reported once to the ErRefreshObserver listener, which is then cleared.
 */
package com.lanrovan.android.sdkemaillogin.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.wacai.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkemaillogin.ErRefreshObserver;
import com.lanrovan.android.sdkemaillogin.bridge.ErEmailRefreshImp;
import com.lanrovan.android.sdkemaillogin.data.ErAppStyle;
import com.lanrovan.android.sdkemaillogin.data.ErEmailRefreshCancelType;
import com.lanrovan.android.sdkemaillogin.data.ErWebEmail;
import com.lanrovan.android.sdkemaillogin.utils.ERJumpData;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;
import com.lanrovan.lib.common.utils.StrUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action2;

// 新增邮箱界面
public class ErNewMailAddActivity extends ErBaseImportEmailActivity {
    /**
     * Whether the e-bank import button may be shown; also passed to the presenter on login. Forced
     * on in the kuaidai style.
     */
    public boolean showEbankEntry = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PointSDK.trackEvent("ER_MAIL_ADD_PAGE");
        Intent i = getIntent();
        if (i == null) {
            i = new Intent();
        }
        String nameEmail = i.getStringExtra("email_name");
        String pswEmail = i.getStringExtra("psw_name");
        String captcha = i.getStringExtra("captcha_name");
        // The kuaidai style always offers bank import. Other styles read is_need_ebank and
        // is_show_ebank, which default to false and true.
        boolean isNeedEbank = false;
        if (EmailRefreshSDK.getStyle() == ErAppStyle.styleKuaidai) {
            isNeedEbank = true;
            showEbankEntry = true;
        } else {
            isNeedEbank = i.getBooleanExtra("is_need_ebank", false);
            showEbankEntry = i.getBooleanExtra("is_show_ebank", true);
        }
        if (!TextUtils.isEmpty(nameEmail)) {
            emailEt.setText(nameEmail);
        }

        if (!TextUtils.isEmpty(pswEmail)) {
            pwdEt.setText(pswEmail);
            // A password equal to this fixed value also pre-ticks the protocol checkbox.
            if (TextUtils.equals(pswEmail, "wswcxykgj")) {
                protocolCheckBox.setChecked(true);
            }
        }

        // A captcha extra holds an image URL: the captcha field is shown empty and the image is
        // loaded. Without it the field is hidden, and refreshEmail reports that to the presenter.
        if (!TextUtils.isEmpty(captcha)) {
            captchaLayout.setVisibility(View.VISIBLE);
            captchaEt.setText("");
            captchaIv.setImageUrl(captcha, imageLoader);
        } else {
            captchaLayout.setVisibility(View.GONE);
        }

        if (isNeedEbank && showEbankEntry) {
            importBankBtn.setVisibility(View.VISIBLE);
        }

        // need_bind starts login at once; AUTO_REFRESH does so only when the pre-filled email
        // contains @qq.
        if (i.getBooleanExtra("need_bind", false)) {
            refreshEmail(false);
        } else if (i.getBooleanExtra("AUTO_REFRESH", false) & emailEt.getText().toString().contains("@qq")) {
            // 自动绑定刷新启动绑定界面
            refreshEmail(false);
        } else if (presenter.checkBindFlag()) {
        }
    }

    @Override
    protected void submitEmail(boolean needCheckCaptcha) {
        refreshEmail(needCheckCaptcha);
    }

    @Override
    protected void refreshEmail(boolean needCheckCaptcha) {
        // Spaces are stripped anywhere in the email and password, so "ab c" becomes "abc"; the
        // tracked email is treated the same way or is empty. The captcha flag sent is whether the
        // captcha field is visible.
        PointSDK.trackEventWithParam("IMPORT_ADD_EMAIL", TextUtils.isEmpty(emailEt.getText().toString()) ? "" : emailEt.getText().toString().replace(" ",""));

        presenter.login(emailEt.getText().toString().replace(" ",""), pwdEt.getText().toString().replace(" ",""),
                needCheckCaptcha, captchaLayout.getVisibility() == View.VISIBLE, showEbankEntry, protocolCheckBox.isChecked());
    }

    @Override
    public void openQQLogin() {
        // Opens the QQ web login with the raw username and space-stripped password and forwards
        // AUTO_REFRESH. It uses request code 274, so its result follows the same branches in
        // onActivityResult.
        Intent i = new Intent(this, ErBindEmailWebviewActivity.class);
        i.putExtra("qq_email_username", emailEt.getText().toString());
        i.putExtra("qq_email_pwd", pwdEt.getText().toString().replace(" ", ""));
        i.putExtra("AUTO_REFRESH", getIntent().getBooleanExtra("AUTO_REFRESH", false));
        startActivityForResult(i, 274);
    }

    @Override
    public void showAccountDialog(String email, String tid) {
        // Runs once the account is verified. Stores the task id, which ErMailParseActivity clears
        // on success, and opens the parse screen with the key_email and tid extras it reads.
        ErStatusManager.getInstance().getWarehouse().updateStatusWithTid(email, 886, tid);
        PointSDK.trackEvent("VALIDATE_EMAIL_SUCCESS");
        ErDataSaveUtils.save("now_tid", tid);
        Intent i = new Intent(this, ErMailParseActivity.class);
        i.putExtra("key_email", email);
        i.putExtra("tid", tid);
        startActivityForResult(i, 274);
    }

    @Override
    public void finish() {

        // Every finish path passes here, so SDK state is reset whenever a screen not launched from
        // the list closes.
        if (!getIntent().getBooleanExtra("is_from_list", false)) {
            // 非列表页进入时需要重置状态
            EmailRefreshSDK.reset();
        }

        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {

        // The request code is not examined. From the list, results are mostly forwarded with
        // setResult for the list screen to act on.
        if (getIntent().getBooleanExtra("is_from_list", false)) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();

            } else if (resultCode == ERJumpData.RESULT_CODE_EBANK) {
                setResult(ERJumpData.RESULT_CODE_EBANK);
                EmailRefreshSDK.getCallBack().openEBankImport(this, 0);
                finish();
            } else if (resultCode == RESULT_CANCELED) {
                setResult(RESULT_CANCELED);
                // On cancel the screen stays open for another try, except for need_bind or
                // AUTO_REFRESH launches, which close.
                if (showEbankEntry) {
                    importBankBtn.setVisibility(View.VISIBLE);
                }
                if (getIntent().getBooleanExtra("need_bind", false) ||
                        getIntent().getBooleanExtra("AUTO_REFRESH", false)) {
                    finish();
                }

            } else if (resultCode == ERJumpData.RESULT_CODE_ERROR) {
                if (EmailRefreshSDK.getStyle() == ErAppStyle.styleKuaidai) {
                    setResult(ERJumpData.RESULT_CODE_ERROR, data);
                    finish();
                } else {
                    setResult(ERJumpData.RESULT_CODE_ERROR, data);
                    if (showEbankEntry) {
                        importBankBtn.setVisibility(View.VISIBLE);
                    }
                    // Non-kuaidai errors keep the user here and show a dialog.
                    showErrorDialog(data.getStringExtra(ERJumpData.KEY_ERROR_MSG));
                }
            }

        } else {
            if (resultCode == RESULT_OK) {//解析成功
                // Outside the list flow the caller is reached through the ErRefreshObserver
                // listener. It is cleared after use so each import reports only once.
                ErEmailRefreshImp listener = ErRefreshObserver.getInstance().getListener();
                if (listener != null) {
                    listener.onSuccess(data.getStringExtra(ERJumpData.KEY_RESULT));
                    ErRefreshObserver.getInstance().setListener(null);
                }
                finish();
            } else if (resultCode == ERJumpData.RESULT_CODE_EBANK) {//导入银行
                setResult(ERJumpData.RESULT_CODE_EBANK);
                EmailRefreshSDK.getCallBack().openEBankImport(this, 0);

                ErRefreshObserver.getInstance().setListener(null);
                finish();

            } else if (resultCode == RESULT_CANCELED) {//返回
                if (showEbankEntry) {
                    importBankBtn.setVisibility(View.VISIBLE);
                }

                if (getIntent().getBooleanExtra("need_bind", false) ||
                        getIntent().getBooleanExtra("AUTO_REFRESH", false)) {
                    ErEmailRefreshImp listener = ErRefreshObserver.getInstance().getListener();
                    if (listener != null) {
                        listener.onCancel(ErEmailRefreshCancelType.CANCEL);
                        ErRefreshObserver.getInstance().setListener(null);
                    }
                    finish();
                }
            } else if (resultCode == ERJumpData.RESULT_CODE_ERROR) {//出错
                if (EmailRefreshSDK.getStyle() == ErAppStyle.styleKuaidai) {//快贷相关
                    ErEmailRefreshImp listener = ErRefreshObserver.getInstance().getListener();
                    if (listener != null) {
                        // ErMailParseActivity sends this text on timeout, so it maps to TIMEOUT;
                        // any other error maps to FAILED.
                        if (StrUtils.equals(data.getStringExtra(ERJumpData.KEY_ERROR_MSG), "导入超时,请重试")) {
                            listener.onCancel(ErEmailRefreshCancelType.TIMEOUT);
                        } else {
                            listener.onCancel(ErEmailRefreshCancelType.FAILED);
                        }
                        ErRefreshObserver.getInstance().setListener(null);
                    }
                    finish();
                } else {
                    setResult(ERJumpData.RESULT_CODE_ERROR, data);
                    if (showEbankEntry) {
                        importBankBtn.setVisibility(View.VISIBLE);
                    }
                    showErrorDialog(data.getStringExtra(ERJumpData.KEY_ERROR_MSG));
                }
            }
        }
    }

    @Override
    public void showWebEmailLogin(String email, ErWebEmail webEmail) {
        // Saves the account and the typed password as JSON under WEB_TEMP_OTHER_PWD followed by
        // the email.
        JSONObject object = new JSONObject();
        try {
            object.put("account", email);
            object.put("pwd", pwdEt.getText().toString());
        } catch (JSONException ignore) {

        }
        ErDataSaveUtils.save("WEB_TEMP_OTHER_PWD" + email, object.toString());
        String url;
        // Adds the marker parameters with & if the login URL already has a query, otherwise with
        // ?&. For example, /login becomes /login?&is_web_email_login=<host>&web_email=<encoded
        // email>, where Uri.encode turns @ into %40.
        if (webEmail.getLoginUrl().contains("?")) {
            url = webEmail.getLoginUrl() + "&is_web_email_login=" + webEmail.getHost() + "&web_email=" + Uri.encode(email);
        } else {
            url = webEmail.getLoginUrl() + "?&is_web_email_login=" + webEmail.getHost() + "&web_email=" + Uri.encode(email);
        }

        WebViewSDK.openForResult(this, url, new Action2() {

            @Override
            public void call(Object o, Object o2) {
                onWebResult((Integer) o, (Bundle) o2);
            }

            public void onWebResult(Integer resultCode, Bundle bundle) {
                Intent intent = new Intent();
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                // The web result is replayed as request 274 so it follows the same branches as the
                // parse screen's result; a null bundle gives an empty intent.
                onActivityResult(274, resultCode, intent);
            }
        });
    }
}
