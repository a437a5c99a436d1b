/*
 * Shows the shelf screen as a RecyclerView driven by a MultiTypeAdapter and acts as the view side
 * of ContractShelf, while ShelfPresenter does the loading. onViewCreated builds the presenter,
 * wires pull-to-refresh to a reload and starts the first load. The presenter then pushes results
 * back through appendItems, setItems, appendItem, updateItem, showShelf and finishLoading. When a
 * shelf holds countdown products, a once-per-second RxJava timer advances their times, rewrites
 * only the visible countdown labels and reloads when one runs out. A local account-status
 * broadcast also triggers a reload while a view exists.
 */
package com.finance.shelf.presentation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.finance.shelf.data.net.ApiImp;
import com.finance.shelf.domain.interactor.ShelfInteractor;
import com.finance.shelf.presentation.adapter.AnnounceAdapterDelegate;
import com.finance.shelf.presentation.adapter.BannerAdapterDelegate;
import com.finance.shelf.presentation.adapter.BaseItemAdapterDelegate;
import com.finance.shelf.presentation.adapter.DividerAdapterDelegate;
import com.finance.shelf.presentation.adapter.DownCountAdapterDelegate;
import com.finance.shelf.presentation.adapter.EmptyAdapterDelegate;
import com.finance.shelf.presentation.adapter.ErrorAdapterDelegate;
import com.finance.shelf.presentation.adapter.FunctionBarAdapterDelegate;
import com.finance.shelf.presentation.adapter.GalleryAdapterDelegate;
import com.finance.shelf.presentation.adapter.HistoryAdapterDelegate;
import com.finance.shelf.presentation.adapter.PieAdapterDelegate;
import com.finance.shelf.presentation.adapter.SectionAdapterDelegate;
import com.finance.shelf.presentation.adapter.SeeMoreAdapterDelegate;
import com.finance.shelf.presentation.adapter.SoldOutAdapterDelegate;
import com.finance.shelf.presentation.adapter.SpaceAdapterDelegate;
import com.finance.shelf.presentation.viewmodel.CountDownProductItemVM;
import com.finance.shelf.presentation.viewmodel.ShelfVM;
import com.finance.shelf.presentation.widget.PullToRefreshHeader;
import com.sdkfinanceshelf.R;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.lanrovan.android.financelib.widget.PtrClassicFrameLayoutExt;
import com.lanrovan.lib.common.assist.Log;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class ShelfFragment extends Fragment implements ContractShelf.View<ViewModel> {
    private static final String TAG = ShelfFragment.class.getSimpleName();
    /**
     * Bundle key for the hide parameter; ShelfActivity reads an intent extra with the same literal
     * string, so the two must stay equal.
     */
    private static final String ARG_HIDE_PARAM = "param1";

    public PtrClassicFrameLayoutExt refreshLayout;
    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;

    private AccountChangedReceiver accountReceiver;
    /**
     * Holds the Rx subscriptions tied to the view. It is created in the constructor, so it
     * outlives each view and is reused after onDestroyView clears it.
     */
    private CompositeSubscription subscriptions;
    private ContractShelf.Presenter presenter;
    private LinearLayoutManager layoutManager;
    /**
     * Countdown labels keyed by item hashCode. The map is handed to DownCountAdapterDelegate and
     * only read here, and weak references let labels of dropped views be collected, so every
     * lookup must tolerate null.
     */
    private SparseArray<WeakReference<TextView>> countDownRefs;
    /**
     * The current countdown timer, kept so showShelf can cancel it before a new shelf starts
     * another.
     */
    private Subscription countDownSubscription;

    private String hideParam;
    private View rootView;

    public static ShelfFragment newInstance(String hideParam) {
        ShelfFragment fragment = new ShelfFragment();
        Bundle args = new Bundle();
        args.putString(ARG_HIDE_PARAM, hideParam);
        // The hide parameter travels in the arguments Bundle, and onCreate reads it back from
        // there.
        fragment.setArguments(args);
        return fragment;
    }

    public ShelfFragment() {
        countDownRefs = new SparseArray<>();
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, hideParam stays null and getHideParam hands that null to the
        // presenter.
        if (getArguments() != null) {
            hideParam = getArguments().getString(ARG_HIDE_PARAM);
        }
        // The receiver lives from onCreate to onDestroy, longer than any single view, so onReceive
        // checks for a view before reloading.
        accountReceiver = new AccountChangedReceiver(this);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(accountReceiver,
                        new IntentFilter("finance_shelf_account_status_changed"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(accountReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sdk_finance_shelf_fragment_shelf, container, false);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Every show sends the enter-page report again, on top of the one sent after the
        // first load.
        super.onHiddenChanged(hidden);
        // 显示状态变化时上报进入页面
        if (!hidden) {
            presenter.reportEnterPage();
        }
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // Views are looked up on rootView, the same view onCreateView returned and that arrives
        // here as root.
        refreshLayout = (PtrClassicFrameLayoutExt) rootView.findViewById(R.id.pull_refresh_scrollview);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // A fresh presenter is built for each view, so its first-load state starts over;
        // onDestroyView releases the previous one.
        presenter = new ShelfPresenter(this, new ShelfInteractor(ApiImp.getInstance()));

        PullToRefreshHeader header = new PullToRefreshHeader(getContext());
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh asks for a non-initial load. The presenter ignores it while a
                // load is running, and finishLoading ends the refresh animation.
                presenter.loadData(false);
            }
        });

        layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);

        adapter = new MultiTypeAdapter();
        recyclerView.setAdapter(adapter);
        adapter.addDelegate(new BannerAdapterDelegate(getActivity()));
        adapter.addDelegate(new AnnounceAdapterDelegate(getActivity(), adapter));
        adapter.addDelegate(new FunctionBarAdapterDelegate(getActivity()));
        adapter.addDelegate(new GalleryAdapterDelegate(getActivity()));
        adapter.addDelegate(new SectionAdapterDelegate(getActivity()));
        adapter.addDelegate(new DividerAdapterDelegate(getActivity()));
        // The countdown delegate receives countDownRefs, the same map the timer reads when it
        // updates labels.
        adapter.addDelegate(new DownCountAdapterDelegate(getActivity(), countDownRefs));
        adapter.addDelegate(new EmptyAdapterDelegate(getActivity()));
        adapter.addDelegate(new ErrorAdapterDelegate(getActivity()));
        adapter.addDelegate(new HistoryAdapterDelegate(getActivity()));
        adapter.addDelegate(new PieAdapterDelegate(getActivity()));
        adapter.addDelegate(new BaseItemAdapterDelegate(getActivity()));
        adapter.addDelegate(new SeeMoreAdapterDelegate(getActivity()));
        adapter.addDelegate(new SoldOutAdapterDelegate(getActivity()));
        adapter.addDelegate(new SpaceAdapterDelegate(getActivity()));

        // This is the new presenter's first load, so items are appended as they arrive rather than
        // buffered and swapped in.
        presenter.loadData(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear unsubscribes the countdown timer but keeps the composite usable, because the
        // fragment and this field outlive the view and the next view adds to it again.
        subscriptions.clear();
        // Release cancels interactor work and drops the presenter's view reference, so no result
        // reaches a destroyed view.
        presenter.release();
    }

    @Override
    public void finishLoading() {
        // Ends the pull-to-refresh animation only if one is running; initial loads and broadcast
        // or timer reloads finish without it.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        adapter.refresh();
    }

    @Override
    public void appendItems(List<ViewModel> items) {
        // Null or empty batches are ignored.
        if (items != null && items.size() > 0) {
            adapter.addItems(items);
        }
    }

    @Override
    public void setItems(List<ViewModel> items) {
        adapter.setItems(items);
    }

    @Override
    public void appendItem(ViewModel item) {
        // A null item is ignored rather than passed to the adapter.
        if (item == null) {
            return;
        }
        adapter.addItem(item);
    }

    @Override
    public void updateItem(ViewModel item) {
        adapter.updateItem(item);
    }

    @Override
    public void showShelf(ShelfVM shelf) {
        // CompositeSubscription.remove also unsubscribes the old timer. After that, a shelf
        // without countdown products, or a null shelf when nothing arrived, leaves no timer
        // running.
        if (countDownSubscription != null) {
            subscriptions.remove(countDownSubscription);
        }
        if (shelf == null || !shelf.hasCountDown) {
            return;
        }
        startCountDown(shelf.items);
    }

    private void startCountDown(final List<ViewModel> displayItems) {
        // Every second, on the main thread, each view-type-0 item in displayItems moves its
        // referenceTime ahead by 1000 ms, whether visible or not. takeUntil passes each item on,
        // but completes the stream after the first one whose referenceTime exceeds its endTime,
        // and onCompleted then reloads. For example, referenceTime 5000 with endTime 7500 reaches
        // 8000 on the third tick and ends the timer. The visibility filter runs after this, so it
        // only limits which labels get redrawn.
        countDownSubscription = Observable.interval(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .flatMap(new Func1<Long, Observable<CountDownProductItemVM>>() {
                    @Override
                    public Observable<CountDownProductItemVM> call(Long time) {
                        return Observable.from(displayItems)
                                .filter(new Func1<ViewModel, Boolean>() {
                                    @Override
                                    public Boolean call(ViewModel displayItem) {
                                        // Selects items by view type 0; the map below casts each
                                        // one to CountDownProductItemVM.
                                        return displayItem.getViewType() == 0;
                                    }
                                })
                                .map(new Func1<ViewModel, CountDownProductItemVM>() {
                                    @Override
                                    public CountDownProductItemVM call(ViewModel displayItem) {
                                        CountDownProductItemVM item = (CountDownProductItemVM) displayItem;
                                        // Mutating the item itself keeps its time advanced while
                                        // it is off screen, so it shows the right value when it
                                        // scrolls back in.
                                        item.referenceTime += 1000L;
                                        return item;
                                    }
                                });
                    }
                })
                .takeUntil(new Func1<CountDownProductItemVM, Boolean>() {
                    @Override
                    public Boolean call(CountDownProductItemVM item) {
                        return item.referenceTime > item.endTime;
                    }
                })
                .filter(new Func1<CountDownProductItemVM, Boolean>() {
                    @Override
                    public Boolean call(CountDownProductItemVM countDownDisplayItem) {
                        // Only items whose adapter position lies in the visible range pass; their
                        // times were already advanced above.
                        int index = adapter.indexOf(countDownDisplayItem);
                        return layoutManager.findFirstVisibleItemPosition() <= index && index <= layoutManager
                                        .findLastVisibleItemPosition();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // A countdown reaching its end reloads the shelf, and the new shelf's
                        // showShelf call starts a fresh timer if it still has countdown products.
                        presenter.loadData(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only logs; the timer stays stopped until the next showShelf
                        // starts another.
                        Log.d(TAG, "countdown onError: " + e);
                    }

                    @Override
                    public void onNext(Object o) {
                        updateCountDown((CountDownProductItemVM) o);
                    }

                    private void updateCountDown(CountDownProductItemVM item) {
                        Log.d(TAG, "countdown onNext: now time: " + item.referenceTime + " " +
                                        "start time: "
                                        + item.endTime);
                        // Labels are found by the item's hashCode; a missing or collected
                        // reference simply skips this tick.
                        WeakReference<TextView> countDownRef = countDownRefs.get(item.hashCode());
                        if (countDownRef != null && countDownRef.get() != null) {
                            countDownRef.get().setText(DownCountAdapterDelegate.formatMillis(item
                                    .getCountDownTime()));
                        }
                    }
                });
        subscriptions.add(countDownSubscription);
    }

    @Override
    public String getHideParam() {
        return hideParam;
    }

    /**
     * Holds the fragment weakly so the registered receiver does not keep it reachable on its own.
     */
    static class AccountChangedReceiver extends BroadcastReceiver {

        private WeakReference<ShelfFragment> fragmentRef;

        public AccountChangedReceiver(ShelfFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Requires the expected action, a live fragment and an existing view. presenter is set
            // only once a view has been created, and is released when that view is destroyed.
            if (intent != null && "finance_shelf_account_status_changed".equals(intent.getAction()) && fragmentRef.get() != null
                    && fragmentRef.get().getView() != null) {
                fragmentRef.get().presenter.loadData(false);
            }
        }
    }
}
