/*
 * Shows a list of ReturnDetail records, each row giving the description, creation time and amount.
 * Dividers are switched by position so that only the last row carries a bottom divider. The list
 * is held by reference and replaced through setDetails, which also triggers a redraw.
 */
package com.lanrovan.android.zenlatec.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.vo.ReturnDetail;
import com.lanrovan.android.zenlatec.utils.DAMViewUtils;

import java.util.List;

/**
 * 额度退回adapter
 */
public class DAMReturnDetailAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ReturnDetail> details;

    public DAMReturnDetailAdapter(Context context, List<ReturnDetail> returnDetails) {
        this.details = returnDetails;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setDetails(List<ReturnDetail> mReturnDetails) {
        this.details = mReturnDetails;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return details == null ? 0 : details.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getView index the list directly, relying on the ListView only asking for
        // positions below getCount.
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ReturnDetail detail = details.get(position);
        // Recycled views are assumed to carry the holder set here, since this adapter inflates
        // only one row type.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dam_item_return_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry leaves the recycled row's previous text and dividers in place.
        if (detail != null) {
            holder.wayName.setText(detail.getDesc());
            holder.time.setText(detail.getCreateTime());
            holder.moneyNum.setText(detail.getAmount());
            // The top divider is hidden only on the first row and the bottom one shown only on the
            // last. For 3 rows: row 0 has neither, row 1 the top one, row 2 both; a single row
            // shows only the bottom divider.
            holder.setHeaderDividerShown(position != 0);
            holder.setFooterDividerShown(position == details.size() - 1);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView wayName;
        TextView time;
        TextView moneyNum;
        View headerDivider;
        View footerDivider;

        ViewHolder(View layout) {
            wayName = (TextView) layout.findViewById(R.id.return_way_name);
            time = (TextView) layout.findViewById(R.id.return_time);
            moneyNum = (TextView) layout.findViewById(R.id.return_money_num);
            headerDivider = layout.findViewById(R.id.header_divider);
            footerDivider = layout.findViewById(R.id.footer_divider);
        }

        /**
         * Both divider setters delegate visibility changes to DAMViewUtils.
         */
        public void setHeaderDividerShown(boolean isShow) {
            if (isShow) {
                DAMViewUtils.show(headerDivider);
            } else {
                DAMViewUtils.hide(headerDivider);
            }
        }

        public void setFooterDividerShown(boolean isShow) {
            if (isShow) {
                DAMViewUtils.show(footerDivider);
            } else {
                DAMViewUtils.hide(footerDivider);
            }
        }
    }
}
