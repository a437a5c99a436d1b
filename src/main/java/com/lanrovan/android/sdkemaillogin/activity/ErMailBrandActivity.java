/*
 * Shows a list of mail providers and starts a mailbox login or import flow when the user picks
 * one. onCreate builds the provider list through loadMailList, and a tap on a row either opens a
 * web login page or the new-mailbox screen. Manual import, web login and the new-mailbox screen
 * all report back through onActivityResult, which forwards the outcome to this activity's caller
 * only when it was itself started with "is_from_list" set to true. When that extra is absent or
 * false, going back cancels the registered refresh listener, and finishing resets EmailRefreshSDK.
 */
package com.lanrovan.android.sdkemaillogin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.wacai.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.creditbaseui.utils.CbPointUtil;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkemaillogin.ErRefreshObserver;
import com.lanrovan.android.sdkemaillogin.R;
import com.lanrovan.android.sdkemaillogin.adapter.ErMailBrandAdapter;
import com.lanrovan.android.sdkemaillogin.bridge.ErEmailRefreshImp;
import com.lanrovan.android.sdkemaillogin.data.ErAppStyle;
import com.lanrovan.android.sdkemaillogin.data.ErEmailRefreshCancelType;
import com.lanrovan.android.sdkemaillogin.data.ErSupportEmail;
import com.lanrovan.android.sdkemaillogin.data.ErWebEmail;
import com.lanrovan.android.sdkemaillogin.utils.ERJumpData;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;
import com.lanrovan.android.sdkemaillogin.view.ErEmptyMarginItem;
import com.lanrovan.android.creditbaseui.ui.NoScrollListView;
import com.lanrovan.lib.extension.util.StrongUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action2;

public class ErMailBrandActivity extends ErBaseActivity implements AdapterView.OnItemClickListener {

    NoScrollListView listView;
    TextView addButton;

    /**
     * Parallel to mailIconIds: entry i in both lists describes the row at list position i + 1,
     * because the header view takes position 0.
     */
    ArrayList<String> mailSuffixes = new ArrayList<>();
    ArrayList<Integer> mailIconIds = new ArrayList<>();
    /**
     * Stored list of supported mailboxes; onItemClick reads the account at the same index as
     * mailSuffixes, which only lines up when this list was the source of the suffixes.
     */
    ArrayList<ErSupportEmail> supportEmails = new ArrayList<>();

