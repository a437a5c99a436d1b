/*
 * Runs one load of shelf data at a time. loadData passes ViewModelHandler and the view's hide
 * parameter to ShelfInteractor, and the handler receives view models as RxJava events. On the
 * presenter's first load, items go straight to the view as they arrive. On later loads they are
 * buffered in pendingItems and swapped in together when the stream ends. finish then clears the
 * loading flag, hands the last ShelfVM to the view for countdowns and ends the refresh indicator.
 */
package com.finance.shelf.presentation;

import com.jalvotra.point.PointSDK;
import com.finance.shelf.domain.interactor.ShelfInteractor;
import com.finance.shelf.presentation.viewmodel.PlaceHolderItem;
import com.finance.shelf.presentation.viewmodel.ShelfVM;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class ShelfPresenter implements ContractShelf.Presenter {

    private static final String TAG = ShelfPresenter.class.getSimpleName();
    private ContractShelf.View<ViewModel> view;
    private ShelfInteractor interactor;
    /**
     * 是否第一次加载，如果是，则边接收边添加，否则，使用额外列表缓存，在onComplete时，一次性设置
     */
    private boolean firstLoad;
    /**
     * Set while a request runs; loadData returns early while it is true and finish clears it, so
     * overlapping refreshes are dropped, not queued.
     */
    private boolean loading = false;
    public ViewModelHandler handler;

    public ShelfPresenter(ContractShelf.View<ViewModel> view, ShelfInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
        this.firstLoad = true;
        handler = new ViewModelHandler();
    }

    @Override
    public void loadData(boolean isInit) {
        if (loading) {
            return;
        }

        loading = true;
        interactor.execute(handler, view.getHideParam());
    }

    @Override
    public void release() {
        // Interactor subscriptions are cancelled before the view is dropped, so the handler gets
        // no further events that would reach the null view.
        interactor.unsubscribeAll();
        firstLoad = true;
        view = null;
    }

    @Override
    public void reportEnterPage() {
        Map<String, String> params = new HashMap<>();
        // Both tracking calls send the same newer flag, "1" or "0".
        params.put("newer", ShelfInteractor.isNewer() ? "1" : "0");
        PointSDK.trackEventWithParams("SdkHomeEnter", params);
        SkylineHelper.logEventWithParam("finance_wcb_recommend_enter_page", "lc_newer", ShelfInteractor.isNewer() ? "1" : "0");
    }

    public class ViewModelHandler implements Observer {
        private List<ViewModel> pendingItems = new ArrayList<>();
        private ShelfVM shelfVM;

        @Override
        public void onCompleted() {
            finish();
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            // A placeholder is added only when no ShelfVM arrived, so a failure after the shelf
            // came in keeps its content.
            if (shelfVM == null) {
                ViewModel placeholder = new PlaceHolderItem(444, 4);
                if (firstLoad) {
                    view.appendItem(placeholder);
                } else {
                    pendingItems.add(placeholder);
                }
            }
            finish();
        }

        @Override
        public void onNext(Object o) {
            dispatch((ViewModel) o);
        }

        public void dispatch(ViewModel item) {
            if (item == null) {
                return;
            }

            if (item instanceof ShelfVM) {
                shelfVM = (ShelfVM) item;
                if (firstLoad) {
                    view.appendItems(shelfVM.items);
                } else {
                    pendingItems.addAll(shelfVM.items);
                }
                return;
            }

            if (firstLoad) {
                view.updateItem(item);
            } else {
                // Removing first, by equals, keeps a single copy of a resent item and moves it to
                // the end of the buffer.
                pendingItems.remove(item);
                pendingItems.add(item);
            }
        }

        private void finish() {
            if (!firstLoad) {
                view.setItems(pendingItems);
                pendingItems.clear();
            }

            // The enter-page report goes out here only after the presenter's first load ends,
            // whether it succeeded or failed.
            if (firstLoad) {
                reportEnterPage();
            }


            // The shelf is passed on before being cleared; null here means no shelf arrived, and
            // the view then only cancels its timer.
            view.showShelf(shelfVM);
            shelfVM = null;

            firstLoad = false;
            loading = false;

            view.finishLoading();
        }
    }
}
