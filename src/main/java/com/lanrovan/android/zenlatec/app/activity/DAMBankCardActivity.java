/*
 * Lists the user's bank cards. Data, counts and cards come from DAMBankCardPresenter, which calls
 * back into this activity through the DAMBankCardView methods for loading, empty, error and list
 * states. The presenter refreshes on every resume. The adapter has no data of its own: row 0 is an
 * import-tip header and each later row maps to presenter card position minus one. A footer holds a
 * hide-card entry that opens a recover dialog, and that dialog's confirm button opens the bill
 * import route.
 */
package com.lanrovan.android.zenlatec.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlatec.R;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.zenlatec.app.base.DAMBaseActivity;
import com.lanrovan.android.zenlatec.app.base.widget.DAMFooterManageHideCard;
import com.lanrovan.android.zenlatec.app.base.widget.dialog.DAMBaseDialog;
import com.lanrovan.android.zenlatec.app.presenter.DAMBankCardPresenter;
import com.lanrovan.android.zenlatec.app.view.DAMBankCardView;
import com.lanrovan.android.zenlatec.entity.CardCash;
import com.lanrovan.android.zenlatec.utils.DAMLoadingDialogUtils;
import com.lanrovan.android.zenlatec.utils.DAMResUtils;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.android.zenlatec.utils.DAMViewUtils;

/**
 * 银行卡列表页
 */
public class DAMBankCardActivity extends DAMBaseActivity implements View.OnClickListener, DAMBankCardView {
    private ListView banksList;
    private View noDataLayout;
    private TextView hideCardTextView;
    /**
     * Created once in initViews. showCardList adds it to the list only when it is not yet
     * attached.
     */
    View footerView;
    private BankCardAdapter adapter;

