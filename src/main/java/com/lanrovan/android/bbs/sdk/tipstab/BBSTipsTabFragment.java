package com.lanrovan.android.bbs.sdk.tipstab;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.bbs.sdk.base.BBSBaseFragment;

/**
 * The Q&A tab: banner, buttons, recommended answers with the daren list among them; pull to
 * refresh and more answers at the end of the list.
 */
public class BBSTipsTabFragment extends BBSBaseFragment {

    private static final String KEY_IS_GREY = "IS_GREY";

    private BBSTipsTabAdapter adapter;
    private BBSTipsTabPresenter presenter;

    public static BBSTipsTabFragment newInstance(boolean isGrey) {
        BBSTipsTabFragment fragment = new BBSTipsTabFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_GREY, isGrey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(inflater.getContext());
        final RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(inflater.getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BBSTipsTabAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.addView(recyclerView);
        presenter = new BBSTipsTabPresenter(adapter);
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

    @Override
    public void onResume() {
        super.onResume();
        adapter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.onPause();
    }
}
