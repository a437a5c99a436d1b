/*
 * Runs a bank account login screen as the view half of a presenter/model pair: the activity
 * collects the account and password, checks them as they are typed, and lets NbkLoginPresenter
 * drive loading, login and verification through the NbkLoginView callbacks. onCreate builds the
 * model and presenter, then lays out the page, reads the intent and starts the agreement and
 * bank-info loads. onBankInfoLoaded then builds the login-type tabs and the verification dialog
 * that sends answers back to the presenter. A successful login either opens the account page or
 * starts BankParseActivity, whose result goes to the listener held by BAAParseObserver. The flags
 * loginSucceeded, bankParseStarted and parseErrored are shared across these paths and decide, in
 * finish, whether a cancel is reported and the loader entry is cancelled.
 */
package com.lanrovan.sdk.ebanklogin.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.jalvotra.point.page.PageName;
import com.sdkebanklogin.R;
import com.lanrovan.android.creditbaseui.utils.CbPointUtil;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.assist.SeparatedFormatTextWatcher;
import com.lanrovan.lib.common.assist.Toaster;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.InputMethodUtil;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.lib.extension.app.BaseFragmentActivity;
import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.lib.link.quick.ActionLink;
import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.sdk.bindcommon.BACSDK;
import com.lanrovan.sdk.bindcommon.config.BACLink;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkAccessInputLoginType;
import com.lanrovan.sdk.bindcommon.vo.BACExecutorStatus;
import com.lanrovan.sdk.bindcommon.vo.BACLoginVerification;
import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;
import com.lanrovan.sdk.ebanklogin.BAAParseObserver;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAAErrorDialog;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAALoadingDialog;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAANbkLoginVerifyDialog;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAANbkPwdExplainDialog;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAANbkQueryPwdExplainDialog;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAAWarnForSMSDialog;
import com.lanrovan.sdk.ebanklogin.app.model.NbkLoginModel;
import com.lanrovan.sdk.ebanklogin.app.presenter.NbkLoginPresenter;
import com.lanrovan.sdk.ebanklogin.app.view.NbkLoginView;
import com.lanrovan.sdk.ebanklogin.config.BAAActionRecord;
import com.lanrovan.sdk.ebanklogin.config.BAALink;
import com.lanrovan.sdk.ebanklogin.config.BAARequestCode;
import com.lanrovan.sdk.ebanklogin.loader.BAABindLoader;
import com.lanrovan.sdk.ebanklogin.protocol.result.BAAGetIsAgreeAlaResult;
import com.lanrovan.sdk.ebanklogin.utils.BAAAccessInputTypeInfoHelper;
import com.lanrovan.sdk.ebanklogin.utils.BAAKeyboardUtil;
import com.lanrovan.sdk.ebanklogin.utils.BAANeutronKey;
import com.lanrovan.sdk.ebanklogin.utils.load.BAALoadUtils;

import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;

@PageName(name = "NbkLoginActivity")
public class NbkLoginActivity extends BaseFragmentActivity implements NbkLoginView {
    /**
     * Account length limit given to the custom keyboard when the login rule is not identity,
     * mobile or card.
     */
    private final int maxInputLength = 50;
    EditText accountEdit;
    EditText passwordEdit;
    TextView accountHint;
    TextView passwordHint;
    RadioGroup loginTypeTab;
    CheckBox consentBox;
    CheckBox memoryBox;
    TextView passwordHelp;
    TextView forgetPasswordView;
    TextView titleView;
    TextView confirmButton;
    ImageView accountHelp;
    ViewGroup keyboardLayout;
    /**
     * Formatting watcher currently attached to the account field, kept so that setNeedWatcherText
     * can remove it before attaching another one and watchers never stack.
     */
    private TextWatcher accountTextWatcher;
    /**
     * These three flags are read together in finish and set by finishWithResult, showRefreshDialog
     * and onActivityResult: a cancel is reported only while neither loginSucceeded nor
     * parseErrored is set.
     */
    private boolean loginSucceeded = false;
    private boolean bankParseStarted = false;
    private boolean parseErrored = false;
    /**
     * Per-field validity from the two text watchers; the confirm button is enabled only when both
     * are true.
     */
    private boolean accountValid = false;
    private boolean passwordValid = false;
    private Toaster toaster;
    private BAANbkLoginVerifyDialog verifyDialog;
    private BAALoadingDialog loadingDialog;
    private BAAErrorDialog errorDialog;
    private BAAKeyboardUtil keyboardUtil;
    private Animation shakeAnimation;
    private NbkLoginModel model;
    private NbkLoginPresenter presenter;

