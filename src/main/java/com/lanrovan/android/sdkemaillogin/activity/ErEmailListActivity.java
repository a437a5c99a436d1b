/*
 * Lists the user's previously bound mailboxes through a presenter. A tap re-imports a mailbox
 * through ErNewMailAddActivity, a long press offers to unbind it, and the "add other" link opens
 * the brand picker. On each resume, the intent's emailType is handed to the presenter, which can
 * call back openMailBrand. Child results are turned into calls on the single listener held by
 * ErRefreshObserver, which is cleared after each report so the outcome is delivered once. finish
 * always notifies the SDK, and the overridden startActivityForResult tags every launched intent
 * with is_from_list.
 */
package com.lanrovan.android.sdkemaillogin.activity;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.lanrovan.android.sdkemaillogin.EmailRefreshSDK;
import com.lanrovan.android.sdkemaillogin.ErRefreshObserver;
import com.lanrovan.android.sdkemaillogin.R;
import com.lanrovan.android.sdkemaillogin.activity.contact.ErEmailListContract;
import com.lanrovan.android.sdkemaillogin.activity.presenter.ErEmailListPresenterImpl;
import com.lanrovan.android.sdkemaillogin.adapter.ErHasOldAdapter;
import com.lanrovan.android.sdkemaillogin.bridge.ErEmailRefreshImp;
import com.lanrovan.android.sdkemaillogin.data.ErAppStyle;
import com.lanrovan.android.sdkemaillogin.data.ErEmail;
import com.lanrovan.android.sdkemaillogin.data.ErEmailRefreshCancelType;
import com.lanrovan.android.sdkemaillogin.utils.ERJumpData;
import com.lanrovan.android.sdkemaillogin.view.ErBaseDialog;
import com.lanrovan.android.creditbaseui.ui.NoScrollListView;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.StrUtils;

/**
 * 功能：已有邮箱列表</br>
 */

