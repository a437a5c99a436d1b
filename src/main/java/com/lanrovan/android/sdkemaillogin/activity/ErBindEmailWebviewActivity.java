/*
 * Hosts the QQ mailbox login web view. It reads the address, password and auto-refresh flag from
 * the launching intent, hands them to the web view with a callback, and then starts the login. In
 * manual mode a successful login records a status and opens ErMailParseActivity, whose result is
 * copied back to this activity's caller. In auto-refresh mode, success and failure are reported to
 * the SDK's auto-refresh wrapper and the page closes. initErrorViews must run before initWebView,
 * because it fills the fields and views that the web view and its callback read.
 */
package com.lanrovan.android.sdkemaillogin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkemaillogin.R;
import com.lanrovan.android.sdkemaillogin.bridge.IQQRefresh;
import com.lanrovan.android.sdkemaillogin.view.ErLoadingView;
import com.lanrovan.android.sdkemaillogin.view.ErQQRefreshWebView;
import com.lanrovan.android.sdkemaillogin.warehouse.ErStatusManager;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.HashMap;

/**
 * 添加QQ邮箱的WebView显示页面
 */

public class ErBindEmailWebviewActivity extends ErBaseActivity implements View.OnClickListener {

    private final String logTag = "BindEmailWebActivity";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PointSDK.trackEvent("ER_QQ_PAGE");
        setContentView(R.layout.er_activity_base_web);
        loadingView = (ErLoadingView) findViewById(R.id.er_loading);
        // Runs after setContentView, so the action bar, error views and web view can all be found.
        initialize();
    }

    /**
     * The order matters: initWebView passes email and pwd, which initErrorViews reads from the
     * intent, and the callback returns the views that initErrorViews looks up.
     */
    protected void initialize() {
        initActionBar();
        initErrorViews();
        initWebView();
    }


    private void initWebView() {
        webView = (ErQQRefreshWebView) findViewById(R.id.base_web_webview);
        // Both values come from intent extras and are null if the caller left them out.
        webView.setEmail(email);
        webView.setPwd(pwd);
        webView.setQQRefresh(new IQQRefresh() {
            @Override
            public boolean isLoading() {
                // Reports loading as true whatever state the page is in.
                return true;
            }

            @Override
            public void onLoginSuccess(final String email) {
                // Manual mode continues to the parse screen with request code 0x43.
                // onActivityResult forwards that screen's result and closes this page. The
                // isFinishing check stops a late callback from starting the parse screen on a
                // closing page.
                if (!autoRefresh) {
                    if (!isFinishing()) {
//                    刷新日志
                        PointSDK.trackEvent("VALIDATE_EMAIL_SUCCESS");
                        ErStatusManager.getInstance().getWarehouse().updateStatus(email, 886);
                        Intent intent = new Intent(ErBindEmailWebviewActivity.this, ErMailParseActivity.class);
                        intent.putExtra("key_email", email);
                        intent.putExtra("tid", EmailRefreshSDK.getNowTid());
                        startActivityForResult(intent, 0x43);
                    }
                } else {
                    // Reports the address taken from the intent (this.email), not the one the
                    // callback passed in, and closes without opening the parse screen.
                    EmailRefreshSDK.getAutoRefreshWrap().onSuccess(ErBindEmailWebviewActivity.this.email);
                    finish();
                }
            }

            @Override
            public void onLoginFailed(final String email, String error, final int errorCode) {
                // Auto mode logs the failure reason as the QQ import prefix followed by the
                // numeric error code.
                if (autoRefresh) {
                    EmailRefreshSDK.getAutoRefreshWrap().onFailed(ErBindEmailWebviewActivity.this.email);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("type", "email");
                    hashMap.put("uid", "" + SDKManager.getInstance().getUserInfo().getUid());
                    hashMap.put("reason", "qq导入:" + errorCode);
                    PointSDK.trackEventWithParams("AUTO_REFRSH_FAILED_REASON", hashMap);
                }
                // Error code 4 is treated as a timeout. Its toast is shown in both modes, while
                // other codes show a toast only in manual mode and are silent in auto mode. Toasts
                // are posted through runOnUiThread so they show on the main thread whatever thread
                // calls back.
                if (!isFinishing() && errorCode == 4) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HashMap<String, String> hashMap = new HashMap<String, String>();
                            hashMap.put("email", email);
                            hashMap.put("uid", "" + SDKManager.getInstance().getUserInfo().getUid());
                            PointSDK.trackEventWithParams("ER_QQ_FAILED_TIMEOUT", hashMap);
                            Toast.makeText(ErBindEmailWebviewActivity.this, R.string.er_bind_qq_timeout, Toast.LENGTH_SHORT).show();
                        }
                    });
                    PointSDK.trackEvent("VALIDATE_EMAIL_FAILURE");
                    PointSDK.trackEvent("MAIL_IMPORT_QQ_LOGIN_TIMEOUT");
                } else if (!autoRefresh) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HashMap<String, String> hashMap = new HashMap<String, String>();
                            hashMap.put("email", email);
                            hashMap.put("uid", "" + SDKManager.getInstance().getUserInfo().getUid());
                            PointSDK.trackEventWithParams("ER_QQ_FAILED_SERVICE_ERROR", hashMap);
                            PointSDK.trackEvent("VALIDATE_EMAIL_FAILURE");
                            Toast.makeText(ErBindEmailWebviewActivity.this, R.string.er_bind_qq_login_failed, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                // Every failure path ends here, so a failed login always closes the page.
                finish();
            }

            // The callback's title, content and button views map to the network-error layout, the
            // syncing layout and the loading view.
            @Override
            public View getTitleView() {
                return errorNetworkLayout;
            }

            @Override
            public View getContentView() {
                return dataSyncingLayout;
            }

            @Override
            public View getButtonView() {
                return loadingView;
            }
        });
        // Called only after the callback is set, so every login result has a receiver.
        webView.startLogin();
    }

    protected void initActionBar() {
        View actionBar = findViewById(R.id.rlActionBar);
        TextView tv = (TextView) actionBar.findViewById(R.id.tvTitle);
        tv.setText("QQ邮箱授权登录页");
        actionBar.findViewById(R.id.ivLiftItem).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        actionBar.findViewById(R.id.ivRightNew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmailRefreshSDK.getCallBack().openFeedBack(ErBindEmailWebviewActivity.this);
            }
        });
    }

    //异常错误显示
    protected void initErrorViews() {
        errorNetworkLayout = findViewById(R.id.base_web_error_network_layout);
        reloadButton = (Button) errorNetworkLayout.findViewById(R.id.base_web_error_net_reload_btn);
        dataSyncingLayout = findViewById(R.id.llDataSyncing);
        reloadButton.setOnClickListener(this);
        email = getIntent().getStringExtra("qq_email_username");
        pwd = getIntent().getStringExtra("qq_email_pwd");
        autoRefresh = getIntent().getBooleanExtra("AUTO_REFRESH", false);
    }

    /**
     * Cookies are cleared on every back press. Auto mode tells the wrapper to move on with this
     * address instead of setting a cancelled result.
     */
    public void onBackPressed() {
        webView.clearCookies();
        if (autoRefresh) {
            EmailRefreshSDK.getAutoRefreshWrap().onlyNext(email);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        super.onBackPressed();
    }

    public void finish() {
        super.finish();
    }

    public void onClick(View v) {
        int id = v.getId();
        // The webView null check covers a click that arrives before initWebView has assigned it.
        if (id == R.id.base_web_error_net_reload_btn && webView != null) {
            webView.reload();
        }
    }


    /**
     * No check on the request code: any child result and its data are passed to this page's caller
     * unchanged, and the page closes.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    protected ErQQRefreshWebView webView;
    /**
     * Overwritten from the AUTO_REFRESH extra in initErrorViews, which defaults to false.
     */
    public boolean autoRefresh  = false;

    private String email;
    private String pwd;

    private Button reloadButton = null;
    private View errorNetworkLayout = null;
    private View dataSyncingLayout = null;
    private ErLoadingView loadingView;
}
