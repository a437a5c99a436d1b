package com.lanrovan.android.bbs.sdk.hometab;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.sdk.base.BBSBaseFragment;

/**
 * The home tab: topics, the user's tags, recommended questions among the feeds; pull to refresh
 * and more feeds at the end of the list.
 */
public class BBSHomeTabFragment extends BBSBaseFragment {

    private BBSHomeTabAdapter adapter;
    private BBSHomeTabPresenter presenter;

    public static BBSHomeTabFragment newInstance() {
        return new BBSHomeTabFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(inflater.getContext());
        final RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(inflater.getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BBSHomeTabAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.addView(recyclerView);
        presenter = new BBSHomeTabPresenter(adapter);
        refreshLayout.setOnRefreshListener(() -> {
            presenter.refresh();
            refreshLayout.setRefreshing(false);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    presenter.loadMore();
                }
            }
        });
        presenter.refresh();
        return refreshLayout;
    }
}
