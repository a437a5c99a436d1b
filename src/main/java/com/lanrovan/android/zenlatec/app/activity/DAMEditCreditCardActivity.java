/*
 * Lets the user edit one credit card's details, then save them or delete the card. The card comes
 * from the launching intent or from a load in DAMEditCreditCreditCardPresenter. The presenter
 * builds the item list that the adapter shows, and edits from the adapter rows and the day-picker
 * dialogs are written back into the presenter. The presenter reports back through the
 * DAMEditCreditCardView methods here: load results, validation prompts, mismatch warnings and save
 * success. Both save and delete post a DataAcceptEvent on the EventBus and finish with RESULT_OK
 * and the card id.
 */
package com.lanrovan.android.zenlatec.app.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.jalvotra.point.PointSDK;
import com.zenlatec.R;
import com.lanrovan.android.billimport.listener.OnThrottleClickListener;
import com.lanrovan.android.billimport.page.ChooseJustBankActivity;
import com.lanrovan.android.billimport.ui.ManualCardDialog;
import com.lanrovan.android.zenlatec.app.base.DAMBaseActivity;
import com.lanrovan.android.zenlatec.app.base.widget.NoScrollListView;
import com.lanrovan.android.zenlatec.app.base.widget.dialog.DAMBaseDialog;
import com.lanrovan.android.zenlatec.app.interfaces.EditCreditCardDataChangeListener;
import com.lanrovan.android.zenlatec.app.presenter.DAMEditCreditCreditCardPresenter;
import com.lanrovan.android.zenlatec.app.view.DAMEditCreditCardView;
import com.lanrovan.android.zenlatec.app.vo.CreditCard;
import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.event.DataAcceptEvent;
import com.lanrovan.android.zenlatec.remote.DAMRemoteClient;
import com.lanrovan.android.zenlatec.ui.adapter.DAMEditCreditCardAdapter;
import com.lanrovan.android.zenlatec.utils.DAMNetErrorUtils;
import com.lanrovan.android.zenlatec.utils.DAMToastUtils;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import de.greenrobot.event.EventBus;

