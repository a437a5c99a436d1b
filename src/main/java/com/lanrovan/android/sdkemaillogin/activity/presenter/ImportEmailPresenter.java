/*
 * Runs the email import screen. It validates the input, checks the address against the
 * supported-suffix list from ErImportEmailModel, and then either opens a web login for that
 * mailbox or starts the remote mail login. The reply leads to the account dialog, to the
 * auto-refresh callback and closing the screen, or to a captcha and hint, and outcomes are
 * reported to PointSDK. checkBindFlag applies a login result handed in through the launch intent.
 */
package com.lanrovan.android.sdkemaillogin.activity.presenter;

import com.android.volley.Response;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkemaillogin.R;
import com.lanrovan.android.sdkemaillogin.activity.model.ErImportEmailModel;
import com.lanrovan.android.sdkemaillogin.activity.view.ErImportEmailView;
import com.lanrovan.android.sdkemaillogin.data.ErJSONObject;
import com.lanrovan.android.sdkemaillogin.data.ErMailLoginResult;
import com.lanrovan.android.sdkemaillogin.data.ErSupportEmail;
import com.lanrovan.android.sdkemaillogin.remote.ErResponseParser;
import com.lanrovan.android.sdkemaillogin.remote.result.ErResponseStatus;
import com.lanrovan.android.sdkemaillogin.utils.ERJumpData;
import com.lanrovan.android.sdkemaillogin.utils.ErMailTypeUtil;
import com.lanrovan.android.sdkemaillogin.utils.ErTelUtils;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.HashMap;

public class ImportEmailPresenter {
    public ErImportEmailModel model;
    public ErImportEmailView view;

    public ImportEmailPresenter(ErImportEmailView view) {
        this.view = view;
        model = new ErImportEmailModel();
    }

    public boolean isPasswordEmpty(String s) {
        // Only the exact empty string counts; null and strings of spaces return false.
        return "".equals(s);
    }

    public boolean isSupportedEmail(String address) {
        // A null or empty address returns false without showing anything.
        if (StrUtils.isEmpty(address)) {
            return false;
        }

        // An unavailable support list counts as a failure: the tip is shown and the address is
        // rejected.
        if (StrongUtils.isNullOrEmpty(model.getSupportEmails())) {
            view.showTipResource(R.string.er_lay_progress_failure);
            return false;
        }

        boolean isSupportedBackend = false;
        String email = address.toLowerCase();
        for (ErSupportEmail item : model.getSupportEmails()) {
            // The first matching suffix ends the loop; suffixes are compared as stored, without
            // lowercasing.
            if (email.replace(" ", "").endsWith(item.getMailSuffix())) {
                isSupportedBackend = true;
                break;
            }
        }
        //后台不支持时界面做显示
        if (!isSupportedBackend) {
            PointSDK.trackEventWithParam("NOT_SUPPORT_EMAIL", email);

            view.showHint(model.getNotSupportMessage());
        }
        return isSupportedBackend;
    }

    public void onEmailTextChanged(CharSequence s) {
        // s must not be null, since its length is read. Old suggestions are cleared first on every
        // change, and the add button and clear icon below are updated whatever the text is.
        view.clearSupportEmails();
        if (s.length() != 0) {
            boolean isContainSuppos = s.toString().endsWith("") ||
                    s.toString().endsWith("") ||
                    s.toString().endsWith(".net");
            if (!isContainSuppos) {
                view.showSupportEmails(s, model.getSupportEmails());
            }
        }
        view.updateAddButton();
        view.updateEmailClearIcon(s.length());
    }

    public boolean validateInput(String email, String pwd, String captchaAddress,
                                 boolean isAutoImport, boolean captchaVisible, boolean isAgreeAgreement) {

        // Checks run in a fixed order and stop at the first failure, each showing its own tip:
        // agreement, empty email, empty password, email format, supported suffix, then captcha.
        if (!isAgreeAgreement) {
            view.showTipResource(R.string.er_please_choose_protocol);
            return false;
        }
        if (StrUtils.isEmpty(email)) {
            view.showTipResource(R.string.er_import_email_not_null);
            return false;
        }
        //判断邮箱密码
        if (StrUtils.isEmpty(pwd)) {
            view.showTipResource(R.string.er_import_email_pwd_not_null);
            return false;
        }

        if (!ErTelUtils.isValidEmail(email)) {
            view.showTipResource(R.string.er_import_email_format_wrong);
            return false;
        }

        // isSupportedEmail has already shown its own tip or hint when it rejects.
        if (!isSupportedEmail(email)) {
            return false;
        }

        // A captcha is demanded only when auto-import is on and the captcha field is showing.
        if (isAutoImport && captchaVisible && StrUtils.isEmpty(captchaAddress)) {
            view.showTipResource(R.string.er_input_verify_code);
            return false;
        }

        return true;
    }

