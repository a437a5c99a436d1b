/*
 * Shows one card per Account in a pager and picks one of four bindings from the account's type
 * flags: an add prompt for each of the two add types, a status card for the Shebao type, and
 * otherwise a balance card. instantiateItem inflates a fresh view and a ViewHolder fills it. Each
 * card's root view stores its Account as a tag keyed by its own id, so the adapter's single
 * onClick can read the account back and pass it to the OnClickCardListener. Whether balances are
 * masked is kept in StorageUtils under one key that all balance cards share.
 */
package com.lanrovan.android.djcube.component.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.djcube.R;
import com.lanrovan.android.djcube.entity.Account;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StorageUtils;
import com.lanrovan.lib.common.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements View.OnClickListener {

    private List<Account> accounts;
    private OnClickCardListener cardListener;
    private Context context;

    public CardPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * do not reach the pages until setAccounts runs again.
     */
    public void setAccounts(List<Account> accounts) {
        if (this.accounts == null) {
            this.accounts = new ArrayList<>();
        }
        this.accounts.clear();
        this.accounts.addAll(accounts);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return accounts == null ? 0 : accounts.size();
    }

    /**
     * A position past the end falls back to the last account, and an empty or unset list gives
     * null, which instantiateItem leaves as an unbound card. With 3 accounts, position 5 returns
     * the account at index 2.
     */
    public Account getAccount(int position) {
        return accounts != null && accounts.size() != 0 ?
                (position >= accounts.size() ? accounts.get(accounts.size() - 1) : accounts.get(position)) : null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is inflated on every call because nothing is recycled. Inflating with no
        // parent leaves the layout root's layout_ attributes unapplied, and addView then supplies
        // the container's default parameters.
        View viewLayout = LayoutInflater.from(context).inflate(R.layout.view_user_card, null);
        ViewHolder holder = new ViewHolder(viewLayout);
        Account account = getAccount(position);
        if (account != null) {
            // The add types are tested first, so an account flagged both as an add type and as the
            // Shebao type gets the add layout.
            if (account.isAddShebaoType()) {
                holder.bindAddSocialSecurity(account);
            } else if (account.isAddGjjType()) {
                holder.bindAddFund(account);
            } else if(account.isShebaoType()) {
                holder.bindSocialSecurityStatus(account);
            } else {
                holder.bindFundBalance(account);
            }
        }
        container.addView(viewLayout);
        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void updateBalanceView(boolean hideBalance, String balance, TextView tvBalance,
                                   ImageView ivToggle) {
        // A hidden balance shows as six asterisks, and the eye icon changes to match.
        tvBalance.setText(hideBalance ? "******" : balance);
        ivToggle.setImageResource(
                hideBalance ? R.drawable.ico_eye_close : R.drawable.ico_eye_open);
    }

    private void toggleEyeStatus(String balance, TextView tvBalance, ImageView ivToggle) {
        // Flipping the shared stored flag changes what every balance card shows the next time it
        // is bound. Only the tapped card redraws at once.
        boolean hideBalance = !StorageUtils.readBoolean("KEY_EYE_STATUS", false);
        StorageUtils.saveBoolean("KEY_EYE_STATUS", hideBalance);
        updateBalanceView(hideBalance, balance, tvBalance, ivToggle);
    }

    /**
     * Looks up the card's child views once per inflated card. Each bind method shows one of
     * addLayout and cardLayout and hides the other, because the same layout serves all four card
     * kinds.
     */
    class ViewHolder {

        View cardView;
        View cardLayout;
        View addLayout;
        TextView orgName;
        TextView statusTitle;
        TextView statusValue;
        TextView lastTimeTitle;
        TextView lastTimeValue;
        TextView addCardTitle;
        ImageView switchView;
        ImageView textNone;
        ImageView dateNone;

        public ViewHolder(View view) {
            cardView = view.findViewById(R.id.Relative_Card_View);
            cardLayout = view.findViewById(R.id.Linear_Card_Layout);
            addLayout = view.findViewById(R.id.Linear_Add_Layout);
            orgName = (TextView) view.findViewById(R.id.TextView_OrgName);
            statusTitle = (TextView) view.findViewById(R.id.TextView_Status_Title);
            statusValue = (TextView) view.findViewById(R.id.TextView_Status_Value);
            lastTimeTitle = (TextView) view.findViewById(R.id.TextView_Last_Time_Title);
            lastTimeValue = (TextView) view.findViewById(R.id.TextView_Last_Time_Value);
            addCardTitle = (TextView) view.findViewById(R.id.tvAddCardTitle);
            switchView = (ImageView) view.findViewById(R.id.ImageView_Switch);
            textNone = (ImageView) view.findViewById(R.id.ImageView_Text_None);
            dateNone = (ImageView) view.findViewById(R.id.ImageView_Date_None);
        }

        public void bindCard(Account account) {
            // The key is the view's own id, which pairs with onClick reading the Account back
            // through getTag(id). A keyed tag needs an application resource id, which R.id values
            // are.
            cardView.setTag(cardView.getId(), account);
            cardView.setOnClickListener(CardPagerAdapter.this);
        }

        private void setCardBackground(int backgroundRes) {
            cardView.setBackgroundResource(backgroundRes);
        }

        public void bindAddSocialSecurity(Account account) {
            ViewUtils.show(addLayout);
            ViewUtils.hide(cardLayout);
            addCardTitle.setText("添加社保");
            bindCard(account);
            setCardBackground(R.drawable.shape_home_card_blue_bg);
        }

        public void bindAddFund(Account account) {
            ViewUtils.show(addLayout);
            ViewUtils.hide(cardLayout);
            addCardTitle.setText("添加公积金");
            bindCard(account);
            setCardBackground(R.drawable.shape_home_card_red_bg);
        }

        public void bindFundBalance(final Account account) {
            ViewUtils.show(cardLayout);
            ViewUtils.show(switchView);
            ViewUtils.hide(addLayout);
            ViewUtils.hide(textNone);
            ViewUtils.hide(dateNone);
            orgName.setText(account.organizationName);
            lastTimeTitle.setText("最近到账：");
            lastTimeValue.setText(account.latestDate);
            statusTitle.setText("公积金余额：");
            // Reads the shared mask flag, which defaults to visible, so a freshly bound card
            // follows the last toggle.
            boolean hideBalance = StorageUtils.readBoolean("KEY_EYE_STATUS", false);
            updateBalanceView(hideBalance, account.balance, statusValue, switchView);
            // The listener captures this account's balance and this holder's views, so a tap
            // redraws only this card.
            switchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleEyeStatus(account.balance, statusValue, switchView);
                }
            });
            bindCard(account);
            setCardBackground(R.drawable.shape_home_card_red_bg);
        }

        public void bindSocialSecurityStatus(Account account) {
            ViewUtils.show(cardLayout);
            ViewUtils.hide(switchView);
            ViewUtils.hide(addLayout);
            orgName.setText(account.organizationName);
            String status = account.status;
            statusTitle.setText("参保状态：");
            // An empty status shows the textNone placeholder image in place of the value text.
            if (!TextUtils.isEmpty(status)) {
                statusValue.setText(status);
                ViewUtils.show(statusValue);
                ViewUtils.hide(textNone);
            } else {
                ViewUtils.show(textNone);
                ViewUtils.hide(statusValue);
            }
            lastTimeTitle.setText("最近缴纳：");
            // Both an empty date and the literal "--" count as no date and show the dateNone
            // placeholder.
            if (TextUtils.isEmpty(account.latestDate) || "--".equals(account.latestDate)) {
                ViewUtils.show(dateNone);
                ViewUtils.hide(lastTimeValue);
            } else {
                lastTimeValue.setText(account.latestDate);
                ViewUtils.show(lastTimeValue);
                ViewUtils.hide(dateNone);
            }
            bindCard(account);
            setCardBackground(R.drawable.shape_home_card_blue_bg);
        }
    }

    public void setOnClickCardListener(OnClickCardListener cardListener) {
        this.cardListener = cardListener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only a card root carries an Account tag. Taps on any other id, or taps made while no
        // listener is set, are ignored.
        if (id == R.id.Relative_Card_View && cardListener != null) {
            Account account = (Account) view.getTag(id);
            if (account != null) {
                cardListener.onCardClick(account);
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public interface OnClickCardListener {

        void onCardClick(Account account);

    }
}
