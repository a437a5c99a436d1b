/*
 * Abstract list adapter that shows CreditCard entries with bank icon, bank name, holder, last four
 * digits and repayment info. Subclasses choose the row layout and whether the repayment view is
 * visible. getView recycles rows through a ViewHolder stored as the view tag and binds the card at
 * that index. When the repayment view is not visible, the card's status id picks the due-text
 * color and how the debt amount is styled.
 */
package com.lanrovan.android.zenlatec.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.vo.CardRepayModel;
import com.lanrovan.android.zenlatec.app.vo.CreditCard;
import com.lanrovan.android.zenlatec.utils.DAMAppDataUtils;
import com.lanrovan.android.zenlatec.utils.DAMResDataUtils;
import com.lanrovan.android.zenlatec.utils.DAMUITypeface;

import java.util.ArrayList;

public abstract class PayCardAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<CreditCard> cards;
    private Context context;

    @Override
    public Object getItem(int i) {
        return getCard(i);
    }

    public PayCardAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list and refreshes; a null list shows no rows.
     */
    public void setCards(ArrayList<CreditCard> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards == null ? 0 : cards.size();
    }

    /**
     * Returns null for a null list or an index outside 0..size-1 instead of throwing.
     */
    public CreditCard getCard(int pos) {
        return (cards == null || (pos < 0 || pos >= cards.size())) ? null : cards.get(pos);
    }

    /**
     * The layout has to contain the six view ids that ViewHolder looks up, since bind uses all of
     * them.
     */
    public abstract int getLayoutResId();

    /**
     * When true, bind clears and hides the debt amount and skips the status styling.
     */
    public abstract boolean isRepayVisible();

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(getLayoutResId(), null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled view without a holder tag gets a holder built on the spot. It is not saved
        // with setTag, so the lookup repeats on the next bind.
        if (holder == null) {
            holder = new ViewHolder(convertView);
        }
        holder.bind(getCard(i), isRepayVisible());
        return convertView;
    }

    class ViewHolder {
        ImageView bankIcon;
        TextView bankName;
        TextView holderName;
        TextView lastCardNo;
        TextView delayDayView; // 还款剩余日期
        TextView debtNumView; // 待还金额文字

        ViewHolder(View convertView) {
            bankIcon = (ImageView) convertView.findViewById(R.id.bank_icon);
            bankName = (TextView) convertView.findViewById(R.id.bank_name);
            holderName = (TextView) convertView.findViewById(R.id.holder);
            lastCardNo = (TextView) convertView.findViewById(R.id.last_cardNo);
            delayDayView = (TextView) convertView.findViewById(R.id.cardinfo_delay_day_tv);
            debtNumView = (TextView) convertView.findViewById(R.id.cardinfo_debt_num_tv);
        }

        private void bind(CreditCard bean, boolean isRepayViewVisible){
            bankIcon.setImageResource(DAMResDataUtils.getBankIconResId(bean.getBankId()));
            // The bank name falls back to "未知银行" when empty.
            bankName.setText(TextUtils.isEmpty(bean.getShortBankName()) ? "未知银行" : bean.getShortBankName());

            // If both holder and last four digits are empty, the row shows "卡片信息未知" and hides the
            // number. Otherwise the holder is shown, and the number line, e.g. "尾号1234", appears
            // only when the last four digits exist.
            if (TextUtils.isEmpty(bean.getShowCardHolder()) && TextUtils.isEmpty(bean.getShowCardNoLast4())) {
                holderName.setText("卡片信息未知");
                lastCardNo.setVisibility(View.GONE);
            } else {
                holderName.setText(bean.getShowCardHolder());
                if (TextUtils.isEmpty(bean.getShowCardNoLast4())) {
                    lastCardNo.setVisibility(View.GONE);
                } else {
                    lastCardNo.setText("尾号".concat(bean.getShowCardNoLast4()));
                    lastCardNo.setVisibility(View.VISIBLE);
                }
            }

            CardRepayModel cardRepayModel = bean.getCardRepayModel();
            // Without a repayment model both texts are cleared and styling is skipped, so colors
            // and visibility stay as an earlier bind of this row left them.
            if (cardRepayModel == null) {
                delayDayView.setText("");
                debtNumView.setText("");
                return;
            }

            delayDayView.setText(cardRepayModel.getCol32());

            // The debt text is set before applyRepayStatus because the style methods decide
            // visibility from whether that text is empty.
            if (!isRepayViewVisible && !TextUtils.isEmpty(cardRepayModel.getCol4())) {
                debtNumView.setText(cardRepayModel.getCol4());
                debtNumView.setVisibility(View.VISIBLE);
            } else {
                debtNumView.setText("");
                debtNumView.setVisibility(View.GONE);
            }

            if (!isRepayViewVisible) {
                applyRepayStatus(bean);
            }
        }



        /**
         * The status id picks the due-text color and the debt line. -1, 2, 4 and 5 are gray with
         * the debt hidden, and 7 is green with the debt hidden. 6 is green in the small style, and
         * 1 is red and 11 yellow in the large style. 3 and any other id are black in the large
         * style.
         */
        void applyRepayStatus(CreditCard bean) {
            switch (bean.getCardRepayModel().getStatusId()) {
                case -1:
                case 2:
                case 4:
                case 5:
                    delayDayView.setTextColor(DAMAppDataUtils.getColor(R.color.edit_creditcard_gray));
                    debtNumView.setVisibility(View.GONE);
                    break;
                case 1:
                    delayDayView.setTextColor(DAMAppDataUtils.getColor(R.color.add_card_red));
                    styleLarge();
                    break;
                case 3:
                    delayDayView.setTextColor(DAMAppDataUtils.getColor(R.color.indexBlack));
                    styleLarge();
                    break;
                case 6:
                    delayDayView.setTextColor(DAMAppDataUtils.getColor(R.color.add_card_green));
                    styleSmall();
                    break;
                case 7:
                    delayDayView.setTextColor(DAMAppDataUtils.getColor(R.color.add_card_green));
                    debtNumView.setVisibility(View.GONE);
                    break;
                case 11:
                    delayDayView.setTextColor(DAMAppDataUtils.getColor(R.color.add_card_yellow));
                    styleLarge();
                    break;
                default:
                    delayDayView.setTextColor(DAMAppDataUtils.getColor(R.color.indexBlack));
                    styleLarge();
            }
        }

        /**
         * Small style: 12sp, regular weight, gray, PingFang face. The debt line is shown only when
         * its text is non-empty.
         */
        private void styleSmall() {
            debtNumView.setVisibility(TextUtils.isEmpty(debtNumView.getText()) ? View.GONE : View.VISIBLE);
            debtNumView.setTextSize(12);
            debtNumView.setPadding(0, 0, 0, 0);
            debtNumView.setBackgroundResource(0);
            debtNumView.getPaint().setFakeBoldText(false);
            debtNumView.setTextColor(context.getResources().getColor(R.color.add_card_gray));
            debtNumView.setTypeface(DAMUITypeface.getTypeface(context, DAMUITypeface.TypeFace.PingFang));
            debtNumView.setClickable(false);
        }

        /**
         * Large style: 20sp, fake bold, black, SF_Light face. Padding, background and click are
         * reset the same way in both styles, so a recycled row does not keep the other style's
         * look.
         */
        private void styleLarge() {
            debtNumView.setVisibility(TextUtils.isEmpty(debtNumView.getText()) ? View.GONE : View.VISIBLE);
            debtNumView.setTextSize(20);
            debtNumView.setPadding(0, 0, 0, 0);
            debtNumView.setBackgroundResource(0);
            debtNumView.getPaint().setFakeBoldText(true);
            debtNumView.setTextColor(context.getResources().getColor(R.color.indexBlack));
            debtNumView.setTypeface(DAMUITypeface.getTypeface(context, DAMUITypeface.TypeFace.SF_Light));
            debtNumView.setClickable(false);
        }
    }
}