public class ErEmailListActivity extends ErBaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        ErEmailListContract.View {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (EmailRefreshSDK.getStyle() == ErAppStyle.styleKuaidai) {
            setContentView(R.layout.er_kuaidai_fragment_email_list);
        } else {
            setContentView(R.layout.er_fragment_email_list);
        }
        presenter = new ErEmailListPresenterImpl(this);
        initActionBar();
        // Without a login token, the emails are not loaded and the adapter, views and listeners
        // stay unbound. refreshList and the long-press handler check for the missing adapter.
        if (!StrUtils.isEmpty(SDKManager.getInstance().getUserInfo().getToken())) {
            presenter.loadEmails();
            // The adapter is built on the presenter's list after loadEmails, and later changes
            // reach the screen through refresh.
            hasOldAdapter = new ErHasOldAdapter(this, presenter.getEmails());
            findViews();
            bindListeners();
        }
    }


    protected void initActionBar() {
        View actionBar = findViewById(R.id.rlActionBar);
        if (EmailRefreshSDK.getStyle() == ErAppStyle.styleKuaidai) {
            ((TextView) actionBar.findViewById(R.id.tvTitle)).setText(R.string.er_kuaidai_title_import_email);
        } else {
            ((TextView) actionBar.findViewById(R.id.tvTitle)).setText(R.string.er_title_import_email);
        }
        actionBar.findViewById(R.id.ivLiftItem).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PointSDK.trackEvent("IMPORT_ADD_EMAIL_BACK");
                onBackPressed();
            }
        });
        actionBar.findViewById(R.id.ivRightNew).setVisibility(View.GONE);
    }

    /**
     * Runs on every resume, including after a child returns, so the presenter sees the original
     * intent's type again each time.
     */
    public void onResume() {
        super.onResume();
        String emailType = getIntent().getStringExtra("emailType");
        ErEmailListContract.Presenter presenter = this.presenter;
        if (StrUtils.isEmpty(emailType)) {
            // The presenter gets an empty string, never null, when the extra is missing or empty.
            emailType = "";
        }
        presenter.onEmailTypeSelected(emailType);
    }

    /**
     * BACK is reported at most once, because the listener is cleared after use, and other exit
     * paths then find no listener.
     */
    public void onBackPressed() {
        ErEmailRefreshImp loginListener = ErRefreshObserver.getInstance().getListener();
        if (loginListener != null) {
            loginListener.onCancel(ErEmailRefreshCancelType.BACK);
            ErRefreshObserver.getInstance().setListener(null);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK and RESULT_FORWARD are checked before the request code, so either one closes
        // the list whichever child returned. A cancel from 0x112 keeps the list open. A cancel
        // from 0x113, launched by openMailBrand, leaves through onBackPressed.
        if (resultCode == Activity.RESULT_OK) {
            ErEmailRefreshImp loginListener = ErRefreshObserver.getInstance().getListener();
            if (loginListener != null) {
                // With a listener present, a RESULT_OK child must return data holding KEY_EMAIL,
                // because data is read without a null check.
                loginListener.onSuccess(data.getStringExtra(ERJumpData.KEY_EMAIL));
                ErRefreshObserver.getInstance().setListener(null);
            }
            finish();
        } else if (resultCode == ERJumpData.RESULT_FORWARD) {
            // Passes the forwarded result and its data on to this list's own caller.
            setResult(resultCode, data);
            ErRefreshObserver.getInstance().setListener(null);
            finish();
        } else if (requestCode == 0x112 && resultCode == Activity.RESULT_CANCELED) {
            setResult(Activity.RESULT_CANCELED);
        } else if (requestCode == 0x113 && resultCode == Activity.RESULT_CANCELED) {
            onBackPressed();
        } else if (resultCode == ERJumpData.RESULT_FAILED) {
            ErEmailRefreshImp loginListener = ErRefreshObserver.getInstance().getListener();
            if (loginListener != null) {
                // Only an exact match with the timeout message gives TIMEOUT. Any other message
                // gives FAILED. Result codes not matched above do nothing and leave the list open.
                if (StrUtils.equals(data.getStringExtra(ERJumpData.KEY_ERROR_MSG), "导入超时,请重试")) {
                    loginListener.onCancel(ErEmailRefreshCancelType.TIMEOUT);
                } else {
                    loginListener.onCancel(ErEmailRefreshCancelType.FAILED);
                }
                ErRefreshObserver.getInstance().setListener(null);
            }
            finish();
        }
    }

    public void finish() {
        super.finish();
        // Every exit path calls finish, so the SDK is told the list closed whichever way it was
        // left.
        EmailRefreshSDK.onListFinished();
    }


    /**
     * 邮箱列表条目点击事件（已有邮箱）
     */
    @Override
    public void onItemClick(AdapterView<?> av, View view, int index, long rowId) {
        // Bounds-checks the position against the presenter's list, because a click can arrive for
        // a row outside it.
        if (presenter.getEmails() != null && index >= 0 && index < presenter.getEmails().size()) {
            // The tracked id is the item's id as text, or an empty string when the item is null.
            String id = String.valueOf(presenter.getEmailAt(index) == null ? "" : presenter.getEmailAt(index).getId());
            trackEvent("IMPORT_EMAIL_REFRESH", id);
            PointSDK.trackEventWithParam("IMPORT_ADD_EMAIL_PAST", id);
            ErEmail info = presenter.getEmailAt(index);
            if (info != null) {
                Intent intent = new Intent(ErEmailListActivity.this, ErNewMailAddActivity.class);
                intent.putExtra("email_name", info.getEmail());
                // The password extra is a constant string, not a value taken from the list item.
                intent.putExtra("psw_name", "wswcxykgj");
                intent.putExtra("captcha_name", "");
                intent.putExtra("need_bind", true);
                // Request 0x112 means a cancel from this screen keeps the list open.
                startActivityForResult(intent, 0x112);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> av, View view, final int index, long rowId) {
        // Acts only when the adapter exists, as it does only with a login token. It vibrates for
        // 50 ms and asks for confirmation before unbinding.
        if (hasOldAdapter != null) {
            Vibrator vibrator = (Vibrator) this.getSystemService(Service.VIBRATOR_SERVICE);
            vibrator.vibrate(50);
            ErBaseDialog dialog = new ErBaseDialog(ErEmailListActivity.this, null, null, false);
            dialog.setContentText("解除绑定此邮箱?");
            dialog.setContentColor(getResources().getColor(R.color.er_black));
            dialog.setClickListener(new ErBaseDialog.DialogClick() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    if (hasOldAdapter != null) {
                        // The item and position are the ones from the moment of the long press and
                        // are passed to the presenter for deletion.
                        presenter.deleteEmail(ErEmailListActivity.this, (ErEmail) hasOldAdapter.getItem(index),index);
                    }
                }
            });
            dialog.show();
            // Returning true consumes the long press, so the item's normal click is not also
            // fired.
            return true;
        }
        return false;
    }

    /**
     * findViews must run first, because this uses the list view and text view it assigns.
     */
    private void bindListeners() {
        hasOldListView.setOnItemClickListener(this);
        hasOldListView.setOnItemLongClickListener(this);
        hasOldAdapter.refresh();
        addOtherEmailText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PointSDK.trackEvent("IMPORT_ADD_EMAIL_MORE");
                Intent intent = new Intent(ErEmailListActivity.this, ErMailBrandActivity.class);
                // Uses 0x112, so cancelling the brand picker from here returns to the list instead
                // of closing it.
                startActivityForResult(intent, 0x112);
            }
        });
    }

    private void findViews() {
        hasOldListView = (NoScrollListView) findViewById(R.id.has_old_email_list);
        addOtherEmailText = (TextView) findViewById(R.id.add_other_email);
        hasOldListView.setAdapter(hasOldAdapter);
    }

    @Override
    public void openMailBrand(String emailType) {
        Intent intent = new Intent(ErEmailListActivity.this, ErMailBrandActivity.class);
        intent.putExtra("emailType", emailType);
        startActivityForResult(intent, 0x113);
    }

    @Override
    public void refreshList() {
        if (hasOldAdapter != null) {
            hasOldAdapter.refresh();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Every child started from this screen gets is_from_list set to true, whichever request
        // code is used.
        intent.putExtra("is_from_list", true);
        super.startActivityForResult(intent, requestCode);
    }

    public void trackEvent(String event, String tip) {
        // A null tip tracks the bare event. onItemClick always passes a string, so it always
        // tracks with a parameter.
        if (tip == null) {
            PointSDK.trackEvent(event);
        } else {
            PointSDK.trackEventWithParam(event, tip);
        }
    }

    private NoScrollListView hasOldListView;
    private ErHasOldAdapter hasOldAdapter;
    private TextView addOtherEmailText;
    private ErEmailListContract.Presenter presenter;
}