    public void login(String email,
                      String pwd,
                      boolean isAutoImport,
                      boolean captchaVisible,
                      boolean showEbank,
                      boolean isAgreeAgreement) {
        //动作开始置标志为false
        view.setButtonEnabled(false);
        // The button stays disabled from here until an exit below re-enables it: web-mail
        // redirect, login reply, request error or failed validation.
        view.showLoading();
        //获取验证码地址
        String captchaAddress = null;
        // The captcha is read only when its field is visible; otherwise null goes to validation.
        if (captchaVisible) {
            captchaAddress = view.getCaptcha();
        }

        if (validateInput(email, pwd, captchaAddress,
                isAutoImport, captchaVisible, isAgreeAgreement)) {
            // Addresses that map to a web mailbox skip the remote login and open a web login
            // instead.
            if (ErMailTypeUtil.getWebEmailByMail(email) != null) {
                view.hideLoading();
                view.setButtonEnabled(true);
                view.showWebEmailLogin(email, ErMailTypeUtil.getWebEmailByMail(email));
                return;
            }

            // Empty values become null before sending, and the model applies the same captcha rule
            // again.
            final String finalCaptchaAddress = StrUtils.isEmpty(captchaAddress) ? null : captchaAddress;
            final String finalPwd = isPasswordEmpty(pwd) ? null : pwd;
            PointSDK.trackEvent("ER_MAIL_LOGIN");

            model.login(email,
                    finalPwd,
                    finalCaptchaAddress,
                    view.isAutoRefreshChecked(),
                    new Response.Listener<ErJSONObject>() {
                        @Override
                        public void onResponse(ErJSONObject erJsonObject) {
                            onLoginResponse(erJsonObject);
                        }

                        public void onLoginResponse(ErJSONObject response) {
                            //自动扫描不需要走登录成功提示
                            ErResponseStatus status = ErResponseParser.parse(response.getJson());
                            // A null parse result counts as failure. On success, an AUTO_REFRESH
                            // launch extra set to true hands the address to the auto-refresh
                            // wrapper and closes the screen; otherwise the success is tracked and
                            // the account dialog opens with the reply's tid.
                            if (status != null && status.isSuccess()) {
                                if (!view.getLaunchIntent().getBooleanExtra("AUTO_REFRESH", false)) {
                                    PointSDK.trackEvent("ER_MAIL_LOGIN_SUC");
                                    view.showAccountDialog(email, response.getJson().optString("tid"));
                                } else {
                                    EmailRefreshSDK.getAutoRefreshWrap().onSuccess(email);
                                    view.finishView();
                                }
                            } else {
                                String suffixName = "";
                                if (!StrUtils.isEmpty(email) && email.split("@").length > 1) {
                                    suffixName = email.split("@")[1];
                                }

                                PointSDK.trackEventWithParam("VALIDATE_EMAIL_FAILURE", suffixName);

                                // A captcha image in the reply is shown; with auto-import and a
                                // parsed status, the reason is also tracked and shown as a hint.
                                // Without an image, the failure is tracked with an empty reason
                                // and the captcha is hidden.
                                String captchaImg = response.getJson().optString("captchaImg", null);
                                if (!StrUtils.isEmpty(captchaImg)) {
                                    view.showCaptcha(captchaImg);
                                    if (status != null && isAutoImport) {
                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("email", email);
                                        params.put("uid", SDKManager.getInstance().getExtractor().getUid() + "");
                                        params.put("reason", status.description);
                                        PointSDK.trackEventWithParams("ER_MAIL_LOGIN_FAILED_ERROR", params);
                                        view.showHint(status.description);
                                    }
                                } else {
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("email", email);
                                    params.put("uid", SDKManager.getInstance().getExtractor().getUid() + "");
                                    params.put("reason", "");
                                    PointSDK.trackEventWithParams("ER_MAIL_LOGIN_FAILED_ERROR", params);
                                    view.hideCaptcha();
                                }
                            }
                            // Reached by both the success and failure branches, so the loading
                            // state ends once a reply arrives.
                            view.hideLoading();
                            view.setButtonEnabled(true);
                        }
                    }, new WacErrorListener() {
                        @Override
                        public void onErrorResponse(WacError wacError) {
                            // Request errors are tracked with the error message as the reason;
                            // showEbank, captured from the call, decides whether the bank import
                            // button appears.
                            HashMap<String, String> params = new HashMap<>();
                            params.put("email", email);
                            params.put("uid", SDKManager.getInstance().getExtractor().getUid() + "");
                            params.put("reason", wacError.getMessage());
                            PointSDK.trackEventWithParams("ER_MAIL_LOGIN_FAILED_ERROR", params);
                            if (showEbank) {
                                view.showImportBankButton();
                            }
                            view.showError(wacError);
                            view.hideLoading();
                            view.setButtonEnabled(true);
                        }
                    });
        } else {
            // Validation has already shown its own tip, so only the loading state and button are
            // restored.
            view.hideLoading();
            view.setButtonEnabled(true);
        }
    }

    //处理传递的邮箱绑定信息
    public boolean checkBindFlag() {
        // Reads the serialized login result passed under "bind_flag"; without one, nothing happens
        // and false is returned.
        ErMailLoginResult result = (ErMailLoginResult) view.getLaunchIntent().getSerializableExtra("bind_flag");
        if (result != null) {
            if (result.getAccount().contains("")) {
                view.setCredentials(result.getAccount(), "");
                view.openQQLogin();
                view.finishWithResult(ERJumpData.parseFailCode);
                return true;
            }

            // Code -2 fills in the account and finishes with the result's import mode; codes -4
            // and -1 only fill in the account; other codes change nothing.
            if (result.getResultCode() == -2) {
                view.setCredentials(result.getAccount(), "");
                view.finishWithResult(result.getImportMode());
            } else if (result.getResultCode() == -4 || result.getResultCode() == -1) {
                //其他错误
                view.setCredentials(result.getAccount(), "");
            }
        }
        return false;
    }
}
