package com.finance.asset.presentation;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.finance.asset.data.net.ApiImp;
import com.sdk.finances.http.model.PositionTradeBean;
import com.sdk.finances.http.model.TradeItemBean;
import com.sdk.finances.http.model.TradeListBean;
import com.sdkfinanceasset.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's trade records, a page at a time: the next page loads when the list reaches its end.
 */
public class TransactionRecordActivity extends FragmentActivity {
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;
    private TextView emptyView;
    private Subscription subscription;
    private int page;
    private boolean hasNextPage = true;
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_finance_asset_activity_transaction_record);
        ((TextView) findViewById(R.id.vTitle)).setText(R.string.sdk_finance_asset_transaction_record);
        findViewById(R.id.vLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView = (TextView) findViewById(R.id.tvEmpty);
        ListView listView = (ListView) findViewById(R.id.lvTrades);
        adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "detail"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadNextPage();
                }
            }
        });
        loadNextPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void loadNextPage() {
        if (loading || !hasNextPage) {
            return;
        }
        loading = true;
        subscription = ApiImp.getInstance().fetchTrades(page + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showPage, error -> {
                    loading = false;
                    emptyView.setText(R.string.sdk_finance_asset_network_error);
                    emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                });
    }

    private void showPage(TradeListBean bean) {
        loading = false;
        page++;
        hasNextPage = bean.isHasNextPage();
        if (bean.getPositionTrades() != null) {
            for (PositionTradeBean group : bean.getPositionTrades()) {
                addRow(group.getTitle(), null);
                if (group.getTrades() != null) {
                    for (TradeItemBean trade : group.getTrades()) {
                        addRow(trade.getProductName() + "  " + trade.getAmountValue(),
                                trade.getOperationDesc() + "  " + trade.getOperationStatus());
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        emptyView.setText(R.string.sdk_finance_asset_no_trade);
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void addRow(String title, String detail) {
        Map<String, String> row = new HashMap<>();
        row.put("title", title);
        row.put("detail", detail);
        rows.add(row);
    }
}