    DAMBankCardPresenter presenter;
    /**
     * Built lazily on the first showRecoverDialog call and reused afterwards.
     */
    private DAMBaseDialog recoverDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dam_activity_bank_card);
        // The presenter must exist before the adapter is queried, because every adapter count and
        // item comes from it.
        presenter = new DAMBankCardPresenter(this);
        initViews();
        initTitleBar();
        banksList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCardItemClick(position);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the list is reloaded
        // each time the screen returns to the front.
        presenter.refresh();
    }


    private void initViews() {
        banksList = (ListView) findViewById(R.id.banks_list);
        noDataLayout = findViewById(R.id.no_data_layout);
        // The activity is passed in as well; onClick checks for the hide-card id that is looked up
        // inside this footer on the next line.
        footerView = new DAMFooterManageHideCard(this, this).createView();
        hideCardTextView = (TextView) footerView.findViewById(R.id.manage_hide_card_layout);
        // The adapter is only created here. It is attached later by bindAdapter, which
        // showCardList calls on first use.
        adapter = new BankCardAdapter(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.manage_hide_card_layout) {
            showRecoverDialog();
        }
    }

    private void initTitleBar() {
        initToolbar();
        toolbarHelper.setupBackButton(this);
        toolbarHelper.setTitle(getResources().getString(R.string.title_my_bank_cards));
    }

    @Override
    public void showList() {
        DAMViewUtils.show(banksList);
        DAMViewUtils.hide(noDataLayout);
    }

    @Override
    public void showEmpty() {
        DAMViewUtils.hide(banksList);
        DAMViewUtils.show(noDataLayout);
    }

    @Override
    public void showLoading() {
        DAMLoadingDialogUtils.showLoading(this);
    }

    @Override
    public void hideLoading() {
        DAMLoadingDialogUtils.hideLoading(this);
    }

    /**
     * showCardList uses this count as its guard against adding the footer a second time.
     */
    @Override
    public int getFooterCount() {
        return banksList.getFooterViewsCount();
    }

    @Override
    public void addFooter() {
        banksList.addFooterView(footerView);
        footerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindAdapter() {
        banksList.setAdapter(adapter);
    }

    /**
     * With false, only the rows refresh and the footer entry is left in its current state. With
     * true, the hide-card entry is also enabled and turned red.
     */
    @Override
    public void refreshCards(boolean isShowHideCard) {
        adapter.notifyDataSetChanged();
        if (isShowHideCard) {
            showHideCardEntry();
        }
    }

    /**
     * Counts cards only; the adapter's item count comes from the presenter's item count, which
     * includes the header row.
     */
    @Override
    public int getDataCount() {
        return presenter.getCardCount();
    }

    @Override
    public void showEmptyState() {
        showEmpty();
    }

    /**
     * The empty layout is used as the error view, so it is only swapped back to the list when
     * cards are already loaded.
     */
    @Override
    public void hideErrorView() {
        // The empty layout doubles as the error view; it gives way only to cards already loaded.
        if (presenter.getCardCount() > 0) {
            showList();
        }
    }

    @Override
    public void showErrorView() {
        showEmpty();
    }

    @Override
    public void showCardList(boolean hasCards) {
        // The adapter is attached on the first call only; later calls reuse it.
        if (banksList.getAdapter() == null) {
            bindAdapter();
        }
        // An empty card list gets no footer. Once added, the footer-count check keeps it from
        // being added twice.
        if (hasCards && getFooterCount() == 0) {
            addFooter();
        }
        showList();
    }

    @Override
    public void notifyDataChanged() {
        // Always passes false, so a plain data change never enables the hide-card entry.
        refreshCards(false);
    }

    public void showHideCardEntry() {
        footerView.setVisibility(View.VISIBLE);
        hideCardTextView.setEnabled(true);
        //noinspection deprecation
        hideCardTextView.setTextColor(getResources().getColor(R.color.cma_red));
    }

    public void onCardItemClick(int position) {
        // Position 0 is the import-tip header and opens nothing.
        if (position != 0) {
            int cardIndex = position;
            if (presenter.getCardCount() > 0) {
                // Card rows sit one below their card index. For example, list position 3 opens
                // presenter card 2.
                cardIndex = position - 1;
            }
            // Concatenating with "" turns the id into a string.
            String cardId = "" + presenter.getCard(cardIndex).getId();
            Intent intent = new Intent(this, DAMCardDetailActivity.class);
            // accountId and isManual=false are only attached when the id string is not empty.
            if (!DAMStrUtils.isEmpty(cardId)) {
                intent.putExtra("accountId", cardId);
                intent.putExtra("isManual", false);
            }
            startActivity(intent);
        }

    }

    void showRecoverDialog() {
        // The listener refers to the field, so both buttons dismiss the same cached dialog
        // instance.
        if (recoverDialog == null) {
            recoverDialog = new DAMBaseDialog(this, null, null, false);
            recoverDialog.setContent("重新导入信用卡即可找回卡片");
            recoverDialog.setContentColor(getResources().getColor(R.color.black_deep));
            recoverDialog.setConfirmText("立即找回");
            recoverDialog.setConfirmBold();
            recoverDialog.setDialogClickListener(new DAMBaseDialog.DialogClick() {
                @Override
                public void onCancel() {
                    recoverDialog.dismiss();
                }

                @Override
                public void onConfirm() {
                    // Opens the bill import route through NeutronManage first, then dismisses the
                    // dialog.
                    NeutronManage.getInstance().openUrl(DAMBankCardActivity.this, "nt://sdk-billimport/openBillImport");
                    recoverDialog.dismiss();
                }
            });
        }
        recoverDialog.show();
    }

    private class BankCardAdapter extends BaseAdapter {
        private Context context;

        public BankCardAdapter(Context context) {
            this.context = context;
        }

        /**
         * The presenter's item count is used directly, and getItemViewType reserves position 0 of
         * it for the header.
         */
        @Override
        public int getCount() {
            return presenter.getItemCount();
        }

        @Override
        public Object getItem(int position) {
            int cardIndex = position;
            // The header row has no card behind it.
            if (getItemViewType(position) == 1) {
                return null;
            }
            if (getCount() > 0) {
                // Maps a list position to a card index. For example, position 1 maps to card 0.
                cardIndex = position - 1;
            }

            return presenter.getCard(cardIndex);
        }

        @Override
        public int getViewTypeCount() {
            // ListView requires every value returned by getItemViewType to be below this count;
            // both 1 and 2 are.
            return 5;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // the first row is the import tip header, the rest are cards
        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 1 : 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            ViewHolder viewHolder;
            // ListView only passes back a recycled view of the same type, so the holder in its tag
            // has the fields that createView filled for that type.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = createView(viewHolder, type);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            bindView(position, viewHolder, type);
            return convertView;
        }

        private void bindView(int position, ViewHolder viewHolder, int type) {
            switch (type) {
                // The header row carries no card data.
                case 1: {
                    DAMViewUtils.hide(viewHolder.tipView);
                    DAMViewUtils.hide(viewHolder.tipTitleView);
                }
                break;
                case 2: {
                    CardCash cardInfoBean = (CardCash) getItem(position);
                    StringBuilder cardHolder = new StringBuilder();
                    if (!DAMStrUtils.isEmpty(cardInfoBean.getCardHolder())) {
                        // Keeps the text before the first full-width comma, trimmed. Anything over
                        // four characters is cut and "..." is added, so "ABCDEFG，X" shows as
                        // "ABCD...".
                        cardHolder.append(cardInfoBean.getCardHolder().split("，")[0].trim());
                        if (cardHolder.length() > 4) {
                            cardHolder.replace(4, cardHolder.length(), "...");
                        }
                    }
                    // The shortened holder name and the card number are separated by one space.
                    viewHolder.realNameView.setText(cardHolder.toString() + " " + cardInfoBean.getCardNo());
                    viewHolder.bankIconView.setImageResource(DAMResUtils.getBankIconResId(DAMBankCardActivity.this, cardInfoBean.getBankId()));
                    StringBuilder bankName = new StringBuilder();
                    if (!DAMStrUtils.isEmpty(cardInfoBean.getBankName())) {
                        bankName.append(cardInfoBean.getBankName());
                        // The bank name is cut to its first four characters with no ellipsis, so
                        // "ABCDEFG" shows as "ABCD".
                        if (cardInfoBean.getBankName().length() > 4) {
                            bankName.replace(4, cardInfoBean.getBankName().length(), "");
                        }
                    }
                    viewHolder.bankNameView.setText(bankName.toString());
                    viewHolder.arrearsView.setText(cardInfoBean.getSurplus());
                    // A missing deadline day shows "未知" (unknown).
                    viewHolder.repaymentDateView.setText(DAMStrUtils.isEmpty(cardInfoBean.getDeadlineDay()) ? "未知" : cardInfoBean.getDeadlineDay());
                }
                break;
                default:
                    break;

            }
        }

        private View createView(ViewHolder viewHolder, int type) {
            View convertView;
            switch (type) {
                case 2: {
                    int layoutId = R.layout.dam_item_credit_card;
                    convertView = LayoutInflater.from(context).inflate(layoutId, null);
                    viewHolder.bankNameView = (TextView) convertView.findViewById(R.id.bank_name_tv);
                    viewHolder.bankIconView = (ImageView) convertView.findViewById(R.id.bank_icon_iv);
                    viewHolder.arrearsView = (TextView) convertView.findViewById(R.id.arrears_amount_tv);
                    viewHolder.realNameView = (TextView) convertView.findViewById(R.id.real_name_tv);
                    viewHolder.repaymentDateView = (TextView) convertView.findViewById(R.id.repayment_date_tv);
                }
                break;
                case 1: {
                    convertView = LayoutInflater.from(context).inflate(R.layout.dam_view_import_card_tip, null);
                    viewHolder.tipTitleView = (TextView) convertView.findViewById(R.id.title_tips);
                }
                break;
                // getItemViewType never returns another type. This branch inflates the card layout
                // without filling any holder fields.
                default:
                    convertView = LayoutInflater.from(context).inflate(R.layout.dam_item_credit_card, null);
                    break;

            }

            return convertView;
        }

        /**
         * Each type fills only its own fields in createView; the fields for the other type stay
         * null.
         */
        private class ViewHolder {
            public ImageView bankIconView;
            public TextView bankNameView;
            public TextView realNameView;
            public TextView arrearsView;
            public TextView repaymentDateView;
            public TextView tipTitleView;
            public View tipView;
        }
    }
}
