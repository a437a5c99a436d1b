/*
 * Lists credit cards in two sections, not yet repaid and repaid, and opens a repayment dialog when
 * a card is tapped. DAMRepayCardListPresenter drives the screen through the DAMRepayCardListView
 * callbacks. showLoading, showError and hideLoading switch between the status text and the data
 * ScrollView, and showCards fills the two sections. If the presenter reports no cards, the
 * add-card flow starts and the activity finishes at once. Otherwise it registers with EventBus and
 * loads cards and installments. A tap on the status text, a completed-card event or a successful
 * repayment triggers a reload.
 */
package com.lanrovan.android.zenlatec.app.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.base.DAMBaseActivity;
import com.lanrovan.android.zenlatec.app.dialog.DAMRepaymentDialog;
import com.lanrovan.android.zenlatec.app.presenter.DAMRepayCardListPresenter;
import com.lanrovan.android.zenlatec.app.view.DAMRepayCardListView;
import com.lanrovan.android.zenlatec.app.vo.CreditCard;
import com.lanrovan.android.zenlatec.event.CompleteCardEvent;
import com.lanrovan.android.zenlatec.ui.adapter.PayCardAdapter;
import com.lanrovan.android.zenlatec.utils.DAMJumpUtils;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.android.zenlatec.utils.DAMToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class DAMRepayCardListActivity extends DAMBaseActivity implements AdapterView.OnItemClickListener,
        DAMRepayCardListView {
    private ScrollView dataScrollView;
    private TextView reloadText;

    /**
     * Read from the status text's top drawable on the first showLoading and cleared by
     * hideLoading, so each loading cycle fetches and starts it again.
     */
    AnimationDrawable loadingAnimation;
    /**
     * Keeps the top drawable the status text had when showLoading first ran, so it can be put back
     * after showError replaces it.
     */
    private Drawable loadingImage;

    private View notPayLayout;
    private View hasPayLayout;
    private NotPayAdapter notPayAdapter;
    private HasPayAdapter hasPayAdapter;

    private ListView notPayListView;
    private ListView hasPayListView;

    private DAMRepaymentDialog repaymentDialog;
    private DAMRepayCardListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dam_activity_repay_card_list);
        presenter = new DAMRepayCardListPresenter(this);
        initTitleBar();
        // In this branch initViews and the EventBus registration are skipped, so none of the view
        // fields are set before finish.
        if (presenter.isCardListEmpty()) {
            DAMToastUtils.show("需要绑卡");
            gotoAddCard();
            finish();
        } else {
            initViews();
            // The check keeps the activity from being registered twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            presenter.loadCardList();
            presenter.loadInstallments();
        }
    }

    private void initViews() {
        reloadText = (TextView) findViewById(R.id.tvReload);
        dataScrollView = (ScrollView) findViewById(R.id.data_sv);

        /**
         * 待还账单
         */
        notPayLayout = findViewById(R.id.not_repay_rl);
        notPayListView = (ListView) findViewById(R.id.not_repay_listview);
        /**
         * 已还清
         */
        hasPayLayout = findViewById(R.id.has_repay_rl);
        hasPayListView = (ListView) findViewById(R.id.has_repay_listview);

        notPayAdapter = new NotPayAdapter(this);
        hasPayAdapter = new HasPayAdapter(this);
        notPayListView.setAdapter(notPayAdapter);
        hasPayListView.setAdapter(hasPayAdapter);
        notPayListView.setOnItemClickListener(this);
        hasPayListView.setOnItemClickListener(this);

        // The data area stays hidden until hideLoading shows it.
        dataScrollView.setVisibility(View.GONE);

        // The status text only reacts in the error state: showError makes it clickable, while
        // showLoading and hideLoading turn that off.
        reloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadCardList();
                presenter.loadInstallments();
            }
        });
    }

    private void initTitleBar() {
        initToolbar();
        toolbarHelper.setTitleWithColor("信用卡还款", R.color.globalTxtBlack);
        toolbarHelper.setupBackButton(this);
        toolbarHelper.setRightImageButton(R.drawable.add_card_black, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoAddCard();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
        // Both lists use PayCardAdapter subclasses. The adapter of the clicked list decides which
        // card list the position indexes into.
        if (listView != null && listView.getAdapter() != null && listView.getAdapter() instanceof PayCardAdapter) {
            final CreditCard bean = ((PayCardAdapter) listView.getAdapter()).getCard(position);
            if (bean != null) {
                showRepaymentDialog(bean);
            }
        }
    }

    public void showRepaymentDialog(CreditCard bean) {
        repaymentDialog = null;
        // A new dialog is built on every tap, with the repay type for this card and the first
        // installment taken from the presenter.
        repaymentDialog = new DAMRepaymentDialog(this, presenter.getRepayType(bean), bean,
                null, presenter.getFirstInstallment(), "");
        repaymentDialog.setManualRepayListener(new DAMRepaymentDialog.ManualRepayListener() {
            @Override
            public void onRepaySuccess() {
                // After a manual repayment only the card list is reloaded, not the installments.
                presenter.loadCardList();
            }
        });
        addDialog(repaymentDialog);
        Window window = repaymentDialog.getWindow();
        window.setWindowAnimations(R.style.repayment_dialog_anim);
        repaymentDialog.setCanceledOnTouchOutside(true);
        repaymentDialog.show();
    }

    public void gotoAddCard() {
        DAMJumpUtils.openBillImportWithCode(this, "0,1,2,3", -1);
    }

    @Override
    public void showLoading() {
        dataScrollView.setVisibility(View.GONE);
        reloadText.setVisibility(View.VISIBLE);
        reloadText.setText(R.string.cd_is_refreshing_bill_list);
        reloadText.setTextColor(getResources().getColor(R.color.card_detail_red));
        reloadText.setClickable(false);
        // The failure image a load error put on top is swapped back for the loading one.
        if (loadingImage == null) {
            // This is cached before the first swap below, so loadingImage is the drawable the
            // layout gave the status text.
            loadingImage = reloadText.getCompoundDrawables()[1];
        }
        reloadText.setCompoundDrawablesWithIntrinsicBounds(null, loadingImage, null, null);
        if (loadingAnimation == null) {
            // The cast assumes the top drawable is an AnimationDrawable; after the line above it
            // is loadingImage.
            loadingAnimation = (AnimationDrawable) reloadText.getCompoundDrawables()[1];
        }
        loadingAnimation.start();
    }

    @Override
    public void showError(String msg) {
        dataScrollView.setVisibility(View.GONE);
        reloadText.setVisibility(View.VISIBLE);
        reloadText.setClickable(true);
        // A null or empty message becomes "", so the appended reload hint always has a string to
        // follow.
        if (DAMStrUtils.isEmpty(msg)) msg = "";
        reloadText.setText(msg.concat("\n \u70b9\u51fb\u91cd\u65b0\u52a0\u8f7d"));
        reloadText.setTextColor(getResources().getColor(R.color.black_deep));
        // The top drawable becomes the failure image; the next showLoading restores loadingImage.
        reloadText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.fail_sad, 0, 0);
    }

    @Override
    public void hideLoading() {
        dataScrollView.setVisibility(View.VISIBLE);
        reloadText.setVisibility(View.GONE);
        reloadText.setClickable(false);
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        // Cleared so the next showLoading reads the drawable again before starting it.
        loadingAnimation = null;
    }

    @Override
    public void showCards(ArrayList<CreditCard> notPayCard, ArrayList<CreditCard> hasPayCard) {
        //未完成还款
        if (notPayCard.size() > 0) {
            notPayLayout.setVisibility(View.VISIBLE);
            // The adapter is updated only when the list has cards. A section that turns empty is
            // hidden but keeps its previous cards.
            notPayAdapter.setCards(notPayCard);
        } else {
            notPayLayout.setVisibility(View.GONE);
        }
        //已完成还款
        if (hasPayCard.size() > 0) {
            hasPayLayout.setVisibility(View.VISIBLE);
            hasPayAdapter.setCards(hasPayCard);
        } else {
            hasPayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * greenrobot EventBus delivers this on the main thread by method name. Any non-null event
     * reloads only the card list.
     */
    public void onEventMainThread(CompleteCardEvent event) {
        if (event != null) {
            presenter.loadCardList();
        }
    }


    /**
     * Adapter for the not-yet-repaid section: its own item layout, with isRepayVisible returning
     * false.
     */
    class NotPayAdapter extends PayCardAdapter {

        NotPayAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.dam_layout_normal_repay_item;
        }

        @Override
        public boolean isRepayVisible() {
            return false;
        }
    }

    /**
     * Adapter for the repaid section: its own item layout, with isRepayVisible returning true.
     */
    class HasPayAdapter extends PayCardAdapter {

        HasPayAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.dam_layout_has_repay_item;
        }


        @Override
        public boolean isRepayVisible() {
            return true;
        }
    }
}
