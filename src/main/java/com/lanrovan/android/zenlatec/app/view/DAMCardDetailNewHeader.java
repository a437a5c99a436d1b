/*
 * Header for a loan detail screen that inflates its layout into itself and keeps a presenter that
 * turns a LoanDetail into display strings. A tap on the modify control goes to the owning
 * DAMCardDetailNewView. The text views stay empty until setLoanDetail is called, and the tap does
 * nothing until setContactView has been given a view.
 */
package com.lanrovan.android.zenlatec.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvotra.point.PointSDK;
import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.presenter.DAMCardDetailNewHeaderPresenter;
import com.lanrovan.android.zenlatec.app.vo.LoanDetail;

public class DAMCardDetailNewHeader extends LinearLayout implements View.OnClickListener {

    private DAMCardDetailNewHeaderPresenter presenter;

    private TextView productNameView;
    private TextView remarkView;
    private View modifyView;

    private TextView moneyView;
    private TextView repayCycleView;
    private TextView repayDateView;
    private LayoutInflater inflater;
    /**
     * May stay null; onClick checks it before forwarding.
     */
    private DAMCardDetailNewView contactView;

    public DAMCardDetailNewHeader(Context context) {
        this(context, null);
    }

    public DAMCardDetailNewHeader(Context context, AttributeSet attrs) {
        // A defStyleAttr of 0 means no default style attribute is applied.
        this(context, attrs, 0);
    }

    public DAMCardDetailNewHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children directly to the header, which is
        // why initViews can find them with findViewById right afterwards.
        inflater.inflate(R.layout.dam_header_card_detail_new, this);
        presenter = new DAMCardDetailNewHeaderPresenter();
        // Must run before bindListeners, which would otherwise set a listener on a null
        // modifyView.
        initViews();
        bindListeners();
    }

    public void setContactView(DAMCardDetailNewView contactView) {
        this.contactView = contactView;
    }

    private void initViews() {
        productNameView = (TextView) findViewById(R.id.tv_product_name);
        remarkView = (TextView) findViewById(R.id.tv_decs_remark);
        modifyView = findViewById(R.id.vModify);
        moneyView = (TextView) findViewById(R.id.tv_money);
        repayCycleView = (TextView) findViewById(R.id.tv_repay_cycle);
        repayDateView = (TextView) findViewById(R.id.tv_repay_date);
    }

    private void bindListeners() {
        modifyView.setOnClickListener(this);
    }

    public void setLoanDetail(LoanDetail loanDetail){
        // A null detail leaves the previously shown texts in place.
        if(loanDetail != null){
            // The presenter has to hold the detail before any of the text getters below are
            // called.
            presenter.setLoanDetail(loanDetail);
            productNameView.setText(presenter.getProductText());
            remarkView.setText(presenter.getRemarkText());
            moneyView.setText(presenter.getRepayAmountText());
            repayCycleView.setText(presenter.getRepayCycleText());
            repayDateView.setText(presenter.getRepayDateText());
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.vModify == v.getId()){
            PointSDK.trackEvent("DETAIL_OTHERBILL_EDIT");
            if(contactView != null) contactView.onModifyClick();
        }
    }
}
