/*
 * Shows one list row with an icon and a name for a broker, a bank, the provident fund or the
 * add-mail entry. Each bind method replaces accountItem with a new AccountItemData of the matching
 * type, and a tap on the row runs that item's execute.
 */
package com.lanrovan.sdk.ebanklogin.app.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdkebanklogin.R;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.common.utils.ViewUtils;
import com.lanrovan.sdk.bindcommon.protocol.result.BACUserPhoneBindStateResult;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.ebanklogin.protocol.vo.BAABroker;
import com.lanrovan.sdk.ebanklogin.utils.BAAResUtil;

public class AddAccountViewHolder extends RecyclerView.ViewHolder {

    /**
     * Null after binding a null broker or bank; a tap then does nothing.
     */
    AccountItemData accountItem;

    ImageView bankIcon;

    TextView bankName;

    public View bottomLine;

    private ISelectBindAccountActivity activity;

    /**
     * Captured once at construction and passed into every AccountItemData this holder creates.
     */
    private BACUserPhoneBindStateResult lastPhoneBindState;

    private void bindViews(View root) {
        bankIcon = (ImageView) ViewUtils.findView(root, R.id.ivBankIcon);
        bankName = (TextView) ViewUtils.findView(root, R.id.tvBankName);
        // bottomLine is public while the other views are package-private.
        bottomLine = ViewUtils.findView(root, R.id.vBottomLine);
    }

    public AddAccountViewHolder(View itemView, ISelectBindAccountActivity activity, BACUserPhoneBindStateResult lastUserPhoneBindStateResult) {
        super(itemView);
        bindViews(itemView);
        lastPhoneBindState = lastUserPhoneBindStateResult;
        this.activity = activity;
        // The listener is set once but reads accountItem at tap time, so rebinding the holder
        // changes what a tap does.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountItem != null) {
                    // Resetting pendingLogin makes every tap start from the park-and-load path,
                    // even after an earlier tap cleared it.
                    accountItem.pendingLogin = true;
                    accountItem.execute();
                }
            }
        });
    }

    public void bindBroker(BAABroker item) {
        if (item == null) {
            // Only the item is cleared; the icon and name from the previous binding stay on
            // screen.
            accountItem = null;
        }
        else {
            accountItem = new AccountItemData(activity, lastPhoneBindState, item, 2);
            // The numeric broker id is turned into a String for the icon lookup, and a null name
            // shows as empty text.
            bankIcon.setBackgroundResource(BAAResUtil.getBrokerIconResId(String.valueOf(item.brokerId)));
            bankName.setText(StrUtils.nullToEmpty(item.name));
        }
    }

    public void bindBank(BACNbkBank item) {
        if (item == null) {
            accountItem = null;
        }
        else {
            accountItem = new AccountItemData(activity, lastPhoneBindState, item, 3);
            bankIcon.setBackgroundResource(BAAResUtil.getBankIconResId(item.bankId));
            bankName.setText(item.bankName);
        }
    }

    public void bindProvidentFund() {
        // Type 4 only hides loading when tapped while logged in.
        accountItem = new AccountItemData(activity, lastPhoneBindState, 4);
        bankIcon.setBackgroundResource(R.drawable.baa_ico_provident_fund);
        bankName.setText(activity.getString(R.string.baa_provident_fund));
    }

    public void bindAddMail() {
        // Type 0 opens email binding when tapped while logged in.
        accountItem = new AccountItemData(activity, lastPhoneBindState, 0);
        bankIcon.setBackgroundResource(R.drawable.baa_email_entry);
        bankName.setText(R.string.baa_add_mail);
    }

}