    private void initViews() {
        titleView = (TextView) ViewUtils.findView(this, R.id.ctvTitle);

        accountEdit = (EditText) ViewUtils.findView(this, R.id.etAccont);
        passwordEdit = (EditText) ViewUtils.findView(this, R.id.etPassword);

        loginTypeTab = (RadioGroup) ViewUtils.findView(this, R.id.rgLoginTypeTab);
        consentBox = (CheckBox) ViewUtils.findView(this, R.id.cbConsent);
        memoryBox = (CheckBox) ViewUtils.findView(this, R.id.cbMemory);

        accountHelp = (ImageView) ViewUtils.findView(this, R.id.tvUserNameHelp);
        passwordHelp = (TextView) ViewUtils.findView(this, R.id.tvUserPwdHelp);

        forgetPasswordView = (TextView) ViewUtils.findView(this, R.id.tvPwdForget);
        keyboardLayout = (ViewGroup) ViewUtils.findView(this, R.id.kbIdentity_layout);
        confirmButton = (TextView) ViewUtils.findView(this, R.id.tvConfirm);

        // The custom keyboard is bound to the account field only, and every later keyboardUtil use
        // checks it for null first.
        keyboardUtil = new BAAKeyboardUtil(this, keyboardLayout, accountEdit);

        accountHint = (TextView) ViewUtils.findView(this, R.id.tvAccHint2);//用来显示输入框旁的提示文本内容，输入框有些没有hint提示
        passwordHint = (TextView) ViewUtils.findView(this, R.id.tvPwdHint2);

        // Loaded once and reused by markFieldError for both hint views.
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.baa_shake);

