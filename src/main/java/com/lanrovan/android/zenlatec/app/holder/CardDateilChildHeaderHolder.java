/*
 * Builds and fills a three-line header view showing a bill cycle, a payment description and a
 * repayment day. createView inflates the layout and caches the three TextViews in fields. bindData
 * then copies a Date object's values into them, so createView must have run with a non-null
 * context before bindData gets a non-null object.
 */
package com.lanrovan.android.zenlatec.app.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.view.IHolder;

public class CardDateilChildHeaderHolder implements IHolder {

  TextView minRepayText = null;
  TextView cycleText = null;
  TextView repayDateDescText = null;

  @Override
  public View createView(Context context) {
    View convertView = null;
    if (context != null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.dam_card_detail_child_header, null);
      cycleText = (TextView) convertView.findViewById(R.id.item_mb_cycle);
      minRepayText = (TextView) convertView.findViewById(R.id.min_repay);
      repayDateDescText = (TextView) convertView.findViewById(R.id.repay_date_desc);
    }
    return convertView;
  }

  @Override
  public void bindData(Object object) {
    if (object != null) {
      // The argument must be an instance of the inner Date class, or the cast throws
      // ClassCastException.
      cycleText.setText(((Date) object).getBillCycle());
      minRepayText.setText(((Date) object).getChildPaymentDesc());
      repayDateDescText.setText(((Date) object).getRepayDay());
    }
  }

  /**
   * Because Date is a non-static inner class, each instance has to be created through an instance
   * of the holder.
   */
  public class Date {
    private String billCycle;
    private String childPaymentDesc;
    private String repayDay;

    /**
     * The arguments come in the order repayDay, minPayment, billCycle, which is not the field
     * order, and minPayment is stored as childPaymentDesc.
     */
    public Date(String repayDay, String minPayment, String billCycle) {
      this.billCycle = billCycle;
      childPaymentDesc = minPayment;
      this.repayDay = repayDay;
    }

    public String getRepayDay() {
      return repayDay;
    }

    public String getChildPaymentDesc() {
      return childPaymentDesc;
    }

    public String getBillCycle() {
      return billCycle;
    }
  }
}
