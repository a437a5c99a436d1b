/*
 * List adapter that shows each ChooseBank as a row with its name and icon. setBankList swaps the
 * whole list and asks the list to redraw. getView reuses recycled rows through a ViewHolder stored
 * in the row's tag, and bindView then fills that holder for the position. A bank with no icon URL
 * gets a drawable looked up by its bank id; a bank with a URL shows a generic placeholder while
 * Fresco loads the image.
 */
package com.lanrovan.android.billimport.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrovan.android.R;
import com.lanrovan.android.billimport.entity.ChooseBank;
import com.lanrovan.android.billimport.ui.BIDraweeView;
import com.lanrovan.android.billimport.utils.FrescoUtils;
import com.lanrovan.android.billimport.utils.ResUtils;
import com.lanrovan.android.billimport.utils.StrUtils;

import java.util.List;

/**
 * 选择银行列表
 */
public class BankListAdapter extends BaseAdapter {

    private List<ChooseBank> bankList;
    private Context context;
    private LayoutInflater inflater;

    public BankListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setBankList(List<ChooseBank> bankList ) {
        this.bankList = bankList;
        notifyDataSetChanged();
    }

    public List<ChooseBank> getBankList() {
        return this.bankList;
    }


    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing until setBankList is called.
        return bankList == null ? 0 : bankList.size();
    }

    /**
     * Callers get the position back, not the ChooseBank; read the bank itself from
     * getBankList().get(position).
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row that has no recycled view is inflated once and its holder is kept in the tag, so
        // later reuse skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = createItemView(holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindView(position, holder);
        return convertView;
    }

    private void bindView(final int position, final ViewHolder holder) {

        ChooseBank bankInfo = bankList.get(position);

        holder.nameView.setText(bankInfo.getBankName());

        // With no icon URL, the placeholder comes from the bank id and no image request is made.
        if (StrUtils.isEmpty(bankInfo.getBankIcon())) {
            holder.iconView.setPlaceHolderRes(ResUtils.getBankIconRes(bankInfo.getBankId()));
        } else {
            // The generic placeholder is set before the URI so that something is shown while the
            // image loads.
            holder.iconView.setPlaceHolderRes(R.drawable.bank_10);
            FrescoUtils.setImageUri(holder.iconView, bankInfo.getBankIcon());
        }
    }

    private View createItemView(ViewHolder holder) {

        View convertView = LayoutInflater.from(context)
                .inflate(R.layout.item_bank_list, null);

        holder.nameView = (TextView) convertView.findViewById(R.id.bank_name_tv);
        holder.iconView = (BIDraweeView) convertView.findViewById(R.id.bank_icon_iv);
        return convertView;
    }

    private class ViewHolder {
        TextView nameView;
        BIDraweeView iconView;
    }

}