    private ErMailBrandAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.er_activity_mail_brand);
        initActionBar();
        // Must run before the adapter is built, because the adapter receives mailIconIds and needs
        // it already filled.
        loadMailList();

        listView = (NoScrollListView) findViewById(R.id.listView);
        // The header occupies list position 0, so onItemClick ignores position 0 and subtracts 1
        // from every other position.
        listView.addHeaderView(new ErEmptyMarginItem(this));
        adapter = new ErMailBrandAdapter(this, mailIconIds);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);


        addButton = (TextView) findViewById(R.id.add_btn);

        // When the router can open the manual import page, the button starts that page. Otherwise
        // it opens the same new-mailbox screen as an unmatched provider row.
        if (NeutronManage.getInstance().canHandle("nt://sdk-billimport/openManualImport")) {
            addButton.setTextColor(getResources().getColor(R.color.er_add_btn_blue));
            addButton.setText(getResources().getString(R.string.er_mail_add_btn_no_email));
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PointSDK.trackEvent("IMPORT_EMAIL_NOT_HAVE");
                    CbPointUtil.logEvent("IMPORT_EMAIL_SELECT_NONE");
                    IBundle bundle = BundleFactory.getInstance().generateBundle("nt://sdk-billimport/openManualImport?is_need_applycard=true");
                    bundle.setActivity(ErMailBrandActivity.this);
                    bundle.setCallBack(new INeutronCallBack() {
                        @Override
                        public void onDone(Object data) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                // If data is not valid JSON, the exception is caught and
                                // jsonObject stays empty, so optInt returns 0 and nothing follows.
                                jsonObject = new JSONObject((String) data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (jsonObject.optInt("status") == 666) {
                                Intent intent = new Intent();
                                // Builds a success result for one manually imported item and sends
                                // it through onActivityResult with request code 123, the same path
                                // as a real returned result.
                                intent.putExtra(ERJumpData.parseSucData, "{\"successNum\":1,\"totalNum\":1,\"type\":\"manual\"}");
                                ErMailBrandActivity.this.onActivityResult(123, RESULT_OK, intent);
                            }
                        }

                        @Override
                        public void onError(Error error) {

                        }
                    });
                    NeutronManage.getInstance().openBundle(bundle);
                }
            });
        } else {
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openNewMailAdd();
                }
            });
        }

        findViewById(R.id.tvProtocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointSDK.trackEvent("IMPORT_EMAIL_PROTOCOL");
                EmailRefreshSDK.getCallBack().handleUrl(ErMailBrandActivity.this, "http://m.cardhelper.example/apply/action/agreementEmail.html");
            }
        });

    }

    public void loadMailList() {
        try {
            // Any parse failure is swallowed, leaving supportEmails either unchanged or whatever
            // Gson returned, which the emptiness check below handles.
            supportEmails = new Gson().fromJson(
                    ErDataSaveUtils.get("web_email_list_1", ""),
                    new TypeToken<ArrayList<ErSupportEmail>>() {
                    }.getType());
        } catch (Exception e) {
        }
        // Icon lookup by suffix for the stored list. A suffix missing from this map adds a null
        // icon id at that index.
        HashMap<String, Integer> mailImages = new HashMap<>();
        mailImages.put("@qq.com", R.drawable.icon_mail_qq);
        mailImages.put("@163.com", R.drawable.icon_mail_163);
        mailImages.put("@126.com", R.drawable.icon_mail_126);
        mailImages.put("@yeah.net", R.drawable.icon_mail_yeah);
        mailImages.put("@sohu.com", R.drawable.icon_mail_sohu);
        mailImages.put("@sina.com", R.drawable.icon_mail_sina);
        mailImages.put("@189.com", R.drawable.icon_mail_189);
        mailImages.put("@139.com", R.drawable.icon_mail_139);
        mailImages.put("@aliyun.com", R.drawable.icon_mail_ali);

        if (StrongUtils.isNullOrEmpty(supportEmails)) {
            // No stored list of supported mailboxes: fall back to the built-in defaults
            mailSuffixes.add("@qq.com");
            mailIconIds.add(R.drawable.icon_mail_qq);
            mailSuffixes.add("@163.com");
            mailIconIds.add(R.drawable.icon_mail_163);
            mailSuffixes.add("@126.com");
            mailIconIds.add(R.drawable.icon_mail_126);
            mailSuffixes.add("@yeah.net");
            mailIconIds.add(R.drawable.icon_mail_yeah);
            mailSuffixes.add("@139.com");
            mailIconIds.add(R.drawable.icon_mail_139);
            mailSuffixes.add("@sohu.com");
            mailIconIds.add(R.drawable.icon_mail_sohu);
            mailSuffixes.add("@sina.com");
            mailIconIds.add(R.drawable.icon_mail_sina);
            mailSuffixes.add("@189.com");
            mailIconIds.add(R.drawable.icon_mail_189);
        } else {
            // Copies the stored entries in order. For example, a stored "@sina.com" entry gets
            // suffix "@sina.com" and the icon id for that suffix, and an unknown suffix gets null.
            for (int i = 0; i < supportEmails.size(); i++) {
                mailSuffixes.add(supportEmails.get(i).getMailSuffix());
                mailIconIds.add(mailImages.get(supportEmails.get(i).getMailSuffix()));
            }
        }
    }

    protected void initActionBar() {
        View actionBar = findViewById(R.id.rlActionBar);
        // The default style keeps the right-hand icon visible, while other styles hide it. Its
        // click listener is still attached below in both cases.
        if (EmailRefreshSDK.getStyle() == ErAppStyle.styleDefault) {
            ((TextView) actionBar.findViewById(R.id.tvTitle)).setText("添加邮箱");
        } else {
            actionBar.findViewById(R.id.ivRightNew).setVisibility(View.GONE);
            ((TextView) actionBar.findViewById(R.id.tvTitle)).setText("信用卡账单认证");
        }
        actionBar.findViewById(R.id.ivLiftItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointSDK.trackEvent("IMPORT_EMAIL_BACK");
                onBackPressed();
            }
        });

        actionBar.findViewById(R.id.ivRightNew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmailRefreshSDK.getCallBack().openFeedBack(ErMailBrandActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only a top-level launch, one without is_from_list set to true, tells the refresh
        // listener about the cancel and then detaches it, so it is not called again.
        if (getIntent().getBooleanExtra("is_from_list", false) != true) {
            ErEmailRefreshImp loginListener = ErRefreshObserver.getInstance().getListener();
            if (loginListener != null) {
                loginListener.onCancel(ErEmailRefreshCancelType.cancelTypeThree);
                ErRefreshObserver.getInstance().setListener(null);
            }
        }

        // The default back handling finishes the activity, so the finish() override below then
        // runs.
        super.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) return;

        // Example: with the built-in defaults, position 1 maps to index 0, "@qq.com".
        PointSDK.trackEventWithParam("IMPORT_EMAIL_SELECT", mailSuffixes.get(position - 1));
        HashMap<String, String> params = new HashMap<>();
        params.put("emailType", mailSuffixes.get(position - 1));
        CbPointUtil.logEventWithParams("IMPORT_EMAIL_ADD", params);

        // A matching web login entry leads to the web login page. Otherwise the user goes to the
        // generic new-mailbox screen.
        if (findWebEmail(mailSuffixes.get(position - 1)) != null) {
            // When the suffixes came from the built-in defaults, supportEmails is empty and the
            // account is blank.
            String account = StrongUtils.isNullOrEmpty(supportEmails) ? "" : supportEmails.get(position - 1).getMailAccount();
            loginWebEmail(account, findWebEmail(mailSuffixes.get(position - 1)));
        } else {
            openNewMailAdd();
        }
    }


    public ErWebEmail findWebEmail(String suffix) {
        try {
            // The stored list is read and parsed again on every call, so onItemClick parses it
            // twice for one tap.
            ArrayList<ErWebEmail> webEmails = new Gson().fromJson(
                    ErDataSaveUtils.get("web_email_list", ""),
                    new TypeToken<ArrayList<ErWebEmail>>() {
                    }.getType());
            for (int i = 0; i < webEmails.size(); i++) {
                if (suffix.contains(webEmails.get(i).getHost()) && webEmails.get(i).getUseWebLogin() == 1) {
                    return webEmails.get(i);
                }
            }
        } catch (NullPointerException e) {
        }
        return null;
    }

    @Override
    public void finish() {
        // The SDK is reset only when this activity was not started with is_from_list set to true.
        if (getIntent().getBooleanExtra("is_from_list", false) != true) {
            EmailRefreshSDK.reset();
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are acted on only when this activity was started with is_from_list set to true.
        // Otherwise every returned result, including the synthetic ones built here, is ignored.
        if (getIntent().getBooleanExtra("is_from_list", false)) {
            // RESULT_OK is checked first, so any successful result is forwarded and closes this
            // screen whatever its request code.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            } else if (resultCode == ERJumpData.RESULT_CODE_EBANK && requestCode == 123) {
                setResult(ERJumpData.parseFailCode);
                EmailRefreshSDK.getCallBack().openEBankImport(this,0);
                ErRefreshObserver.getInstance().setListener(null);
                finish();
            } else if (resultCode == ERJumpData.parseFailCode) {
                setResult(ERJumpData.parseFailCode, data);
                finish();
            } else if (resultCode == 0) {
                if (requestCode == 14331) {
                    setResult(RESULT_CANCELED);
                    finish();
                } else {
                    setResult(RESULT_CANCELED);
                }
            } else if (resultCode == ERJumpData.parseSucCode) {
                // The Kuaidai style closes after a parse success. Other styles record the success
                // and stay open, and for request code 123 they show a toast with the parseFailData
                // extra.
                if (EmailRefreshSDK.getStyle() == ErAppStyle.styleKuaidai) {
                    setResult(ERJumpData.parseSucCode, data);
                    finish();
                }else {
                    setResult(ERJumpData.parseSucCode, data);
                    if (requestCode ==  123) {
                        Toast.makeText(ErMailBrandActivity.this, data.getStringExtra(ERJumpData.parseFailData), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Marks the child as opened from the list. Its result returns here with request code 1.
     */
    public void openNewMailAdd() {
        Intent intent = new Intent(this, ErNewMailAddActivity.class);
        intent.putExtra("is_from_list", true);
        startActivityForResult(intent, 1);
    }

    public void loginWebEmail(String account, ErWebEmail webEmail) {
        JSONObject json = new JSONObject();
        try {
            json.put("account", account);
            json.put("pwd", "wswcxykgj");
        } catch (JSONException e) {
        }
        // The stored JSON key includes the account, so each account gets its own entry.
        ErDataSaveUtils.save("WEB_TEMP_OTHER_PWD" + account, json.toString());
        String url;
        // A URL that already contains "?" only gets "&..." added. For example, "login?" and
        // "login" each become "login?&is_web_email_login=...".
        if (webEmail.getLoginUrl().contains("?")) {
            url = webEmail.getLoginUrl() + "&is_web_email_login=" + webEmail.getHost() + "&web_email=" + account + "&is_not_login=true";
        } else {
            url = webEmail.getLoginUrl() + "?&is_web_email_login=" + webEmail.getHost() + "&web_email=" + account + "&is_not_login=true";
        }
        // The web view's result code and bundle come back through onWebLoginResult and reach
        // onActivityResult as request code 123.
        WebViewSDK.openUrl(this, url, new Action2<Integer, Bundle>() {
            @Override
            public void call(Integer i, Bundle bundle) {
                onWebLoginResult(i, bundle);
            }

            public void onWebLoginResult(Integer resultCode, Bundle data) {
                Intent intent = new Intent();
                // A null bundle still produces an empty intent, so onActivityResult always
                // receives a non-null intent from this path.
                if (data != null) {
                    intent.putExtras(data);
                }
                onActivityResult(123, resultCode, intent);
            }
        });
    }
}