public class DAMEditCreditCardActivity extends DAMBaseActivity implements View.OnClickListener, DAMEditCreditCardView {
    public enum ItemType {
        TYPE_TITLE, TYPE_CAN_NOTIFY, TYPE_CAN_NOT_NOTIFY
    }
    private NoScrollListView listView;
    private DAMEditCreditCardAdapter adapter;
    private TextView reloadView;
    private TextView deleteCardView;
    private View dataView;
    private DAMEditCreditCreditCardPresenter presenter;
    /**
     * Repayment-day and billing-day pickers; the adapter holds the same two instances, and each
     * picked index is passed straight to the presenter.
     */
    private ManualCardDialog repayDayDialog;
    private ManualCardDialog billDayDialog;
    /**
     * Top compound drawable of the reload view, kept between loading phases; it is null until the
     * first showCardLoading and is set back to null once a card is shown.
     */
    AnimationDrawable loadingAnimation;
    private DAMBaseDialog discardChangesDialog;
    private DAMBaseDialog deleteCardDialog;
    /**
     * Assigned only in showHolderNameMismatchDialog; the second card-number warning shows it when
     * the holder has also changed.
     */
    DAMBaseDialog nameMismatchDialog;
    DAMBaseDialog cardNumberMismatchDialog;
    /**
     * Order matters: the presenter must exist before the listeners that use it are set up, and
     * initViews must run before initData, because initData may call showCard, which uses the
     * views, dialogs and adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dam_activity_edit_creditcard);
        presenter = new DAMEditCreditCreditCardPresenter(this);
        setupTitle();
        initViews();
        initData();
    }

    // Focuses or opens the input for the requested field, else for the first field still to be completed
    private void promptIncompleteFields() {
        // The adapter needs the item list, card and editable-item count before any row is marked
        // focused or any notify runs.
        adapter.setData(presenter.getItemList(), presenter.getCreditCard(), presenter.getEditableItemCount());
        // A show_type extra overrides the incomplete-field order: show_limit focuses the credit
        // limit (信用额度) row, show_billday and show_repayday open the matching picker, and any other
        // value falls through to the checks below.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("show_type"))) {
            String showType = getIntent().getStringExtra("show_type");
            if (TextUtils.equals(showType, "show_limit")) {
                // The list is made unfocusable so that it does not take focus ahead of the row
                // marked focused.
                listView.setFocusable(false);
                // The returned index is used directly on the item list, so a credit limit row must
                // exist among the built items.
                int index = presenter.findItemIndex("信用额度");
                presenter.getItemList().get(index).setFocused(true);
                refreshItems();
                return;
            }
            if (TextUtils.equals(showType, "show_billday")) {
                billDayDialog.show();
                return;
            }
            if (TextUtils.equals(showType, "show_repayday")) {
                repayDayDialog.show();
                return;
            }
        }
        // Missing fields are checked in a fixed order: repayment day, billing day, cardholder,
        // credit limit, then issuing bank, and only the first one found is prompted. For example,
        // if both 账单日 and 持卡人 are missing, only the billing-day picker opens.
        if (presenter.getCreditCard().getNotCompletedPrompts().contains("还款日")) {
            repayDayDialog.show();
        } else if (presenter.getCreditCard().getNotCompletedPrompts().contains("账单日")) {
            billDayDialog.show();
        } else if (presenter.getCreditCard().getNotCompletedPrompts().contains("持卡人")) {
            listView.setFocusable(false);
            // Linear search by row title; the first matching row is marked focused, the adapter is
            // notified and the loop stops.
            for (int i = 0; i < presenter.getItemList().size(); i++) {
                if (TextUtils.equals(presenter.getItemList().get(i).title, "持卡人")) {
                    presenter.getItemList().get(i).setFocused(true);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        } else if (presenter.getCreditCard().getNotCompletedPrompts().contains("信用额度")) {
            listView.setFocusable(false);
            for (int i = 0; i < presenter.getItemList().size(); i++) {
                if (TextUtils.equals(presenter.getItemList().get(i).title, "信用额度")) {
                    presenter.getItemList().get(i).setFocused(true);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        } else if (presenter.getCreditCard().getNotCompletedPrompts().contains("发卡银行")) {
            // The bank is chosen in another activity, and its result comes back through
            // onActivityResult under request code 257.
            Intent intent = new Intent(DAMEditCreditCardActivity.this, ChooseJustBankActivity.class);
            startActivityForResult(intent, 257);
        }
    }

    private void initViews() {
        reloadView = (TextView) findViewById(R.id.tvReload);
        dataView = findViewById(R.id.svData);
        listView = (NoScrollListView) findViewById(R.id.listview);
        deleteCardView = (TextView) findViewById(R.id.tvDeleteCard);
        // Retry uses the stored account id and manual flag and passes true as the third argument,
        // where the first load in initData passes false.
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadCreditCard(presenter.getAccountId(), presenter.isManual(), true);
            }
        });
        repayDayDialog = new ManualCardDialog(this, getResources().getString(R.string.manual_repay_day));
        billDayDialog = new ManualCardDialog(this, getResources().getString(R.string.manual_bill_day));
        repayDayDialog.setDialogItemClick(new ManualCardDialog.DialogItemClick() {
            @Override
            public void onItemClick(int selectItem) {
                presenter.setRepayDay(selectItem);
            }
        });
        billDayDialog.setDialogItemClick(new ManualCardDialog.DialogItemClick() {
            @Override
            public void onItemClick(int selectItem) {
                presenter.setBillDay(selectItem);
            }
        });
        adapter = new DAMEditCreditCardAdapter(this);
        adapter.setDialogs(billDayDialog, repayDayDialog);
        // Each callback updates the card data in the presenter and the shown text of the row at
        // that position.
        adapter.setDataChangeListener(new EditCreditCardDataChangeListener() {
            @Override
            public void onCardNameChanged(int position, String num) {
                // Spaces and asterisks are stripped before the presenter stores the card number,
                // while the row keeps the text as typed; e.g. "6222 **** 1234" is stored as
                // "62221234".
                presenter.setCardNo(num.replace(" ", "").replace("*", ""));
                presenter.getItemList().get(position).value = num;
            }

            @Override
            public void onCardNumberChanged(int position, String holder) {
                presenter.setCardHolder(holder);
                presenter.getItemList().get(position).value = holder;
            }

            @Override
            public void onCardDateChanged(int position, String bank) {
                presenter.setBankName(bank);
                presenter.getItemList().get(position).value = bank;
            }

            @Override
            public void onRepayDateChanged(int position, String limit) {
                presenter.setLimit(limit);
                // The limit is stored bare and shown with a ¥ prefix, e.g. 5000 shows as ¥5000.
                presenter.getItemList().get(position).value = "¥" + limit;
            }
        });
        // Disabling the list turns off its own item clicks.
        listView.setEnabled(false);
        deleteCardView.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        CreditCard card = null;
        // Without extras nothing is loaded and the screen keeps its initial layout.
        if (intent != null && intent.getExtras() != null) {
            presenter.setManual(intent.getBooleanExtra("isManual", false));
            presenter.setAccountId(intent.getLongExtra("accountId", 0L));
            // A missing credit_account extra gives null and triggers a load with accountId, which
            // defaults to 0. A value that cannot be cast is replaced by an empty CreditCard, which
            // is shown without loading.
            try {
                card = (CreditCard) intent.getExtras().get("credit_account");
            } catch (Exception e) {
                card = new CreditCard();
            }
            if (card == null) {
                presenter.loadCreditCard(presenter.getAccountId(), presenter.isManual(), false);
            } else {
                showCard(card);
            }
        }
    }

    private void setupTitle() {
        initToolbar();
        toolbarHelper.setupBackButton(this);
        toolbarHelper.setTitle(getResources().getString(R.string.title_edit_credit_card));
        // Save goes through a throttled listener, so rapid taps lead to fewer submissions.
        toolbarHelper.setRightTextButton("保存", new OnThrottleClickListener() {
            @Override
            public void onThrottledClick(View v) {
                presenter.validateAndSubmit(DAMEditCreditCardActivity.this);
            }
        });
        // Back asks whether to save only when the presenter reports changes; otherwise it just
        // finishes.
        toolbarHelper.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (presenter.isModified()) {
                    showSaveChangesDialog();
                } else {
                    finish();
                }
            }
        });

    }

    @Override
    public void onCardLoaded(CreditCard card) {
        // A null card is treated as an empty response and shown as an error with a reload prompt.
        if (card == null) {
            showCardError("无数据");
        } else {
            showCard(card);
        }
    }

    @Override
    public void onCardLoadFailed(WacError error) {
        if (error == null) {
            showCardError("未知错误");
        } else {
            showCardError(error.getErrorMessage());
        }
    }

    @Override
    public void showCardLoading() {
        // The data area is hidden and the reload view becomes a non-clickable loading indicator
        // until showCard or showCardError replaces it.
        dataView.setVisibility(View.GONE);
        reloadView.setVisibility(View.VISIBLE);
        reloadView.setText(R.string.cd_is_refreshing_bill_list);
        reloadView.setTextColor(getResources().getColor(R.color.card_detail_red));
        reloadView.setClickable(false);
        // Index 1 is the top compound drawable. It is read only while the field is null, and after
        // that the cached drawable is put back on the view and reused.
        if (loadingAnimation == null) {
            loadingAnimation = (AnimationDrawable) reloadView.getCompoundDrawables()[1];
        } else {
            reloadView.setCompoundDrawablesWithIntrinsicBounds(null, loadingAnimation, null, null);
        }
        loadingAnimation.start();
    }

    public void showCard(CreditCard card) {
        dataView.setVisibility(View.VISIBLE);
        reloadView.setVisibility(View.GONE);
        reloadView.setClickable(false);
        // A card passed in with the intent is shown without the loading animation having started
        if (loadingAnimation != null) {
            loadingAnimation.stop();
            loadingAnimation = null;
        }
        // The card must be in the presenter before buildItems, and the items must exist before
        // promptIncompleteFields reads them and passes them to the adapter.
        presenter.setCreditCard(card);
        presenter.buildItems();
        promptIncompleteFields();
        // The adapter is attached after its data is set, so the first layout already has the rows.
        listView.setAdapter(adapter);
    }

    public void showCardError(String content) {
        dataView.setVisibility(View.GONE);
        reloadView.setVisibility(View.VISIBLE);
        reloadView.setClickable(true);
        // A null or empty message leaves only the fixed reload hint after the newline.
        if(StrUtils.isEmpty(content)){
            content = "";
        }
        reloadView.setText(content.concat("\n \u70b9\u51fb\u91cd\u65b0\u52a0\u8f7d"));
        reloadView.setTextColor(getResources().getColor(R.color.black_deep));
        // The animation is stopped but kept, so a later showCardLoading puts the same drawable
        // back on the view in place of the failure icon.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        reloadView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.fail_sad, 0, 0);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvDeleteCard) {
            // The tap is recorded with the card id as a string before the confirmation dialog is
            // shown.
            PointSDK.trackEventWithParam("PAYMENT_INFO_HIDE_CARD", presenter.getCreditCard().getId() + "");
            showDeleteCardDialog();
        }
    }

    private void deleteCard() {
        // On success a toast is shown, a DataAcceptEvent is posted for EventBus subscribers, and
        // the activity finishes with the isHide flag set.
        Response.Listener<JsonBoolean> sucListener = new Response.Listener<JsonBoolean>() {
            @Override
            public void onResponse(JsonBoolean response) {
                onDeleteSuccess(response);
            }

            public void onDeleteSuccess(JsonBoolean response) {
                DAMToastUtils.showToast(R.string.delete_card_success);
                EventBus.getDefault().post(new DataAcceptEvent());
                finishWithResult(true);
            }
        };
        WacErrorListener errorListener = new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                DAMNetErrorUtils.handleError(DAMEditCreditCardActivity.this, error);
            }
        };
        // Manual cards are removed through deleteMonthBill and other cards through
        // deleteCreditCard; both calls use the same card id and listeners.
        if(presenter.isManual()) {
            DAMRemoteClient.deleteMonthBill(presenter.getCreditCard().getId(), sucListener, errorListener);
        } else {
            DAMRemoteClient.deleteCreditCard(presenter.getCreditCard().getId(), sucListener, errorListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, not only request 257, is forwarded to the presenter together with its
        // request code.
        presenter.handleBankSelectResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveSuccess() {
        EventBus.getDefault().post(new DataAcceptEvent());
        DAMToastUtils.showToast(this, "保存成功");
        // Finishes with RESULT_OK and the card id but without isHide, so the caller can tell a
        // save from a delete.
        finishWithResult(false);
    }

    @Override
    public void refreshItems() {
        adapter.setItemList(presenter.getItemList());
        adapter.notifyDataSetChanged();
    }

    public void showSaveChangesDialog() {
        // A new dialog is built on each call. Confirm is labelled to discard changes and just
        // finishes; cancel is labelled save and runs validateAndSubmit.
        discardChangesDialog = new DAMBaseDialog(this, null, "内容有修改,需要保存吗", false);
        discardChangesDialog.setConfirmText("放弃修改");
        discardChangesDialog.setCancelText("保存");
        discardChangesDialog.setDialogClickListener(new DAMBaseDialog.DialogClick() {
            @Override
            public void onCancel() {
                presenter.validateAndSubmit(DAMEditCreditCardActivity.this);
            }

            @Override
            public void onConfirm() {
                finish();
            }
        });
        discardChangesDialog.setCanceledOnTouchOutside(true);
        discardChangesDialog.show();
    }

    public void showDeleteCardDialog() {
        // Built once and reused. Confirm starts the delete request, and cancel only dismisses the
        // dialog.
        if(deleteCardDialog == null) {
            deleteCardDialog = new DAMBaseDialog(this, getResources().getString(R.string.delete_card_dialog_title), getResources().getString(R.string.delete_card_dilog_content), false);
            deleteCardDialog.setConfirmText(R.string.I_need_delete);
            deleteCardDialog.setCancelText(R.string.needSanSi);
            deleteCardDialog.setDialogClickListener(new DAMBaseDialog.DialogClick() {
                @Override
                public void onCancel() {
                    PointSDK.trackEvent("PAYMENT_INFO_HIDE_CARD_CANCEL");
                    deleteCardDialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    PointSDK.trackEvent("PAYMENT_INFO_HIDE_CARD_CONFIRM");
                    deleteCard();
                }
            });
        }
        // The dim amount is set to zero on every show, so the background is not darkened.
        deleteCardDialog.getWindow().setDimAmount(0.0f);
        deleteCardDialog.show();
    }

    @Override
    public void showLimitRequiredDialog() {
        // Each validation prompt builds a fresh dialog with a fixed message and true as the last
        // argument, where the two-button confirmation dialogs pass false.
        DAMBaseDialog mDialog = new DAMBaseDialog(this, null, "请填入信用额度", true);
        mDialog.show();
    }

    @Override
    public void showCardNumberInvalidDialog() {
        DAMBaseDialog mDialog = new DAMBaseDialog(this, null, "请填入13-19位信用卡卡号", true);
        mDialog.show();
    }

    @Override
    public void showHolderRequiredDialog() {
        DAMBaseDialog mDialog = new DAMBaseDialog(this, null, "请填入持卡人姓名", true);
        mDialog.show();
    }

    @Override
    public void showCardNumberMismatchDialog() {
        // Saving takes two steps. Cancel on this dialog (labelled save) opens a stronger warning,
        // and cancel on that one (labelled confirm save) continues. The re-edit confirm buttons
        // have empty handlers.
        cardNumberMismatchDialog = new DAMBaseDialog(this, null, "当前卡号与账单卡号不一致,需要保存吗?", false);
        cardNumberMismatchDialog.setConfirmText("重新编辑");
        cardNumberMismatchDialog.setCancelText("保存");
        cardNumberMismatchDialog.setDialogClickListener(new DAMBaseDialog.DialogClick() {
            @Override
            public void onCancel() {
                final DAMBaseDialog mDialog = new DAMBaseDialog(DAMEditCreditCardActivity.this, null, "当前卡号与账单卡号不一致可能会导致还款错误，确认保存吗？", false);
                mDialog.setConfirmText("重新编辑");
                mDialog.setCancelText("确认保存");
                mDialog.setDialogClickListener(new DAMBaseDialog.DialogClick() {
                    @Override
                    public void onCancel() {
                        // If the holder has also changed, the name-mismatch chain takes over, so
                        // the card is submitted only after both sets of warnings are accepted.
                        if (!presenter.isHolderChanged()) {
                            presenter.submitCreditCard(presenter.getCreditCard(), DAMEditCreditCardActivity.this);
                        } else {
                            nameMismatchDialog.show();
                        }
                    }

                    @Override
                    public void onConfirm() {
                    }
                });
                mDialog.setCanceledOnTouchOutside(true);
                mDialog.show();
            }

            @Override
            public void onConfirm() {

            }
        });
        cardNumberMismatchDialog.setCanceledOnTouchOutside(true);
        cardNumberMismatchDialog.show();
    }

    @Override
    public void showHolderNameMismatchDialog() {
        // The dialog is built on every call but shown here only when the card number is unchanged;
        // otherwise the card-number chain shows it after its own warnings.
        nameMismatchDialog = new DAMBaseDialog(this, null, "当前持卡人姓名与账单中姓名不一致,需要保存吗?", false);
        nameMismatchDialog.setConfirmText("重新编辑");
        nameMismatchDialog.setCancelText("保存");
        nameMismatchDialog.setDialogClickListener(new DAMBaseDialog.DialogClick() {
            @Override
            public void onCancel() {
                final DAMBaseDialog mDialog = new DAMBaseDialog(DAMEditCreditCardActivity.this, null, "当前姓名与账单姓名不一致可能会导致还款失败，确认保存吗？", false);
                mDialog.setConfirmText("重新编辑");
                mDialog.setCancelText("确认保存");
                mDialog.setDialogClickListener(new DAMBaseDialog.DialogClick() {
                    @Override
                    public void onCancel() {
                        // The final accept submits the card the presenter currently holds.
                        presenter.submitCreditCard(presenter.getCreditCard(), DAMEditCreditCardActivity.this);
                    }

                    @Override
                    public void onConfirm() {

                    }
                });
                mDialog.setCanceledOnTouchOutside(true);
                mDialog.show();
            }

            @Override
            public void onConfirm() {

            }
        });
        nameMismatchDialog.setCanceledOnTouchOutside(true);
        if(!presenter.isCardNoChanged()) {
            nameMismatchDialog.show();
        }
    }

    private void finishWithResult(boolean isHide) {
        Intent intent = new Intent();
        // The card id goes under accountId. isHide is added only for a delete and is absent after
        // a save.
        intent.putExtra("accountId", presenter.getCreditCard().getId());
        if (isHide) {
            intent.putExtra("isHide", true);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

}
