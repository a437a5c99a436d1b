/*
 * Shows the list of repayment details and lets a long press delete an entry.
 * DAMReturnPayDetailPresenterImpl, through ReturnPayDetailContract, reads the intent, supplies the
 * list that backs the adapter and loads the data. It then calls showLoading, showEmpty,
 * hideLoading and showReturnDetails to switch between the list, the empty layout and the error
 * layout. The order in init matters: views and listeners first, then the intent, then the toolbar
 * and adapter, and the load last.
 */
package com.lanrovan.android.zenlatec.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.adapter.DAMReturnDetailAdapter;
import com.lanrovan.android.zenlatec.app.base.DAMBaseActivity;
import com.lanrovan.android.zenlatec.app.base.widget.dialog.DAMBaseDialog;
import com.lanrovan.android.zenlatec.app.presenter.DAMReturnPayDetailPresenterImpl;
import com.lanrovan.android.zenlatec.app.vo.ReturnDetail;
import com.lanrovan.android.zenlatec.constract.ReturnPayDetailContract;
import com.lanrovan.android.zenlatec.utils.DAMAppDataUtils;
import com.lanrovan.android.zenlatec.utils.DAMViewUtils;

import java.util.List;

public class DAMReturnPayDetailActivity extends DAMBaseActivity implements AdapterView.OnItemLongClickListener, ReturnPayDetailContract.View {
    private DAMReturnDetailAdapter detailAdapter;
    private ListView listView;
    private View noDataLayout, divider, errorLayout;
    private Button reloadButton;
    private ReturnPayDetailContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dam_activity_return_detail);
        presenter = new DAMReturnPayDetailPresenterImpl(this);
        init();
    }

    public void init() {
        findViews();
        bindListeners();
        presenter.handleIntent(getIntent());
        initTitleBar();
        // The adapter is created before loadDetails, so showReturnDetails never finds
        // detailAdapter null, whenever the presenter calls it.
        initAdapter();
        presenter.loadDetails(this);
    }

    private void findViews() {
        listView = (ListView) findViewById(R.id.return_detail_listview);
        noDataLayout = findViewById(R.id.no_data_layout);
        divider = findViewById(R.id.divider);
        errorLayout = findViewById(R.id.error_content);
        reloadButton = (Button) findViewById(R.id.reload_btn);
    }

    private void bindListeners() {
        listView.setOnItemLongClickListener(this);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reload();
            }
        });
    }

    private void initTitleBar() {
        initToolbar();
        toolbarHelper.setupBackButton(this);
        toolbarHelper.setTitle(getString(R.string.return_pay_detail));
    }

    private void initAdapter() {
        detailAdapter = new DAMReturnDetailAdapter(this, presenter.getReturnDetails());
        if (listView != null) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            listView.setAdapter(detailAdapter);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final ReturnDetail curItem = (ReturnDetail) parent.getAdapter().getItem(position);
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Every long press vibrates for 50 ms before the item's repay type is checked.
        vibrator.vibrate(50);
        // An active entry gets a single-button dialog saying it cannot be deleted; the press is
        // still consumed.
        if (curItem.getRepayType() == DAMReturnPayDetailPresenterImpl.STATE_ACTIVE) {
            DAMBaseDialog dialog = new DAMBaseDialog(this, null, null, true);
            dialog.setConfirmLonelyText("确定");
            dialog.setContent(DAMAppDataUtils.getString(R.string.unable_delete));
            dialog.setContentColor(DAMAppDataUtils.getColor(R.color.black_deep));
            dialog.show();
            return true;
        } else if (curItem.getRepayType() == DAMReturnPayDetailPresenterImpl.STATE_NONE) {
            DAMBaseDialog dialog = new DAMBaseDialog(this, null, null, false);
            dialog.setContent(DAMAppDataUtils.getString(R.string.del_repay_detail));
            dialog.setContentColor(DAMAppDataUtils.getColor(R.color.black_deep));
            dialog.setDialogClickListener(new DAMBaseDialog.DialogClick() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    presenter.selectReturnDetail(DAMReturnPayDetailActivity.this, curItem);
                }
            });
            dialog.show();
            return true;
        } else {
            // Any other repay type shows no dialog and returns false, so the long press is not
            // consumed.
            return false;
        }
    }

    public void reload() {
        presenter.loadDetails(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showReturnDetails(List<ReturnDetail> mReturnDetails) {
        detailAdapter.setDetails(mReturnDetails);
    }

    @Override
    public void hideLoading() {
        // This state shows only the error layout, with the list, empty layout and divider hidden.
        DAMViewUtils.hide(listView);
        DAMViewUtils.hide(noDataLayout);
        DAMViewUtils.show(errorLayout);
        DAMViewUtils.hide(divider);
    }

    @Override
    public void showLoading(boolean isReturnDetailEmpty) {
        DAMViewUtils.show(listView);
        DAMViewUtils.hide(noDataLayout);
        DAMViewUtils.hide(errorLayout);
        // The divider is shown only when the details list has entries.
        if (isReturnDetailEmpty) {
            DAMViewUtils.hide(divider);
        } else {
            DAMViewUtils.show(divider);
        }
    }

    @Override
    public void showEmpty() {
        DAMViewUtils.hide(listView);
        DAMViewUtils.show(noDataLayout);
        DAMViewUtils.hide(errorLayout);
        DAMViewUtils.hide(divider);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