        bindListeners();
    }

    private void bindListeners() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int viewId = view.getId();
                if (viewId == R.id.llSafety) {
                    // Each click branch logs the bank id with its own event name before acting.
                    PointSDK.trackEventWithParam("IMPORT_SAFE_NETBANK", presenter.getBankId() + "");
                    openSafetyPage();
                } else if (viewId == R.id.cbMemory) {
                    PointSDK.trackEventWithParam("IMPORT_AUTOUPDATE_NETBANK", presenter.getBankId() + "  " + memoryBox.isChecked());
                    showSmsWarning();
                } else if (viewId == R.id.ivProblem) {
                    PointSDK.trackEventWithParam("IMPORT_PROBLEM_NETBANK", presenter.getBankId() + "");
                    CbPointUtil.logEvent("IMPORT_PROBLEM_NETBANK");
                    // The problem icon is shown and wired only when the SDK app id is 20, matching
                    // the visibility set below, so this branch cannot fire for other ids.
                    if (SDKManager.getInstance().getAppId() == 20) {
                        BAASDK.getRouter().openUrl(NbkLoginActivity.this,
                                "nt://app-creditcard/gotoCustomCenter?type=ebank");
                    }
                } else if (viewId == R.id.tvUserPwdHelp) {
                    showPasswordExplain();
                } else if (viewId == R.id.tvUserNameHelp) {
                    showNameExplain();
                } else if (viewId == R.id.tvAgreement) {
                    PointSDK.trackEventWithParam("IMPORT_AGREEMENT_NETBANK", presenter.getBankId() + "");
                    openAgreement();
                } else if (viewId == R.id.tvConfirm) {
                    presenter.doLogin();
                } else if (viewId == R.id.ivBack) {
                    finish();
                } else if (viewId == R.id.tvPwdForget) {
                    // Nothing happens when getCreditCardNumber is empty; otherwise its value is
                    // opened through the router as the target.
                    if (!StrUtils.isEmpty(presenter.getCreditCardNumber())) {
                        PointSDK.trackEventWithParam("IMPORT_FORGOTPASSWORD_NETBANK", presenter.getBankId() + "");
                        hideKeyboard();
                        BAASDK.getRouter().openUrl(NbkLoginActivity.this, presenter.getCreditCardNumber());
                    }
                } else if (viewId == R.id.btn_import_bank) {
                    BAASDK.getRouter().openImportBank(NbkLoginActivity.this, presenter.getBankId());
                }
            }
        };

        findViewById(R.id.llSafety).setOnClickListener(onClickListener);
        findViewById(R.id.cbMemory).setOnClickListener(onClickListener);
        if (SDKManager.getInstance().getAppId() == 20) {
            findViewById(R.id.ivProblem).setVisibility(View.VISIBLE);
            findViewById(R.id.ivProblem).setOnClickListener(onClickListener);
        } else {
            findViewById(R.id.ivProblem).setVisibility(View.GONE);
        }
        findViewById(R.id.tvUserPwdHelp).setOnClickListener(onClickListener);
        findViewById(R.id.tvUserNameHelp).setOnClickListener(onClickListener);
        findViewById(R.id.tvAgreement).setOnClickListener(onClickListener);
        confirmButton.setOnClickListener(onClickListener);
        findViewById(R.id.tvPwdForget).setOnClickListener(onClickListener);

        findViewById(R.id.ivBack).setOnClickListener(onClickListener);

        findViewById(R.id.btn_import_bank).setOnClickListener(onClickListener);

        // The touch is passed to the custom keyboard but not consumed, so the EditText still
        // handles focus and cursor placement itself.
        findViewById(R.id.etAccont).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return dispatchKeyboardTouch(view, motionEvent);
            }
        });

        findViewById(R.id.etAccont).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View viewParam, boolean hasFocus) {
                handleKeyboardFocus(viewParam, hasFocus);

                // The help icon hides while the account field has focus and returns on blur only
                // if the presenter allows login, the same rule setNeedWatcherText applies.
                if (hasFocus) {
                    ViewUtils.setInvisible(accountHelp);
                } else {
                    if (presenter.isLoginEnabled()) {
                        ViewUtils.setVisible(accountHelp);
                    }
                }

            }
        });

        findViewById(R.id.etPassword).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View viewParam, boolean hasFocus) {
                // On blur, exactly one of the password help or the forget-password link is shown,
                // chosen by isAutoLogin.
                if (hasFocus) {
                    ViewUtils.setInvisible(passwordHelp);
                    ViewUtils.setInvisible(forgetPasswordView);
                } else {
                    if (!presenter.isAutoLogin()) {
                        ViewUtils.setVisible(passwordHelp);
                    } else {
                        ViewUtils.setVisible(forgetPasswordView);
                    }
                }
            }
        });

        accountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an empty field with before == 0 takes this short path; clearing text by
                // deletion has before > 0, so the empty string is still run through the rule below
                // and can turn the hint red.
                if (StrUtils.isEmpty(s) && before == 0) {
                    accountValid = false;
                    confirmButton.setEnabled(passwordValid && accountValid);
                } else {
                    // A non-empty access prompt is used as a regex; otherwise checkInputRule must
                    // return 0 to pass. Spaces are stripped first, so formatted input such as
                    // "1234 5678" is checked as "12345678".
                    if (!StrUtils.isEmpty(presenter.getAccessPrompt())) {
                        if (Pattern.matches(presenter.getAccessPrompt(), StrUtils.removeSpaces(s.toString()))) {
                            accountHint.setTextColor(getResources().getColor(R.color.baa_grey_text_login));
                            accountValid = true;
                        } else {
                            markFieldError(accountHint);
                            accountValid = false;
                        }
                    } else {
                        if (presenter.checkInputRule(model.getInputTitle(), StrUtils.removeSpaces(s.toString())) == 0) {
                            accountHint.setTextColor(getResources().getColor(R.color.baa_grey_text_login));
                            accountValid = true;
                        } else {
                            markFieldError(accountHint);
                            accountValid = false;
                        }
                    }
                    confirmButton.setEnabled(passwordValid && accountValid);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With a non-empty access tip and non-empty text, the fixed literal below is
                // always accepted; any other text fails only when it misses the tip regex and the
                // access name is needed.
                if (!TextUtils.isEmpty(presenter.getAccessTip()) && !TextUtils.isEmpty(s)) {
                    if (String.valueOf(s).equals("\u6211\u662f\u67e5\u8be2\u5bc6\u7801")) {
                        passwordValid = true;
                    } else {
                        if (!Pattern.matches(presenter.getAccessTip(), s.toString()) && presenter.needsAccessName()) {
                            passwordValid = false;
                            markFieldError(passwordHint);
                        } else {
                            passwordValid = true;
                            passwordHint.setTextColor(getResources().getColor(R.color.baa_grey_text_login));
                        }
                    }
                } else {
                    // Without a tip, or with empty text, the password is invalid only if empty and
                    // required, so a hidden password row never blocks the confirm button.
                    if (TextUtils.isEmpty(s) && presenter.needsAccessName()) {
                        passwordValid = false;
                    } else {
                        passwordValid = true;
                        passwordHint.setTextColor(getResources().getColor(R.color.baa_grey_text_login));
                    }
                }
                confirmButton.setEnabled(passwordValid && accountValid);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ViewUtils.setVisible(findViewById(R.id.llSafety));
        // Disabling long click and returning false from onCreateActionMode keeps the text
        // selection toolbar, with its copy and paste actions, from opening on the account field.
        accountEdit.setLongClickable(false);
        accountEdit.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });

    }

    private void openSafetyPage() {
        BAALink.openSecurityStatement(this);
    }

    private void showSmsWarning() {
        // The SMS warning appears only when the remember box is now checked and the bank needs an
        // SMS captcha.
        if (memoryBox.isChecked() && presenter.hasSmsCaptcha()) {
            hideKeyboard();
            new BAAWarnForSMSDialog(this).show();
        }
    }

    private void showPasswordExplain() {
        hideKeyboard();
        // No dialog is shown when the presenter reports no access; otherwise isAutoLoginEnabled
        // picks which explanation dialog opens.
        if (!presenter.isNoAccess()) {
            if (presenter.isAutoLoginEnabled()) {
                new BAANbkQueryPwdExplainDialog(this, presenter.getBankName(),
                        presenter.getPhone()).show();
            } else {
                new BAANbkPwdExplainDialog(this, presenter.getBankName(),
                        presenter.getPhone()).show();
            }
        }
    }

    private void showNameExplain() {
        hideKeyboard();
        // The bank name and phone travel to the explanation page as the "bank_name" and "phone"
        // extras.
        Intent nbkNameExplainIntent = new Intent(this, NbkNameExplainActivity.class);
        nbkNameExplainIntent.putExtra("bank_name", presenter.getBankName());
        nbkNameExplainIntent.putExtra("phone", presenter.getPhone());
        startActivity(nbkNameExplainIntent);

        if (keyboardUtil != null) {
            keyboardUtil.hideSoftInput();
        }
    }

    private void openAgreement() {
        // The action is recorded before the keyboard hides and the agreement page opens.
        BAAActionRecord.record(2019);
        hideKeyboard();
        BAASDK.getRouter().openUrl(this,
                "https://credit.example/apply/action/agreementBank.html");
    }

    /**
     * 页面控件dispatch触摸事件
     *
     * @param view        事件view
     * @param motionEvent 触摸事件对象
     * @return 是否消费了事件
     */
    private boolean dispatchKeyboardTouch(View view, MotionEvent motionEvent) {
        if (keyboardUtil != null) {
            keyboardUtil.onKeyboardTouch(view, motionEvent);
        }
        // Always false, so touches continue to the EditText after the keyboard sees them.
        return false;
    }

    /**
     * 显示键盘
     *
     * @param view
     * @param hasFocus
     */
    private void handleKeyboardFocus(View view, boolean hasFocus) {
        if (keyboardUtil != null) {
            keyboardUtil.onEditFocusChange(view, hasFocus);
        }
    }


    private void onLoginTabSelected(View button) {

        if (button != null) {

            // The typed values are cached before selectLoginType and restoreCachedCredentials is
            // called after it, so whatever the switch does to the fields is followed by the
            // presenter's restore.
            presenter.cacheCredentials(accountEdit.getText().toString(), passwordEdit.getText().toString());//这里要输入框输入的内存
            Object tag = button.getTag(R.id.baaLoginTagData);
            // Only buttons tagged by addLoginTypeTab carry a login type; an untagged button still
            // goes through the cache and restore calls.
            if (tag != null && tag instanceof BACNbkAccessInputLoginType) {
                BACNbkAccessInputLoginType item = (BACNbkAccessInputLoginType) tag;
                presenter.selectLoginType(item, true);
            }
            presenter.restoreCachedCredentials();
        }
    }

    @Override
    public void hideKeyboard() {
        if (keyboardUtil != null) {
            keyboardUtil.hideSoftInput();
        }
        // Both the custom keyboard and the system input method are hidden, since the page can show
        // either.
        InputMethodUtil.hideSoftInput(this);
    }

    @Override
    public void finishWithResult(TDBindNbkBankData bankData) {
        // the login went through: leaving for the account page cancels nothing (see finish)
        loginSucceeded = true;
        // the bank's data page in the host (lanrovan://account), which closes this page
        BACLink.openAccount(this, bankData);
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible custom keyboard and does nothing else; only a second press
        // leaves the page, and that runs finish and then reports onLoginCancel.
        if (keyboardUtil != null && keyboardUtil.isKeyboardVisible()) {
            keyboardUtil.hideKeyboard();
        } else {
            InputMethodUtil.hideSoftInput(this);
            super.onBackPressed();
            BACSDK.getCallback().onLoginCancel(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Runs whether or not the layout was set, because it reaches only the presenter.
        if (presenter.needCloseLink()) {
            BAALink.closeLink(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is created before checkModelReady, so finish and onDestroy can use it even
        // when setup stops early.
        model = new NbkLoginModel();
        presenter = new NbkLoginPresenter(this, model);

        toaster = new Toaster(this);

        // When checkModelReady() fails, no layout is set and every view field stays null. The lifecycle paths
        // that still run (finish, onDestroy, hideKeyboard) reach only the presenter and the
        // null-checked keyboardUtil.
        if (presenter.checkModelReady()) {
            setContentView(R.layout.baa_act_nbk_login);

            loadingDialog = new BAALoadingDialog(this);
            errorDialog = new BAAErrorDialog(this);

            // The view fields must be found before initFromIntent, whose loads end in callbacks
            // such as onBankInfoLoaded that use them.
            initViews();

            initFromIntent();
        }
    }

    @Override
    public void showInitFailed() {
        // Sends the user to login and closes this page.
        toaster.showToast(getString(R.string.baa_please_login));
        BAALink.openLogin(this);
        finish();
    }

    @Override
    public void showLoginProgress() {
        // loadingDialog exists only when checkModelReady passed, so these calls need a completed
        // onCreate.
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void setProgressText(String message) {
        loadingDialog.setLoadingText(message);
    }


    @Override
    public void setLoginTypeCount(int tabSize) {
        if (loginTypeTab != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
    }


    private void initFromIntent() {
        Intent intent = getIntent();

        // A missing intent or missing extras goes straight to showDataError, which toasts and
        // finishes.
        if (intent != null && intent.getExtras() != null) {
            presenter.initFromIntent(intent);
            // The agreement and bank loads start only after initFromIntent succeeded.
            if (!presenter.checkBankMissing()) {
                // The loading dialog is shown once before the agreement and bank loads start.
                showLoginProgress();
                loadAgreementState();
                presenter.loadBankInfo();
            }
        } else {
            showDataError();
        }
    }

    private void markFieldError(TextView targetView) {

        // The color is set and the shake plays only on the switch into the error color, so further
        // invalid keystrokes do not shake the hint again.
        if (targetView != null && targetView.getCurrentTextColor() != getResources().
                getColor(R.color.baaGlobalTxtRedBg)) {
            targetView.setTextColor(getResources().getColor(R.color.baaGlobalTxtRedBg));
            targetView.startAnimation(shakeAnimation);
        }

    }

    /**
     * Toasts the resource text and closes the page, which runs the cancel handling in finish.
     */
    public void showErrorAndExit(int mRes) {
        toaster.showToast(mRes);
        finish();
    }

    @Override
    public void showNoAccess(String message) {
        toaster.showToast(message);
        finish();
    }


    @Override
    public void showDataError() {
        showErrorAndExit(R.string.baa_add_account_nbk_data_init_err);
    }


    @Override
    public void setBankName(String message) {
        ViewUtils.setVisible(titleView);
        // The title wraps the bank name between two fixed text fragments.
        titleView.setText("\u767b\u5f55" + message + "\u7f51\u94f6");
    }

    @Override
    public void showLoginTypeSwitch(boolean visible) {
        // Called with true after a failed parse result so the import-bank button becomes
        // available.
        if (visible) {
            ViewUtils.setVisible(findViewById(R.id.btn_import_bank));
        } else {
            ViewUtils.setGone(findViewById(R.id.btn_import_bank));
        }
    }

    @Override
    public void onBankInfoLoaded() {
        // The checked-change listener below turns each tab selection into onLoginTabSelected with
        // the clicked button.
        presenter.showBankName();

        // Registered before the refresh below, so a setChecked made later from addLoginTypeTab also
        // goes through onLoginTabSelected.
        loginTypeTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is -1 when the group is cleared; that case is ignored.
                if (group != null && checkedId != -1) {
                    Log.d("login onCheckedChanged", checkedId + "");
                    onLoginTabSelected(group.findViewById(checkedId));

                }
            }
        });

        // Created here, after bank info arrives, which is why the verification callbacks depend on
        // this method having run.
        verifyDialog = new BAANbkLoginVerifyDialog(this);

        // Every RadioButton starts gone. Only buttons that addLoginTypeTab makes visible again are
        // offered as login types.
        for (int index = 0; index < loginTypeTab.getChildCount(); index++) {
            View childView = loginTypeTab.getChildAt(index);
            if (childView instanceof RadioButton) {
                ViewUtils.setGone(childView);
            }
        }

        presenter.refreshLoginView();
        // Remember-password starts checked if either auto login or saved-password is set, before
        // resumeLogin runs.
        memoryBox.setChecked(presenter.shouldAutoLogin() || presenter.isSavePwdSelected());
        presenter.resumeLogin();

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable charSequence) {
                // The "UserActionNbkPsw" preference starts true and is set false after the first
                // record, so action 2015 is logged only for the first non-empty password entry
                // while that preference is kept.
                if (BAASDK.getPreferences().getBoolean("UserActionNbkPsw", true) &&
                        !StrUtils.isEmpty(charSequence)) {
                    BAAActionRecord.record(2015);
                    BAASDK.getPreferences().edit().putBoolean("UserActionNbkPsw", false).commit();
                }
            }
        });

    }


    @Override
    public void showLoginTypeTabs(boolean mEnable) {
        if (mEnable) {
            ViewUtils.setVisible(findViewById(R.id.rlLoginTypeTab));
        } else {
            ViewUtils.setGone(findViewById(R.id.rlLoginTypeTab));
        }
    }


    @Override
    public void showCreditCardLink(boolean mShow) {
        if (mShow) {
            ViewUtils.setVisible(forgetPasswordView);
        } else {
            ViewUtils.setGone(forgetPasswordView);
        }
    }

    @Override
    public void showCreditCardTip(boolean mEnable) {

        if (mEnable) {
            ViewUtils.setVisible(passwordHelp);
        } else {
            ViewUtils.setInvisible(passwordHelp);
        }
    }

    @Override
    public void onWaitInteraction() {
        verifyDialog.show();
    }

    @Override
    public void dismissDialog() {
        // verifyDialog is created only in onBankInfoLoaded, so these callbacks guard against null.
        // onWaitInteraction, showInteractionInfo and showVerification do not guard and need
        // onBankInfoLoaded to have run.
        if (verifyDialog != null) {
            verifyDialog.dismiss();
        }
    }

    @Override
    public void onLoginFailed() {
        if (verifyDialog != null) {
            verifyDialog.reset();
        }
    }

    @Override
    public void showInteractionInfo(String message) {
        verifyDialog.showLoading(message);
    }

    @Override
    public void showVerification(BACLoginVerification verification, String bankLoginType, String message,
                                       BACExecutorStatus executorStatus) {
        verifyDialog.showVerification(verification, bankLoginType, message, executorStatus);
    }

    @Override
    public void setActuator(BACNbkLoginActuator actuator) {
        // Each call replaces the dialog listener, so confirm and cancel always go to the most
        // recent actuator.
        verifyDialog.setListener(new MyNbkLoginVerifyListener(actuator));
    }

    @Override
    public void onLoginSuccess() {
        // Success here opens an action route instead of finishing the page.
        ActionLink.open(this, "action://bind_acc_finish", null);
    }

    @Override
    public void addLoginTypeTab(int viewId, BACNbkAccessInputLoginType loginType, boolean isLastButton) {
        // Type index 0 stays at child 0, 1 goes to child 2 and 2 goes to child 4; any other index
        // is used as the child position unchanged.
        int buttonId = viewId;
        // map the login type index to its child position in the radio group
        if (viewId == 1) {
            buttonId = 2;
        } else if (viewId == 2) {
            buttonId = 4;
        }

        // getChildAt returns null for a position past the end, and that case is skipped.
        View view = loginTypeTab.getChildAt(buttonId);

        if (view != null && view instanceof RadioButton) {
            RadioButton btnView = (RadioButton) view;
            ViewUtils.setVisible(btnView);
            // The login type and child position are stored as tags; onLoginTabSelected reads the
            // login type back.
            btnView.setTag(R.id.baaLoginTagData, loginType);
            btnView.setTag(R.id.baaLoginTagBtnIndex, buttonId);
            btnView.setText(BAAAccessInputTypeInfoHelper.getAccTitle(loginType));
            // The comparison uses the type index, not the mapped child position, so index 1 checks
            // the button at child 2; checking it fires the group listener.
            if (viewId == presenter.getInputTypeIndex()) {
                btnView.setChecked(true);
            }
            // Only the last button gets the middle background and makes the divider visible.
            if (isLastButton) {
                btnView.setBackgroundResource(R.drawable.baa_btn_middle_access_type);
                findViewById(R.id.radioDivide).setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void setNeedWatcherText(boolean mEnable) {
        // The previous formatter is removed first, so switching from card to identity never leaves
        // two formatters on the field.
        if (accountTextWatcher != null) {
            accountEdit.removeTextChangedListener(accountTextWatcher);
            accountTextWatcher = null;
        }
        if (mEnable) {
            boolean supportKeyboard = keyboardUtil != null;
            // Identity input is grouped every 6 characters with a 20-character limit and card
            // input every 4 with a 23-character limit; if one separator goes in per group, 18
            // identity characters use 20 and 19 card digits use 23. Mobile gets no formatter and
            // an 11-character limit.
            if (presenter.matchesRule("identity")) {
                accountTextWatcher = new NbkLoginAccountTestChangedListener(6, accountEdit);
                accountEdit.addTextChangedListener(accountTextWatcher);
                if (supportKeyboard) {
                    keyboardUtil.setInputMode(2);
                    keyboardUtil.setMaxLength(20);//不大于20位
                }
            } else if (presenter.matchesRule("mobile")) {
                if (supportKeyboard) {
                    keyboardUtil.setInputMode(1);
                    keyboardUtil.setMaxLength(11);
                }
            } else if (presenter.matchesRule("card")) {
                accountTextWatcher = new NbkLoginAccountTestChangedListener(4, accountEdit);
                accountEdit.addTextChangedListener(accountTextWatcher);
                if (supportKeyboard) {
                    keyboardUtil.setInputMode(1);
                    keyboardUtil.setMaxLength(23);
                }
            } else {
                if (supportKeyboard) {
                    keyboardUtil.setInputMode(0);
                    keyboardUtil.setMaxLength(maxInputLength);
                }
            }
        }

        // Hints are refreshed even when mEnable is false; only the watcher and keyboard setup
        // depend on it.
        accountEdit.setHint(presenter.getAccountHint());
        accountHint.setText(presenter.getPasswordHint());

        // The password row is shown or hidden by needsAccessName, the same test the password
        // watcher uses.
        if (presenter.needsAccessName()) {
            ViewUtils.setVisible(findViewById(R.id.rlPassword));
            passwordEdit.setHint(presenter.getAccessTitle());
            passwordHint.setText(presenter.getAccessSubtitle());
        } else {
            ViewUtils.setGone(findViewById(R.id.rlPassword));
        }

        // The account help icon follows the same rule as the focus listener: visible only when the
        // field is unfocused and login is enabled.
        if (!accountEdit.isFocused() && presenter.isLoginEnabled()) {
            ViewUtils.setVisible(accountHelp);
        } else {
            ViewUtils.setInvisible(accountHelp);
        }
    }

    @Override
    public void setAccountName(String message) {
        accountEdit.setText(message);
    }

    @Override
    public String getAccountInput() {
        return accountEdit.getText().toString();
    }

    @Override
    public void setAccountEditable(boolean mEnable) {
        // Both focusable and enabled are set, so a locked account field neither takes focus nor
        // accepts touches.
        accountEdit.setFocusable(mEnable);
        accountEdit.setEnabled(mEnable);
    }

    @Override
    public String getPasswordInput() {
        return passwordEdit.getText().toString();
    }

    @Override
    public void setPassword(String message) {
        passwordEdit.setText(message);
    }

    @Override
    public int getPasswordMode() {
        // Returns the password row's View visibility constant, such as VISIBLE or GONE, rather
        // than a separate mode value.
        return findViewById(R.id.rlPassword).getVisibility();
    }

    @Override
    public void showToast(int mRes) {
        setErrorMessage(getString(mRes));
    }

    @Override
    public void setErrorMessage(String message) {

        // An empty message, or the literal text "null" in any case, dismisses the error dialog
        // instead of showing it.
        if (!StrUtils.isEmpty(message) && !"null".equalsIgnoreCase(message)) {

            errorDialog.setErrorMessage(message);
            errorDialog.show();
        } else {
            errorDialog.dismiss();
        }
    }

    @Override
    public void showLoginError(BACNbkLoginActuator loginActuator, String message) {

        if (!StrUtils.isEmpty(message) && !"null".equalsIgnoreCase(message)) {
            // The contact option is offered only when the actuator is present and carries a bank
            // customer phone.
            if (loginActuator != null && !StrUtils.isEmpty(loginActuator.getBankCustomerPhone())) {
                errorDialog.setContactVisible(true);
                errorDialog.setBankCusPhone(loginActuator.getBankCustomerPhone());
            } else {
                errorDialog.setContactVisible(false);
            }

            errorDialog.setErrorMessage(message);
            errorDialog.show();
        } else {
            errorDialog.dismiss();
        }

    }

    @Override
    public <T> Observable<T> bindLifecycle(Observable<T> from) {
        return bindObservable(from);
    }

    @Override
    public boolean isAgreementChecked() {
        return consentBox.isChecked();
    }

    @Override
    public boolean isSavePwdChecked() {
        return memoryBox.isChecked();
    }

    @Override
    public void finish() {
        hideKeyboard();

        // A card id above -1 is returned to the caller under "entryId" with RESULT_CANCELED.
        if (presenter.getCardId() > -1) {
            Intent result = new Intent();
            result.putExtra("entryId", presenter.getCardId());
            setResult(RESULT_CANCELED, result);
        }
        //用于处理取消导入的事件
        if (!loginSucceeded && !parseErrored) {
            BAAParseObserver.BAAParseListener pl = BAAParseObserver.getInstance().getListener();
            if (pl != null) {
                pl.onCancel();
                BAAParseObserver.getInstance().setListener(null);
            }
        }

        // Once a parse has started the entry is kept even though onCancel can still fire, for
        // instance after a cancelled parse result.
        if (!bankParseStarted && !loginSucceeded && !parseErrored) {
            LoadManager.getInstance().getLoader(BAABindLoader.class).cancelEntry(presenter.getEntryId());
        }
        super.finish();
    }

    @Override
    public void showRefreshDialog(TDBindNbkBankData bankData, Long mEntryId, long mLastTime) {
        // Set before the parse page opens so a finish from here on leaves the loader entry alone.
        bankParseStarted = true;
        //解析
        Intent bankParseIntent = new Intent(this, BankParseActivity.class);
        // The entry id is passed as a string under "key_account".
        bankParseIntent.putExtra("key_account", String.valueOf(mEntryId));
        bankParseIntent.putExtra("key_bank", presenter.getBankName());
        startActivityForResult(bankParseIntent, BAARequestCode.BANK_PARSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled parse that returns data keeps the page open; with an error message it shows
        // the error and the import-bank button. parseErrored stays false, so a later finish still
        // reports a cancel.
        if (requestCode == BAARequestCode.BANK_PARSE && resultCode == RESULT_CANCELED && data != null) {
            parseErrored = false;
            if (!StrUtils.isEmpty(data.getStringExtra("error_msg"))) {
                setErrorMessage(data.getStringExtra("error_msg"));
                showLoginTypeSwitch(true);
            }
        }
        // On success loginSucceeded is set before finish, so finish neither reports a cancel nor
        // cancels the entry; the listener gets the string under BAANeutronKey.key, or null when no
        // data came back.
        if (requestCode == BAARequestCode.BANK_PARSE && resultCode == RESULT_OK) {
            loginSucceeded = true;
            parseErrored = false;
            BAAParseObserver.BAAParseListener pl = BAAParseObserver.getInstance().getListener();
            if (pl != null) {
                pl.onParseData(data == null ? null : data.getStringExtra(BAANeutronKey.key));
                BAAParseObserver.getInstance().setListener(null);
            }
            finish();
        }
        // A parse failure sets parseErrored, reports onParseFailed and finishes; the flag keeps
        // finish from also reporting onCancel.
        if (requestCode == BAARequestCode.BANK_PARSE && resultCode == BankParseActivity.RESULT_PARSE_FAILED) {//导入没有成功调用导入失败的回调
            parseErrored = true;
            BAAParseObserver.BAAParseListener pl = BAAParseObserver.getInstance().getListener();
            if (pl != null) {
                pl.onParseFailed();
                BAAParseObserver.getInstance().setListener(null);
            }
            finish();
        }
    }


    /**
     * 查询是否已授权
     */
    private void loadAgreementState() {
        // The consent box is updated only when a result arrives; an error or an empty stream
        // leaves it as it was.
        BAALoadUtils.fetchAgreeAla().subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
                BAAGetIsAgreeAlaResult result = (BAAGetIsAgreeAlaResult) o;
                handleAgreeResult(result);
            }

            public void handleAgreeResult(BAAGetIsAgreeAlaResult result) {
                consentBox.setChecked(result.ischecked());
            }


        });
    }


    /**
     * Adds to the grouping watcher a one-time record of action 2014, guarded by the
     * "UserActionNbkAcc" preference in the same way as the password record.
     */
    private class NbkLoginAccountTestChangedListener extends SeparatedFormatTextWatcher {
        public NbkLoginAccountTestChangedListener(int separatedGap, EditText view) {
            super(separatedGap, view);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            if (BAASDK.getPreferences().getBoolean("UserActionNbkAcc", true) &&
                    !StrUtils.isEmpty(editable)) {
                BAAActionRecord.record(2014);
                BAASDK.getPreferences().edit().putBoolean("UserActionNbkAcc", false).commit();
            }
        }
    }

    /**
     * Ties the verification dialog to one login actuator, so the user's answer or cancel reaches
     * the presenter together with that actuator.
     */
    public class MyNbkLoginVerifyListener implements BAANbkLoginVerifyDialog.NbkLoginVerifyListener {
        private BACNbkLoginActuator actuator;

        public MyNbkLoginVerifyListener(BACNbkLoginActuator actuator) {
            this.actuator = actuator;
        }

        @Override
        public void onConfirm(String prompt) {
            presenter.submitInteraction(prompt, actuator);
        }

        @Override
        public void onCancel() {
            presenter.cancelVerification(actuator);
        }
    }
}
