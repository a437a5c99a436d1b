package com.lanrovan.android.djcube.component;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lanrovan.android.djcube.DJCubeSDKManager;
import com.lanrovan.android.djcube.component.adapter.CardPagerAdapter;
import com.lanrovan.android.djcube.entity.Account;
import com.lanrovan.android.djcube.entity.Clickable;

import java.util.List;

/**
 * The user's account cards (fund, social security, the "add" cards) in a pager. A tapped card
 * opens its link, after login.
 */
public class AccountCardView extends FrameLayout {

    private final ViewPager pager;
    private final CardPagerAdapter adapter;

    public AccountCardView(Context context) {
        this(context, null);
    }

    public AccountCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        adapter = new CardPagerAdapter(context);
        adapter.setOnClickCardListener(new CardPagerAdapter.OnClickCardListener() {
            @Override
            public void onCardClick(Account account) {
                DJCubeSDKManager.getInstance().getClickHandler().onClick(new Clickable(account.linkUrl, true, false));
            }
        });
        pager.setAdapter(adapter);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCards(final List<Account> accounts) {
        adapter.setAccounts(accounts);
        pager.post(new Runnable() {
            @Override
            public void run() {
                CardLeadAnimator.startIfNeeded(pager, accounts.size());
            }
        });
    }

    public boolean hasCards() {
        return adapter.getCount() > 0;
    }
}
