/*
 * Lists banks from DAMBankContactPresenter as typed rows: type 1 is the my-banks title, types 2
 * and 4 are bank rows, and type 3 is the other-banks title. The presenter loads once in onCreate
 * and calls showBanks, which attaches a fresh adapter. The adapter reads all counts, items and
 * types from the presenter. Tapping a row that has a non-null item opens the contact detail screen
 * with that bank's name.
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
import com.lanrovan.android.zenlatec.app.base.DAMBaseActivity;
import com.lanrovan.android.zenlatec.app.presenter.DAMBankContactPresenter;
import com.lanrovan.android.zenlatec.app.view.DAMBankContactView;
import com.lanrovan.android.zenlatec.entity.NewBankInfoBean;
import com.lanrovan.android.zenlatec.utils.DAMLoadingDialogUtils;
import com.lanrovan.android.zenlatec.utils.DAMResUtils;
import com.lanrovan.lib.common.utils.ViewUtils;

/**
 * 银行列表，点击进入银行联系方式
 */
public class DAMBankContactActivity extends DAMBaseActivity implements DAMBankContactView {
    ListView banksList;
    private DAMBankContactPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dam_activity_bank_contact);
        // The presenter is created before the list is looked up; refresh is only called at the end
        // of onCreate, after the click listener is set.
        presenter = new DAMBankContactPresenter(this);
        initTitleBar();
        banksList = (ListView) findViewById(R.id.banks_list);
        banksList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Rows whose item is null are ignored. Any other item is cast to NewBankInfoBean,
                // so a row object of a different class would throw ClassCastException.
                Object bankItem = parent.getAdapter().getItem(position);
                if (bankItem != null) {
                    openBankDetail(((NewBankInfoBean) bankItem).bankName);
                }
            }
        });
        // Loads once per creation. Unlike the bank card list, nothing reloads on resume.
        presenter.refresh();

    }

    private void initTitleBar() {
        initToolbar();
        toolbarHelper.setupBackButton(this);
        toolbarHelper.setTitle(getResources().getString(R.string.dam_title_contact_banks));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showLoading() {
        DAMLoadingDialogUtils.showLoading(this);
    }

    @Override
    public void hideLoading() {
        DAMLoadingDialogUtils.hideLoading(this);
    }

    @Override
    public void showBanks() {
        // Each call attaches a new adapter; it holds only a context and reads everything else from
        // the presenter.
        ContactBankAdapter adapter = new ContactBankAdapter(this);
        banksList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void bindBankItem(ContactBankAdapter.ViewHolder viewHolder, boolean isHideDivider, NewBankInfoBean bankInfoBean) {
        // The presenter marks separator positions, and those rows hide their divider.
        if (isHideDivider) {
            ViewUtils.hide(viewHolder.dividerView);
        } else {
            ViewUtils.show(viewHolder.dividerView);
        }
        viewHolder.bankIconView.setImageResource(DAMResUtils.getBankIconResId(this, bankInfoBean.bankId));
        viewHolder.bankNameView.setText(bankInfoBean.bankName);

    }

    public void bindCountTitle(ContactBankAdapter.ViewHolder viewHolder, int myBankNum, int otherBankNum) {
        // The title is hidden when the other-banks count is zero or less. Otherwise it shows
        // the other-banks text.
        if (otherBankNum <= 0) {
            ViewUtils.hide(viewHolder.titleView);
            return;
        }

        // Setting the text and making the view visible on every bind undoes a hide left on a
        // recycled title row.
        viewHolder.titleView.setText(R.string.dam_title_other_banks);
        viewHolder.titleView.setVisibility(View.VISIBLE);
    }

    public void openBankDetail(String bankName) {
        Intent intent = new Intent(this, DAMBankContactDetailActivity.class);
        // The detail screen receives the bank name under the key "bank_name".
        intent.putExtra("bank_name", bankName);
        startActivity(intent);
    }


    public class ContactBankAdapter extends BaseAdapter {

        private Context context;

        ContactBankAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return presenter.getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return presenter.getItem(position);
        }

        @Override
        public int getViewTypeCount() {
            // Must stay above the largest type the presenter returns (4) so that ListView can
            // recycle each type.
            return 5;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return presenter.getItemType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            int type = getItemViewType(position);
            ViewHolder viewHolder;
            // ListView only passes back a recycled view of the same type, so the holder fields
            // match what createView filled for that type.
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
                case 1: {
                    // The my-banks title is shown on every bind; nothing in this class hides it.
                    viewHolder.titleView.setText(R.string.dam_title_my_banks);
                    ViewUtils.show(viewHolder.titleView);
                }
                break;
                case 2:
                case 4: {
                    bindBankItem(viewHolder, presenter.isSeparator(position), presenter.getBank(position));
                }
                break;
                case 3: {
                    // The same title view is used for the other-banks heading, and it hides itself
                    // when that count is zero or less.
                    bindCountTitle(viewHolder, presenter.getMyBankCount(), presenter.getOtherBankCount());
                }
                break;
                default: {

                }
            }
        }

        private View createView(ViewHolder viewHolder, int type) {
            View convertView;
            switch (type) {
                // Unknown types get the bank row layout with no holder fields filled, and bindView
                // binds nothing for them.
                default:
                    convertView = LayoutInflater.from(context).inflate(R.layout.dam_item_bank_list, null);
                    break;
                case 1:
                // Both title types share the tip layout and only need its title text view.
                case 3: {
                    convertView = LayoutInflater.from(context).inflate(R.layout.dam_view_import_card_tip, null);
                    viewHolder.titleView = (TextView) convertView.findViewById(R.id.title_tips);
                }
                break;
                case 2:
                // Both bank row types share one layout; isSeparator decides whether the divider
                // shows.
                case 4: {
                    convertView = LayoutInflater.from(context).inflate(R.layout.dam_item_bank_list, null);
                    viewHolder.bankNameView = (TextView) convertView.findViewById(R.id.bank_name_tv);
                    viewHolder.bankIconView = (ImageView) convertView.findViewById(R.id.bank_icon_iv);
                    viewHolder.dividerView = convertView.findViewById(R.id.divider);
                }
                break;
            }

            return convertView;
        }

        private class ViewHolder {
            TextView bankNameView;
            ImageView bankIconView;
            TextView titleView;
            View dividerView;
        }
    }

}
