/*
 * Supplies the bank rows for the picker list and reuses row views through a ViewHolder stored as
 * each view's tag. setBanks replaces the list as a whole. isFromManual chooses the row layout and
 * also whether the last row hides its divider.
 */
package com.lanrovan.android.sdkmanuallogin.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrovan.android.sdkmanuallogin.R;
import com.lanrovan.android.sdkmanuallogin.entity.SmlChooseBanks;
import com.lanrovan.android.sdkmanuallogin.ui.SmlDraweeView;
import com.lanrovan.android.sdkmanuallogin.utils.SmlFrescoUtils;
import com.lanrovan.android.sdkmanuallogin.utils.SmlResUtils;
import com.lanrovan.lib.common.utils.StrUtils;

import java.util.List;

public class SmlBankListAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<SmlChooseBanks> banks;

    private boolean isFromManual = false;

    public SmlBankListAdapter(Context context, boolean isFromManual) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.isFromManual = isFromManual;
    }

    public void setBanks(List<SmlChooseBanks> banks) {
        // notifyDataSetChanged makes the list redraw with the new rows. A null list shows no rows
        // because getCount then returns 0.
        this.banks = banks;
        this.notifyDataSetChanged();
    }

    public List<SmlChooseBanks> getBanks() {
        return banks;
    }

    @Override
    public int getCount() {
        return banks == null ? 0 : banks.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the bank, so callers read getBanks() to get the item.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View contentView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (contentView == null) {
            holder = new ViewHolder();
            contentView = inflateItemView(holder);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        bindView(i, holder);
        return contentView;
    }

    private void bindView(int index, ViewHolder holder) {
        SmlChooseBanks bank = banks.get(index);
        holder.nameText.setText(bank.getBankName());
        // Without an icon URL, a local icon chosen by bank id is used. With one, a default
        // placeholder shows while SmlFrescoUtils loads the URL.
        if (StrUtils.isEmpty(bank.getBankIcon())) {
            holder.iconView.setPlaceHolderRes(SmlResUtils.getBankIconResId(bank.getBankId()));
        } else {
            holder.iconView.setPlaceHolderRes(R.drawable.bank_10);
            SmlFrescoUtils.setUrl(holder.iconView, bank.getBankIcon());
        }

        // Only the fragment layout hides the last row's divider, and the manual layout keeps every
        // divider. For example, with 5 banks, row index 4 hides its divider only when isFromManual
        // is false.
        if (index == banks.size() - 1 && !isFromManual) holder.divider.setVisibility(View.GONE);
        else holder.divider.setVisibility(View.VISIBLE);

    }

    private View inflateItemView(ViewHolder holder) {
        View contentView;
        if (isFromManual) {
            // Inflated with a null parent, so the layout params on the XML root are not applied.
            contentView = LayoutInflater.from(context).inflate(R.layout.sml_item_bank_lists, null);
        } else {
            contentView = LayoutInflater.from(context).inflate(R.layout.sml_item_bank_lists_for_fragment, null);
        }
        holder.nameText = (TextView) contentView.findViewById(R.id.bank_name_tv);
        holder.iconView = (SmlDraweeView) contentView.findViewById(R.id.bank_icon_iv);
        holder.divider = contentView.findViewById(R.id.divider);
        return contentView;
    }

    private class ViewHolder {
        TextView nameText;
        SmlDraweeView iconView;
        View divider;
    }

}
