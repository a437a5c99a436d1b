/*
 * A LinearLayout that inflates the transparent blue header layout into itself and passes the total
 * debt amount on to a CardInfoBlueHeader supplied separately. The constructors store the context
 * and the free-card listener and create a CardInfoTransBlueHeaderPresenter. setDownRedHeader must
 * be called before setDebtMoney, because setDebtMoney writes straight through to that header.
 */
package com.lanrovan.android.zenlatec.app.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.presenter.CardInfoTransBlueHeaderPresenter;
import com.lanrovan.android.zenlatec.app.view.HasCardView;
import com.lanrovan.android.zenlatec.app.vo.CardHome;

import java.util.ArrayList;

public class CardInfoTransparentBlueHeader extends LinearLayout {


    private LayoutInflater inflater;
    private Context context;
    private OnFreeClickListener listener;
    private CardInfoTransBlueHeaderPresenter presenter;
    private CardInfoBlueHeader downRedHeader;
    private HasCardView contactView;


    public CardInfoTransparentBlueHeader(Context context, OnFreeClickListener listener) {
        this(context, listener, null);
    }

    public CardInfoTransparentBlueHeader(Context context, OnFreeClickListener listener, AttributeSet attrs) {
        this(context, listener, attrs, 0);
    }

    public CardInfoTransparentBlueHeader(Context context, OnFreeClickListener listener, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.listener = listener;
        presenter = new CardInfoTransBlueHeaderPresenter();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout's views as children of this header,
        // so no separate addView is needed.
        inflater.inflate(R.layout.dam_item_card_info_trans_blue_header, this);
    }

    public void setContactView(HasCardView view) {
        contactView = view;
    }


    public void setDownRedHeader(CardInfoBlueHeader downRedHeader) {
        this.downRedHeader = downRedHeader;
    }

    /**
     * 设置欠款金额
     */
    public void setDebtMoney(String allDebt) {
        // Precondition: a non-null header must have been set through setDownRedHeader, otherwise
        // this call throws NullPointerException.
        downRedHeader.setAllDebtText(allDebt);
    }

    /**
     * Callback that receives the list of free-interest cards; this class only stores the listener
     * and never calls it itself.
     */
    public interface OnFreeClickListener {
        void onClick(ArrayList<CardHome.CardInfoHomeBean> freeCard);
    }
}
