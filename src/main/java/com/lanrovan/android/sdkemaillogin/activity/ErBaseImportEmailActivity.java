/*
 * An abstract screen for adding a mailbox account. onCreate inflates one of two layouts by
 * EmailRefreshSDK style and wires the email, password and captcha fields. It passes email edits
 * and focus loss to an ImportEmailPresenter, which drives the screen back through the
 * ErImportEmailView methods here: loading, captcha, hints, suggestions, finishing. Subclasses
 * supply submitEmail and refreshEmail; the add button calls submitEmail(true) and a tap on the
 * captcha image calls submitEmail(false). The skip button, and the back button unless launched
 * from the list, report a cancel to the ErRefreshObserver listener and then clear it.
 */
package com.lanrovan.android.sdkemaillogin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkemaillogin.ErRefreshObserver;
import com.lanrovan.android.sdkemaillogin.R;
import com.lanrovan.android.sdkemaillogin.activity.presenter.ImportEmailPresenter;
import com.lanrovan.android.sdkemaillogin.activity.view.ErImportEmailView;
import com.lanrovan.android.sdkemaillogin.bridge.ErEmailRefreshImp;
import com.lanrovan.android.sdkemaillogin.data.ErAppStyle;
import com.lanrovan.android.sdkemaillogin.data.ErEmailRefreshCancelType;
import com.lanrovan.android.sdkemaillogin.data.ErSupportEmail;
import com.lanrovan.android.sdkemaillogin.remote.ErRemoteClient;
import com.lanrovan.android.sdkemaillogin.utils.ERJumpData;
import com.lanrovan.android.sdkemaillogin.utils.ErLoadingDialogUtils;
import com.lanrovan.android.sdkemaillogin.view.ErBaseDialog;
import com.lanrovan.android.sdkemaillogin.view.ErClickTextVIew;
import com.lanrovan.android.sdkemaillogin.view.ErFocusedTextView;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.extension.util.DimenUtils;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.lib.wacvolley.cache.WacImageCache;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.util.List;

