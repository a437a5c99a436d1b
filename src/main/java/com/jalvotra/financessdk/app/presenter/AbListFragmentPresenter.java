package com.jalvotra.financessdk.app.presenter;

import com.jalvotra.financessdk.app.fragment.FpListFragment;
import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.utils.SDKLog;
import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.ArrayList;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a product list fragment's data: the first load (initData) and a pull-to-refresh
 * (refreshData) subscribe to the data observables on an io thread, turn each answer into display
 * items and hand them to the fragment's adapter.
 */
public abstract class AbListFragmentPresenter<T extends BaseBean, F extends FpListFragment> {
    protected final String tag = getClass().getSimpleName();
    protected F fragment;

    public AbListFragmentPresenter(F fragment) {
        this.fragment = fragment;
    }

    public void initData() {
        loadData();
    }

    public void refreshData() {
        fragment.dataSubscription.add(getRefreshObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true).subscribe(new Observer<T>() {
                    @Override
                    public void onCompleted() {
                        fragment.stopRefreshLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        SDKLog.e(tag, "refresh onError: " + e);
                        fragment.stopRefreshLoading();
                        fragment.fpAdapter.setItems(convertToDisplayItems(null, true));
                    }

                    @Override
                    public void onNext(T data) {
                        fragment.fpAdapter.setItems(convertToDisplayItems(data, false));
                    }
                }));
    }

    protected void loadData() {
        fragment.dataSubscription.add(getDataObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true).subscribe(new Observer<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        SDKLog.e(tag, "load onError: " + e);
                        fragment.fpAdapter.setItems(convertToDisplayItems(null, true));
                    }

                    @Override
                    public void onNext(T data) {
                        fragment.fpAdapter.setItems(convertToDisplayItems(data, false));
                    }
                }));
    }

    /**
     * The first load: what is kept in memory and on disk, then the network.
     */
    protected abstract Observable<T> getDataObservable();

    /**
     * A refresh: the network only.
     */
    protected abstract Observable<T> getRefreshObservable();

    protected abstract ArrayList<DisplayItem> convertToDisplayItems(T data, boolean error);

    public void onResume() {
    }

    public void onStop() {
    }
}
