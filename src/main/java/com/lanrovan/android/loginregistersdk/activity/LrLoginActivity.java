package com.lanrovan.android.loginregistersdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.LoginType;
import com.lanrovan.android.loginregistersdk.LrApplication;
import com.lanrovan.android.loginregistersdk.LrLoginObserver;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import com.lanrovan.android.loginregistersdk.model.LrLoginResp;
import com.lanrovan.android.loginregistersdk.network.LrDefErrorListener;
import com.lanrovan.android.loginregistersdk.network.LrRemoteClient;
import com.lanrovan.android.loginregistersdk.uikit.LoginUIKitService;
import com.lanrovan.android.loginregistersdk.utils.LrStorageUtils;

/**
 * The login page: account (phone number) and password, signed in against the user server; a
 * link to the register page. The result goes to LrLoginObserver: success once the user is
 * saved, cancel when the page is left without it.
 * Extras: extra-key-def-accounts (the account filled in), extra-key-is-def-can-edit (false: it
 * stays fixed), extra-key-is-show-register (false: no register link).
 */
public class LrLoginActivity extends LrBaseActivity {

    private static final int REQUEST_REGISTER = 1;

    private EditText etAccount;
    private EditText etPassword;
    private boolean loggedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_login_activity);
        etAccount = findView(R.id.etAccount);
        etPassword = findView(R.id.etPassword);
        Intent intent = getIntent();
        String defAccount = intent.getStringExtra("extra-key-def-accounts");
        if (!TextUtils.isEmpty(defAccount)) {
            etAccount.setText(defAccount);
        }
        if (Boolean.FALSE.equals(intent.getSerializableExtra("extra-key-is-def-can-edit"))) {
            etAccount.setEnabled(false);
        }
        View register = findView(R.id.tvRegister);
        register.setVisibility(Boolean.FALSE.equals(intent.getSerializableExtra("extra-key-is-show-register")) ? View.GONE : View.VISIBLE);
        register.setOnClickListener(this);
        findView(R.id.btnLogin).setOnClickListener(this);
        findView(R.id.flBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btnLogin) {
            login();
        } else if (v.getId() == R.id.tvRegister) {
            Intent intent = new Intent(this, LrRegisterActivity.class);
            intent.putExtra("extra-key-is-from-login", true);
            startActivityForResult(intent, REQUEST_REGISTER);
        }
    }

    private void login() {
        final String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            LrApplication.showToast("请输入账号和密码");
            return;
        }
        LrRemoteClient.login(account, password, new Response.Listener<LrLoginResp>() {
            @Override
            public void onResponse(LrLoginResp response) {
                LrAccountResp resp = LrStorageUtils.parseAccount(response.data, 0);
                if (resp != null && LoginUIKitService.saveLoginUser(account, resp, LoginType.USERNAME)) {
                    onLoggedIn();
                } else {
                    LrApplication.showToastRes(R.string.lr_data_error);
                }
            }
        }, new LrDefErrorListener());
    }

    private void onLoggedIn() {
        loggedIn = true;
        LrLoginObserver.getInstance().notifySuccess();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK) {
            onLoggedIn();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!loggedIn && !isChangingConfigurations()) {
            LrLoginObserver.getInstance().notifyCancel();
        }
    }
}
