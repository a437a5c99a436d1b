/*
 * Presenter that loads the list of banks a user can pick from. loadBanks shows loading and then
 * serves the model's cached banks if there are any. If there are none, it runs GetChooseBankList
 * and stores the result in LocalStorage as JSON. Loading and error calls go to the view given to
 * the constructor, while the list goes to the view attached through MvpBasePresenter.
 */
package com.lanrovan.android.billimport.presenter;

import com.google.gson.Gson;
import com.lanrovan.android.billimport.BISubscriber;
import com.lanrovan.android.billimport.entity.ChooseBank;
import com.lanrovan.android.billimport.entity.ChooseBankListEntity;
import com.lanrovan.android.billimport.interactor.GetChooseBankList;
import com.lanrovan.android.billimport.presenter.view.ChooseJustBankView;
import com.lanrovan.android.billimport.utils.LocalStorage;
import com.lanrovan.android.billimport.viewmodel.ChooseBankModel;
import com.lanrovan.lib.extension.util.StrongUtils;

import java.util.ArrayList;

/**
 * 单纯让用户选择一张银行卡，
 * 优先使用本地缓存的银行列表，没有时从网络加载并缓存
 */
public class ChooseJustBankPresenter extends MvpBasePresenter<ChooseJustBankView> {

    private ChooseBankModel model = new ChooseBankModel();
    private ChooseJustBankView view;

    public ChooseJustBankPresenter(ChooseJustBankView view) {
        this.view = view;
    }

    public void loadBanks() {
        view.showLoading();
        ArrayList<ChooseBank> cached = model.getBanks();
        // A null or empty cache both start the network request.
        if (StrongUtils.isNullOrEmpty(cached)) {
            GetChooseBankList interactor = new GetChooseBankList();
            interactor.execute(new BISubscriber() {
                @Override
                public void onNext(Object o) {
                    onBanksLoaded((ChooseBankListEntity) o);
                }

                public void onBanksLoaded(ChooseBankListEntity chooseBankListEntity) {
                    view.hideLoading();
                    ChooseJustBankView attachedView = getView();
                    // If no view is attached, the list is not shown, but the result is still
                    // written to storage.
                    if (attachedView != null) {
                        attachedView.showBankList(chooseBankListEntity.list);
                    }
                    // The list is saved as JSON under "choose_bank_list".
                    LocalStorage.getInstance().putString("choose_bank_list", new Gson().toJson(chooseBankListEntity.list));
                }

                @Override
                public void onError(Throwable throwable) {
                    // A null throwable is reported as an empty message, not a null one.
                    view.showError(throwable == null ? "" : throwable.getMessage());
                }
            });
        } else {
            // On a cache hit, the list is shown at once and no interactor runs.
            view.hideLoading();
            getView().showBankList(cached);
        }
    }

}
