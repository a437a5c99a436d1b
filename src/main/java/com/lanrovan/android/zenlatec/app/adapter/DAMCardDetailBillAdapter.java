/*
 * Lists the loan bills of one card in a ListView, one row per LoanBill. setBills stores the list
 * and notifies the list. getView inflates or recycles a row and binds it through ViewHolder, which
 * builds a DAMCardDetailBillAdapterPresenter for each bill and passes the item count so the last
 * row can differ.
 */
package com.lanrovan.android.zenlatec.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.base.widget.DAMRegNumTextView;
import com.lanrovan.android.zenlatec.app.presenter.DAMCardDetailBillAdapterPresenter;
import com.lanrovan.android.zenlatec.app.vo.LoanBill;
import com.lanrovan.android.zenlatec.utils.DAMLogUtils;
import com.lanrovan.android.zenlatec.utils.DAMStrongUtils;

import java.util.ArrayList;

public class DAMCardDetailBillAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<LoanBill> bills;

    @Override
    public Object getItem(int position) {
        return getBill(position);
    }

    public DAMCardDetailBillAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A null or empty list shows no rows, since getCount then returns 0.
     */
    public void setBills(ArrayList<LoanBill> bills) {
        this.bills = bills;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (DAMStrongUtils.isNullOrEmpty(bills) ? 0 : bills.size());
    }

    /**
     * Returns null for an empty list or an out-of-range position instead of throwing.
     */
    public LoanBill getBill(int position) {
        LoanBill bill = null;
        try {
            bill = (DAMStrongUtils.isNullOrEmpty(bills) ? null : bills.get(position));
        } catch (Exception ignored) {
        }
        return bill;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //加载列表项view
        ViewHolder holder = null;
        LoanBill bill = getBill(position);
        // Rows without a holder tag are inflated again; recycled rows reuse their holder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.dam_item_detail_bill, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (bill != null) {
            // The total count lets the holder decide whether this row is the last one.
            holder.bindBill(bill, position, getCount());
        } else {
            DAMLogUtils.logDebug("null");
        }
        return convertView;
    }

    protected class ViewHolder {
        private View dotView;
        private TextView monthText;
        private TextView yearTitleText;
        private TextView yearText;
        private TextView unitText;
        private DAMRegNumTextView paymentText;
        private TextView periodNumTotalText;
        private TextView centerLineText;
        private TextView statusText;
        private View dividerView;
        public ViewHolder(View alertView) {
            dotView = alertView.findViewById(R.id.vDot);
            monthText = (TextView) alertView.findViewById(R.id.tvMonth);
            yearTitleText = (TextView) alertView.findViewById(R.id.tvYearTitle);
            yearText = (TextView) alertView.findViewById(R.id.tvYear);
            unitText = (TextView) alertView.findViewById(R.id.tvUnit);
            paymentText = (DAMRegNumTextView) alertView.findViewById(R.id.tvPayment);
            periodNumTotalText = (TextView) alertView.findViewById(R.id.tvPeriodNumTotal);
            centerLineText = (TextView) alertView.findViewById(R.id.tvCenterLine);
            statusText = (TextView) alertView.findViewById(R.id.tvStatus);
            dividerView = alertView.findViewById(R.id.divider);
        }

        /**
         * Every text and colour comes from the presenter; the status line and the centre line show
         * only when the presenter reports the bill enabled.
         */
        public void bindBill(LoanBill bill, int Position, int size) {
            if (bill != null) {
                DAMCardDetailBillAdapterPresenter presenter = new DAMCardDetailBillAdapterPresenter(bill);
                dotView.setBackgroundResource(presenter.getDotDrawable());
                monthText.setTextColor(presenter.getStatusColor());
                yearTitleText.setTextColor(presenter.getStatusColor());
                yearText.setTextColor(presenter.getStatusColor());
                unitText.setTextColor(presenter.getStatusColor());
                paymentText.setTextColor(presenter.getStatusColor());
                centerLineText.setVisibility(presenter.isEnabled() ? View.VISIBLE : View.GONE);
                statusText.setVisibility(presenter.isEnabled() ? View.VISIBLE : View.GONE);
                monthText.setText(presenter.getMonthText());
                yearText.setText(presenter.getYearText());
                paymentText.setText(presenter.getBillName());
                periodNumTotalText.setText(presenter.getPeriodText());
                statusText.setText(presenter.getStatusText());
                // The presenter decides from position and size whether this is the last row; in
                // that case the divider is hidden.
                dividerView.setVisibility((presenter.isNotLastItem(Position, size) ? View.VISIBLE : View.GONE));
            }
        }
    }
}
