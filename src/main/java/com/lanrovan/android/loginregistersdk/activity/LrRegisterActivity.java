package com.lanrovan.android.loginregistersdk.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Response;
import com.lanrovan.android.loginregistersdk.LoginType;
import com.lanrovan.android.loginregistersdk.LrApplication;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import com.lanrovan.android.loginregistersdk.model.LrLoginResp;
import com.lanrovan.android.loginregistersdk.model.LrResponse;
import com.lanrovan.android.loginregistersdk.network.LrDefErrorListener;
import com.lanrovan.android.loginregistersdk.network.LrRemoteClient;
import com.lanrovan.android.loginregistersdk.uikit.LoginUIKitService;
import com.lanrovan.android.loginregistersdk.utils.LrStorageUtils;

/**
 * The register page: phone number, the SMS code sent to it, and a password. A registered user is
 * signed in at once; opened from the login page (extra-key-is-from-login) it answers RESULT_OK,
 * so that the login page closes too.
 */
public class LrRegisterActivity extends LrBaseActivity {

    private EditText etMobile;
    private EditText etVercode;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_register_activity);
        etMobile = findView(R.id.etMobile);
        etVercode = findView(R.id.etVercode);
        etPassword = findView(R.id.etPassword);
        findView(R.id.btnVercode).setOnClickListener(this);
        findView(R.id.btnRegister).setOnClickListener(this);
        findView(R.id.flBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final String mobile = etMobile.getText().toString().trim();
        if (v.getId() == R.id.btnVercode) {
            if (TextUtils.isEmpty(mobile)) {
                LrApplication.showToast("请输入手机号");
                return;
            }
            LrRemoteClient.getRegisterVercode(mobile, new Response.Listener<LrResponse>() {
                @Override
                public void onResponse(LrResponse response) {
                    LrApplication.showToast("验证码已发送");
                }
            }, new LrDefErrorListener());
        } else if (v.getId() == R.id.btnRegister) {
            String vercode = etVercode.getText().toString().trim();
            String password = etPassword.getText().toString();
            if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(vercode) || TextUtils.isEmpty(password)) {
                LrApplication.showToast("请输入手机号、验证码和密码");
                return;
            }
            LrRemoteClient.register(mobile, vercode, password, new Response.Listener<LrLoginResp>() {
                @Override
                public void onResponse(LrLoginResp response) {
                    LrAccountResp resp = LrStorageUtils.parseAccount(response.data, 0);
                    if (resp != null && LoginUIKitService.saveLoginUser(mobile, resp, LoginType.USERNAME)) {
                        if (getIntent().getBooleanExtra("extra-key-is-from-login", false)) {
                            setResult(RESULT_OK);
                        }
                        finish();
                    } else {
                        LrApplication.showToastRes(R.string.lr_data_error);
                    }
                }
            }, new LrDefErrorListener());
        }
    }
}
