/*
 * A LinearLayout header for the monthly bill overview that handles taps on three regions and
 * pushes bill, free-interest and activity data into a CardInfoRedHeader supplied separately. The
 * data setters first store values in the CardInfoTransHeaderPresenter and then copy the
 * presenter's derived texts to the red header, so later taps read their data back from the
 * presenter. A tap on the total-bill region opens the bank card page. A tap on the free-interest
 * region hands the presenter's card list to the OnFreeClickListener, and a tap on the activity
 * region opens the presenter's activity link through the HasCardView.
 */
package com.lanrovan.android.zenlatec.app.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvotra.point.PointSDK;
import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.presenter.CardInfoTransHeaderPresenter;
import com.lanrovan.android.zenlatec.app.view.HasCardView;
import com.lanrovan.android.zenlatec.app.vo.CardHome;
import com.lanrovan.android.zenlatec.app.vo.TopRibbon;
import com.lanrovan.android.zenlatec.utils.DAMJumpUtils;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.util.StrongUtils;

import java.util.ArrayList;

public class CardInfoTransparentHeader extends LinearLayout implements View.OnClickListener {

    private LayoutInflater inflater;
    private Context context;
    private OnFreeClickListener listener;
    private CardInfoTransHeaderPresenter presenter;
    private CardInfoRedHeader downRedHeader;
    private HasCardView contactView;

    public CardInfoTransparentHeader(Context context, OnFreeClickListener listener) {
        this(context, listener, null);
    }

    public CardInfoTransparentHeader(Context context, OnFreeClickListener listener, AttributeSet attrs) {
        this(context, listener, attrs, 0);
    }

    public CardInfoTransparentHeader(Context context, OnFreeClickListener listener, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.listener = listener;
        presenter = new CardInfoTransHeaderPresenter();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dam_item_card_info_trans_header, this);
        // Click handlers are bound right after inflation, because the three region ids only exist
        // once the layout has been inflated into this view.
        bindClicks();
    }

    private void bindClicks() {
        findViewById(R.id.sum_account_layout).setOnClickListener(this);
        findViewById(R.id.free_interest_layout).setOnClickListener(this);
        findViewById(R.id.activity_layout).setOnClickListener(this);
    }


    public void setContactView(HasCardView view) {
        contactView = view;
    }

    /**
     * Each branch records its tracking event before acting. The activity event carries the
     * presenter's activity id as a string and is sent even when no link gets opened.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sum_account_layout) {//本月账单
            /**首页-账单总览（本月账单）-点击总账单*/
            PointSDK.trackEvent("MAIN_BILL_TOTAL");
            DAMJumpUtils.openBankCardPage(context);
        } else if (v.getId() == R.id.free_interest_layout) {
            /**首页-账单总览（本月账单）-剩余免息期*/
            PointSDK.trackEvent("MAIN_GRACE_PERIOD");
            notifyFreeInterestClick();
        } else if (v.getId() == R.id.activity_layout) {
            /**首页-账单总览（本月账单）-点击活动*/
            PointSDK.trackEventWithParam("MAIN_PAD", String.valueOf(presenter.getActivityId()));
            // The link opens only when a HasCardView has been set and the presenter holds a
            // non-empty link; otherwise the tap only records the event.
            if (null != contactView && !StrUtils.isEmpty(presenter.getActivityLink())) {
                contactView.openUrl(presenter.getActivityLink());
            }
        }
    }

    public void setDownRedHeader(CardInfoRedHeader downRedHeader) {
        this.downRedHeader = downRedHeader;
    }

    /**
     * 设置本月总账单金额
     */
    public void setSumAccount(String sumAccount) {
        // This setter does nothing when no red header has been set, whereas the free-interest and
        // activity setters go straight to the header.
        if (downRedHeader != null)
            downRedHeader.setSumAccount(sumAccount);
    }

    /**
     * 本月免息信息
     */
    public void setFreeInterestUI(ArrayList<CardHome.CardInfoHomeBean> freeCard) {
        // The presenter is updated first so that the bank and free-day texts read below match the
        // new list. downRedHeader is not null-checked here.
        presenter.setCardList(freeCard);
        downRedHeader.setBankAndFreeInterest(presenter.getBankAliasText(), presenter.getFreeDaysText());
    }


    /**
     * 活动区域
     */
    public void setActivityLayoutUI(TopRibbon.ActivityBean activityBean) {
        // Any exception from storing the activity or updating the red header is caught here and
        // never reaches the caller.
        try {
            presenter.setActivity(activityBean);
            downRedHeader.setActivityInfo(presenter.getActivityTitle(), presenter.getActivityDesc());
        } catch (Exception e) {
        }
    }

    private void notifyFreeInterestClick() {
        // The listener fires only when one is set and the presenter's card list is non-empty. A
        // tap before setFreeInterestUI, or after an empty list was set, does nothing beyond
        // tracking.
        if (null != listener && !StrongUtils.isEmpty(presenter.getCardList())) {
            listener.onClick(presenter.getCardList());
        }
    }


    /**
     * Receives the same list object that setFreeInterestUI stored in the presenter.
     */
    public interface OnFreeClickListener {
        void onClick(ArrayList<CardHome.CardInfoHomeBean> freeCard);
    }
}
