/*
 * Loads the detail rows for the view's position id and type through an AssetDetailInteractor and
 * feeds the results back to the view. load subscribes with an observer that passes each emitted
 * ListVMs's view models to showItems and calls onLoadComplete on both completion and error. detach
 * unsubscribes and clears the view, after which load does nothing.
 */
package com.finance.asset.presentation.detail;

import com.finance.asset.data.net.ApiImp;
import com.finance.asset.domain.interactor.AssetDetailInteractor;
import com.finance.asset.presentation.viewmodel.ListVMs;

import rx.Observer;

public class AssetDetailPresenter implements ContractAssetDetail.Presenter {

    private ContractAssetDetail.View view;
    private AssetDetailInteractor interactor;

    public AssetDetailPresenter(ContractAssetDetail.View view) {
        this.view = view;
        interactor = new AssetDetailInteractor(ApiImp.getInstance());
    }

    @Override
    public void load() {
        if (view != null) {
            interactor.execute(new Observer() {
                @Override
                public void onNext(Object o) {
                    // Each value emitted by the interactor is cast to ListVMs, so it must be one.
                    showItems((ListVMs) o);
                }

                @Override
                public void onCompleted() {
                    view.onLoadComplete();
                }

                @Override
                public void onError(Throwable t) {
                    // An error still ends the load through onLoadComplete, so the refresh spinner
                    // stops on failure too.
                    t.printStackTrace();
                    view.onLoadComplete();
                }

                public void showItems(ListVMs listVMs) {
                    view.showItems(listVMs.viewModels);
                }
            }, AssetDetailInteractor.Params.create(view.getPositionId(), view.getPositionType()));
        }
    }

    @Override
    public void detach() {
        interactor.unsubscribe();
        // With view set to null, the check in load turns any later call into a no-op.
        view = null;
    }

}
