/*
 * Shows the contact entries for one bank. DAMBankContactDetailPresenter loads its data from the
 * launching intent and reports the title through showTitle. The adapter reads counts, items, types
 * and contacts from the presenter, with type 1 as the telephone title, type 3 as the SMS title,
 * and types 2 and 4 as contact rows. Row taps go to the presenter, which answers through
 * openBalanceQuery, sendSms or dialTel.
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
import android.widget.ListView;
import android.widget.TextView;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.base.DAMBaseActivity;
import com.lanrovan.android.zenlatec.app.model.DAMBankContactDetailModel;
import com.lanrovan.android.zenlatec.app.presenter.DAMBankContactDetailPresenter;
import com.lanrovan.android.zenlatec.app.view.DAMBankContactDetailView;
import com.lanrovan.android.zenlatec.utils.DAMTelUtils;

public class DAMBankContactDetailActivity extends DAMBaseActivity implements DAMBankContactDetailView {
    ListView listView;
    DAMBankContactDetailPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dam_activity_bank_contact_detail);
        presenter = new DAMBankContactDetailPresenter(this);
        // Loads from the intent before the list and adapter are set up, so the first layout can
        // read the presenter's data.
        presenter.loadFromIntent(getIntent());
        listView = (ListView) findViewById(R.id.banks_detail_list);
        listView.setAdapter(new ContactBankAdapter(this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The activity does not decide what a tap does; the presenter picks one of the
                // callbacks below.
                presenter.onItemClick(position);
            }
        });
    }

    @Override
    public void showTitle(String title) {
        // The toolbar is set up here rather than in onCreate, so the title comes from the
        // presenter.
        initToolbar();
        toolbarHelper.setupBackButton(this);
        toolbarHelper.setTitle(title);
    }

    private class ContactBankAdapter extends BaseAdapter {
        private Context context;

        public ContactBankAdapter(Context context) {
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
            // Must stay above the largest type the presenter returns (4) so that recycled views
            // match their type.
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
            // ListView only passes back a recycled view of the same type, so the cached holder
            // matches the type's layout.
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
                case 1:
                    viewHolder.titleView.setText(R.string.dam_title_telephone);
                    break;
                case 2:
                case 4:
                    // At separator positions the divider is hidden; otherwise it is shown again,
                    // because recycled rows may have hidden it.
                    if (presenter.isSeparator(position)) {
                        viewHolder.dividerView.setVisibility(View.GONE);
                    } else {
                        viewHolder.dividerView.setVisibility(View.VISIBLE);
                    }
                    viewHolder.descView.setText(presenter.getContact(position).desc);
                    break;
                case 3:
                    // The SMS heading is hidden when the presenter reports isEmpty; otherwise its
                    // text is set and it is made visible again.
                    if (presenter.isEmpty()) {
                        viewHolder.titleView.setVisibility(View.GONE);
                    } else {
                        viewHolder.titleView.setText(R.string.dam_title_sms);
                        viewHolder.titleView.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }


        private View createView(ViewHolder viewHolder, int type) {
            View convertView;
            switch (type) {
                // Unknown types inflate the contact layout with no holder fields, and bindView
                // binds nothing for them.
                default:
                    convertView = LayoutInflater.from(context).inflate(R.layout.dam_item_bank_contact, null);
                    break;
                case 1:
                // Both heading types share the tip layout's title view.
                case 3: {
                    convertView = LayoutInflater.from(context).inflate(R.layout.dam_view_import_card_tip, null);
                    viewHolder.titleView = (TextView) convertView.findViewById(R.id.title_tips);
                }
                break;
                case 2:
                // Both contact row types share one layout, with its description text and divider.
                case 4: {
                    convertView = LayoutInflater.from(context).inflate(R.layout.dam_item_bank_contact, null);
                    viewHolder.descView = (TextView) convertView.findViewById(R.id.dam_item_contact_desc);
                    viewHolder.dividerView = convertView.findViewById(R.id.divider);
                }
                break;
            }

            return convertView;
        }


        private class ViewHolder {
            public TextView descView;
            public TextView titleView;
            public View dividerView;
        }
    }

    @Override
    public void openBalanceQuery(DAMBankContactDetailModel.ContactBean bean) {
        Intent intent = new Intent(DAMBankContactDetailActivity.this, DAMBankBalanceQueryActivity.class);
        // The balance query screen gets the bean's SMS content, number and description under these
        // three keys.
        intent.putExtra("extKeyBankSmsInfo", bean.smsContent);
        intent.putExtra("extKeyBankSmsNum", bean.tel);
        intent.putExtra("extKeyBankTitle", bean.desc);
        startActivity(intent);
    }

    @Override
    public void sendSms(String number, String msg) {
        // DAMTelUtils does the sending, with this activity as its context.
        DAMTelUtils.sendSms(this, number, msg);

    }

    @Override
    public void dialTel(String number) {
        // DAMTelUtils does the dialing, with this activity as its context.
        DAMTelUtils.dial(this, number);
    }

}