public abstract class ErBaseImportEmailActivity extends ErBaseActivity implements
        ErImportEmailView {

    public View captchaLayout;

    public CheckBox autoRefreshCb, protocolCheckBox;

    public LinearLayout supportEmailLayout;

    public TextView protocolTv;

    public ImageView pwdClearIv;

    protected View safeLayout;

    public ImageView emailClearIv;

    public EditText captchaEt, emailEt, pwdEt;

    public NetworkImageView captchaIv;

    public ScrollView scrollView;

    protected TextView importBankBtn;

    public TextView addButton;

    protected ImageLoader imageLoader;

    protected RequestQueue requestQueue;

    protected WacImageCache imageCache;

    /**
     * Starts true and changes only when the user toggles the checkbox; isAutoRefreshChecked reads
     * the checkbox itself, not this field.
     */
    protected boolean autoRefresh = true;

    /**
     * Built once by showErrorDialog and reused for later messages; onDestroy dismisses it if it is
     * still showing.
     */
    protected ErBaseDialog dialog;

    protected ImportEmailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any listener below is set, since the email watcher and focus listener
        // call it.
        presenter = new ImportEmailPresenter(this);
        // Any style other than the default uses the alternate layout, where the add button is an
        // ErClickTextVIew. Both layouts must hold every id looked up below, or the casts and
        // listener calls fail.
        if (EmailRefreshSDK.getStyle() == ErAppStyle.styleDefault) {
            setContentView(R.layout.er_activity_import_email);
            addButton = (TextView) findViewById(R.id.email_add_btn);
        } else {
            setContentView(R.layout.er_kuaidai_activity_import_email);
            addButton = (ErClickTextVIew) findViewById(R.id.email_add_btn);
        }
        // Has to follow setContentView, because it finds rlActionBar in the inflated layout.
        initActionBar();

        protocolTv = (TextView) findViewById(R.id.protocol_tv);
        emailEt = (EditText) findViewById(R.id.email_et);
        pwdEt = (EditText) findViewById(R.id.email_pwd_et);
        captchaEt = (EditText) findViewById(R.id.captcha_et);
        scrollView = (ScrollView) findViewById(R.id.import_email_scrollview);
        supportEmailLayout = (LinearLayout) findViewById(R.id.import_email_support_email_layout);
        protocolCheckBox = (CheckBox) findViewById(R.id.protocol_checkbox);
        autoRefreshCb = (CheckBox) findViewById(R.id.auto_refresh_cb);
        emailClearIv = (ImageView) findViewById(R.id.email_clear_iv);
        pwdClearIv = (ImageView) findViewById(R.id.email_pwd_clear_iv);
        captchaLayout = findViewById(R.id.captcha_layout);
        captchaIv = (NetworkImageView) findViewById(R.id.email_ver_code_iv);
        captchaEt = (EditText) findViewById(R.id.captcha_et);
        importBankBtn = (TextView) findViewById(R.id.btn_import_bank);
        // Stays hidden until showImportBankButton makes it visible.
        importBankBtn.setVisibility(View.GONE);
        safeLayout = findViewById(R.id.llSafe);
        // The captcha row starts hidden. showCaptcha shows it, and hideCaptcha hides it again.
        captchaLayout.setVisibility(View.GONE);
        // One Volley queue per activity, stopped in onDestroy; imageLoader uses it to fetch the
        // captcha image in showCaptcha.
        requestQueue = Volley.newRequestQueue(this);
        imageCache = WacImageCache.getInstance();
        imageLoader = new ImageLoader(requestQueue, imageCache);

        protocolTv.setText(Html.fromHtml("<html><font color=\"#333333\">同意</font>"
                + "<font color=\"#0197ff\">《邮箱账单解析协议》</font></html>"));
        importBankBtn.setText(EmailRefreshSDK.getTitle());
        importBankBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The result code is set before the callback handles the jump URL. The screen
                // finishes only when the close flag equals "1"; TextUtils.equals handles null, so
                // a null flag keeps the screen open.
                setResult(ERJumpData.RESULT_BANK_IMPORT);
                EmailRefreshSDK.getCallBack().handleUrl(ErBaseImportEmailActivity.this, EmailRefreshSDK.getJumpUrl());
                if (TextUtils.equals(EmailRefreshSDK.getImportCloseFlag(), "1")) {
                    finish();
                }
            }
        });

        emailEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The presenter checks the address only when the field loses focus, not on each
                // keystroke.
                if (!hasFocus) {
                    presenter.isSupportedEmail(emailEt.getText().toString());
                }
            }
        });

        emailEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onEmailTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        pwdEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluates whether the add button is enabled, once per password edit.
                updateAddButton();
                if (s.length() > 0) {
                    // The clear icon is shown only while the password field holds text.
                    ViewUtils.setVisible(pwdClearIv);
                } else {
                    ViewUtils.setInvisible(pwdClearIv);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        captchaEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Captcha edits also re-check the add button, since a visible captcha row must be
                // filled.
                updateAddButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The captcha image listener passes false for the same method, so subclasses tell
                // the two triggers apart by this flag.
                submitEmail(true);
            }
        });

        safeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmailRefreshSDK.getCallBack().openSecurityStatement(ErBaseImportEmailActivity.this);
            }
        });

        captchaIv.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                submitEmail(false);
            }
        });

        autoRefreshCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the field in step with the checkbox for subclasses that read autoRefresh.
                autoRefresh = isChecked;
            }
        });

        emailClearIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // setText(null) leaves the field empty and fires the text watcher, so the
                // presenter also sees the cleared text.
                emailEt.setText(null);
                ViewUtils.setGone(scrollView);
                ViewUtils.setInvisible(emailClearIv);
            }
        });

        pwdClearIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pwdEt.setText(null);
                ViewUtils.setInvisible(pwdClearIv);
            }
        });

        protocolTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PointSDK.trackEvent("IMPORT_EMAIL_PROTOCOL");
                EmailRefreshSDK.getCallBack().handleUrl(ErBaseImportEmailActivity.this, "http://m.creditcard.com.cn/apply/action/agreementEmail.html");
            }
        });
    }

    /**
     * Not called in this class; subclasses decide when it runs.
     */
    protected abstract void refreshEmail(boolean isRefresh);

    protected abstract void submitEmail(boolean isManager);

    @Override
    public void updateAddButton() {
        if (emailEt.getText().length() <= 0
                || pwdEt.getText().length() <= 0
                || captchaLayout.getVisibility() == View.VISIBLE
                && captchaLayout.getVisibility() == View.VISIBLE
                && captchaEt.getText().length() <= 0) {
            addButton.setEnabled(false);
        } else {
            addButton.setEnabled(true);
        }
    }

    protected void showErrorDialog(String message) {
        // The listener is set only at creation and dismisses on either button. The message is set
        // on every call, so a reused dialog shows the latest text.
        if (dialog == null) {
            dialog = new ErBaseDialog(this, null, null, true);
            dialog.setContentText(message);
            dialog.setContentColor(getApplicationContext().getResources().getColor(R.color.er_text_black));
            dialog.setClickListener(new ErBaseDialog.DialogClick() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
        }
        dialog.setContentText(message);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Dismissing a showing dialog before the activity goes away avoids a leaked-window error.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        // Pending ErRemoteClient requests are cancelled and this screen's Volley queue is stopped
        // before super.onDestroy.
        ErRemoteClient.getInstance().cancelRequests();
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Sets the title by style, wires back and feedback, and turns the right item into a skip
     * button when the launch intent has HAS_SKIP set to true.
     */
    protected void initActionBar() {
        View root = findViewById(R.id.rlActionBar);
        if (EmailRefreshSDK.getStyle() == ErAppStyle.styleDefault) {
            TextView titleView = (TextView) root.findViewById(R.id.tvTitle);
            titleView.setText("添加邮箱");
        } else {
            // The alternate style hides the feedback icon, but its click listener below is still
            // set.
            root.findViewById(R.id.ivRightNew).setVisibility(View.GONE);
            TextView titleView = (TextView) root.findViewById(R.id.tvTitle);
            titleView.setText("信用卡账单认证");
        }
        root.findViewById(R.id.ivLiftItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        root.findViewById(R.id.ivRightNew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmailRefreshSDK.getCallBack().openFeedBack(ErBaseImportEmailActivity.this);
            }
        });
        Intent intent = getIntent();
        boolean hasSkip = intent.getBooleanExtra("HAS_SKIP", false);
        if (hasSkip) {
            root.findViewById(R.id.ivRightNew).setVisibility(View.GONE);
            TextView textView = (TextView) root.findViewById(R.id.ivRightItem);
            textView.setText("跳过");
            root.findViewById(R.id.ivRightItem).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener hears cancelTypeOne once and is then cleared, so a later back
                    // press cannot report a second cancel. finish() skips onBackPressed, so the
                    // auto-refresh onlyNext step does not run on skip.
                    ErEmailRefreshImp listener = ErRefreshObserver.getInstance().getListener();
                    if (listener != null) {
                        listener.onCancel(ErEmailRefreshCancelType.cancelTypeOne);
                        ErRefreshObserver.getInstance().setListener(null);
                    }
                    finish();
                }
            });
        }
    }

    @Override
    public void clearSupportEmails() {
        supportEmailLayout.removeAllViews();
        // Only a visible scroll view is hidden; the rows are removed in either case.
        if (scrollView != null && scrollView.getVisibility() == ViewGroup.VISIBLE) {
            ViewUtils.setGone(scrollView);
        }
    }

    @Override
    public void updateEmailClearIcon(int simpleEmailLength) {
        // The clear icon follows the length the presenter passes in, not the field's text.
        if (simpleEmailLength > 0) {
            ViewUtils.setVisible(emailClearIv);
        } else {
            ViewUtils.setInvisible(emailClearIv);
        }
    }

    @Override
    public void showSupportEmails(CharSequence simpleEmail, List<ErSupportEmail> supportEmails) {
        // Example: "tom@16" gives localPart "tom" and domainPart "16", so only suffixes containing
        // "16" are listed, each shown as "tom" plus the suffix. "tom" and "tom@" both leave
        // domainPart null, because split drops trailing empty strings, so every suffix is listed.
        String localPart = simpleEmail.toString();
        String domainPart = null;
        if (localPart.contains("@")) {
            String[] split = localPart.split("@");
            // "@".split("@") returns an empty array, so localPart stays "@" for that input.
            if (split.length > 0) {
                localPart = split[0];
                if (split.length > 1) {
                    domainPart = split[1];
                }
            }
        }
        int count = 0;
        if (!StrongUtils.isEmpty(supportEmails)) {
            for (int i = 0; i < supportEmails.size(); i++) {
                // Each shown row is prefixed with localPart.
                if (StrUtils.isEmpty(domainPart) || supportEmails.get(i).getMailSuffix().contains(domainPart)) {
                    View childView = LayoutInflater.from(this).inflate(R.layout.er_item_support_email_layout, null);
                    TextView contentTv = (TextView) childView.findViewById(R.id.content);
                    // The index is checked against the whole list, so the divider is hidden only
                    // when the final entry of supportEmails passes the filter.
                    if (i == supportEmails.size() - 1)// 最后一个隐藏分割线
                    {
                        View dividerLine = childView.findViewById(R.id.divider);
                        ViewUtils.setGone(dividerLine);
                    }
                    count++;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    contentTv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Filling the field fires the email watcher again before
                            // clearSupportEmails removes the rows.
                            emailEt.setText(((TextView) v).getText().toString());
                            clearSupportEmails();
                        }
                    });
                    supportEmailLayout.addView(childView, params);
                    contentTv.setText(localPart + supportEmails.get(i).getMailSuffix());
                    // The list becomes visible as soon as the first matching row is added; with no
                    // match it keeps its current visibility.
                    if (scrollView != null && scrollView.getVisibility() == ViewGroup.GONE) {
                        ViewUtils.setVisible(scrollView);
                    }
                }

            }
        }
        ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
        // Fewer than 3 rows, 0 included, wrap their content; 3 or more cap the list at 150dp so it
        // scrolls.
        if (count < 3) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = DimenUtils.dpToPx(this, 150.0F);
        }
        scrollView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so banner text set through setBannerInfo while the screen was away
        // shows on return.
        showMarquee();
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        // This local shadows the field and reads the launch extra, not the checkbox.
        boolean autoRefresh = intent.getBooleanExtra("AUTO_REFRESH", false);
        if (autoRefresh) {
            EmailRefreshSDK.getAutoRefreshWrap().onlyNext(intent.getStringExtra("email_name"));
        }
        boolean from_list = intent.getBooleanExtra("is_from_list", false);
        // Launched from the list, no cancel is reported; in either case super.onBackPressed
        // finishes the screen.
        if (!from_list) {
            ErEmailRefreshImp listener = ErRefreshObserver.getInstance().getListener();
            if (listener != null) {
                listener.onCancel(ErEmailRefreshCancelType.cancelTypeThree);
                ErRefreshObserver.getInstance().setListener(null);
            }
        }
        super.onBackPressed();
    }

    private void showMarquee() {
        final View marqueeLayout = findViewById(R.id.marquee_layout);
        TextView marqueeText = (ErFocusedTextView) findViewById(R.id.marquee_text);
        marqueeText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!StrUtils.isEmpty(EmailRefreshSDK.getBannerUrl())) {
                    EmailRefreshSDK.getCallBack().handleUrl(ErBaseImportEmailActivity.this, EmailRefreshSDK.getBannerUrl());
                }
            }
        });
        String bannerText = EmailRefreshSDK.getBannerText();
        // An empty or missing banner text hides the whole marquee row; a tap does nothing when the
        // banner URL is empty.
        if (StrUtils.isEmpty(bannerText)) {
            marqueeLayout.setVisibility(View.GONE);
        } else {
            marqueeText.setText("    " + bannerText);
            marqueeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTipResource(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showHint(String hint) {
        Toast.makeText(this, hint, Toast.LENGTH_LONG).show();
    }

    @Override
    public String getCaptcha() {
        return captchaEt.getText().toString();
    }

    @Override
    public void showLoading() {
        // Shows the shared loading dialog. hideLoading dismisses it.
        ErLoadingDialogUtils.showLoading(this);
    }

    @Override
    public void setButtonEnabled(boolean isEnable) {
        // Changes clickability only, separate from the enabled state set in updateAddButton; a
        // click needs both.
        addButton.setClickable(isEnable);
    }

    @Override
    public void hideLoading() {
        ErLoadingDialogUtils.hideLoading(this);
    }

    @Override
    public void finishView() {
        // Calls super.finish directly, so no cancel is reported and the auto-refresh step in
        // onBackPressed is skipped.
        super.finish();
    }

    @Override
    public void finishWithResult(int result) {
        // The result is set before finishing so the launching activity receives it.
        setResult(result);
        super.finish();
    }

    @Override
    public void showError(WacError wacError) {
        showHint(wacError.getErrMsg());
    }

    @Override
    public void showCaptcha(String url) {
        // The row is made visible before the text is cleared, so the watcher's updateAddButton
        // sees a visible, empty captcha and disables the add button.
        captchaLayout.setVisibility(View.VISIBLE);
        captchaEt.setText("");
        captchaIv.setImageUrl(url, imageLoader);
        captchaEt.requestFocus();
    }

    @Override
    public void hideCaptcha() {
        // Does not call updateAddButton; the button keeps its state until the next email, password
        // or captcha edit.
        captchaLayout.setVisibility(View.GONE);
    }

    @Override
    public Intent getLaunchIntent() {
        Intent intent = getIntent();
        // Falls back to an empty Intent so callers never receive null.
        if (intent == null) {
            intent = new Intent();
        }
        return intent;
    }

    @Override
    public void showImportBankButton() {
        importBankBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isAutoRefreshChecked() {
        return autoRefreshCb.isChecked();
    }

    @Override
    public void setCredentials(String account, String password) {
        // Setting the text fires both watchers, so the presenter and the add button update as if
        // the user had typed.
        emailEt.setText(account);
        pwdEt.setText(password);
    }

}
