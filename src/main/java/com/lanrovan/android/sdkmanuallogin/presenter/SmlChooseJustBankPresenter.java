/*
 * Loads the bank list for SmlChooseJustBankView. It uses a cached copy from SmlChooseBankModel
 * when there is one, and otherwise fetches the list and caches the result as JSON.
 */
package com.lanrovan.android.sdkmanuallogin.presenter;

import com.google.gson.Gson;
import com.lanrovan.android.sdkmanuallogin.SmlSubscriber;
import com.lanrovan.android.sdkmanuallogin.entity.SmlChooseBankListsEntity;
import com.lanrovan.android.sdkmanuallogin.entity.SmlChooseBanks;
import com.lanrovan.android.sdkmanuallogin.view.SmlChooseJustBankView;
import com.lanrovan.android.sdkmanuallogin.viewmodel.SmlChooseBankModel;

import java.util.ArrayList;

public class SmlChooseJustBankPresenter extends SmlMvpBasePresenter<SmlChooseJustBankView> {
    private SmlChooseBankModel bankModel;
    /**
     * Set from the constructor and used for the progress and error calls, while showBankList goes
     * through getView from the base presenter. The fragment passes itself to both.
     */
    private SmlChooseJustBankView view;

    public SmlChooseJustBankPresenter(SmlChooseJustBankView view) {
        bankModel = new SmlChooseBankModel();
        this.view = view;
    }

    public void loadBanks() {
        view.showProgress();
        ArrayList<SmlChooseBanks> cachedBanks = bankModel.getCachedBankList();
        // A null or empty cache falls through to a fetch, so an empty list is never shown from the
        // cache.
        if (cachedBanks != null && !cachedBanks.isEmpty()) {
            view.hideProgress();
            getView().showBankList(cachedBanks);
            return;
        }
        bankModel.fetchBankList(new SmlSubscriber() {
            @Override
            public void onNext(Object o) {

                handleBankList((SmlChooseBankListsEntity) o);
            }

            public void handleBankList(SmlChooseBankListsEntity chooseBankListEntity) {
                view.hideProgress();
                getView().showBankList(chooseBankListEntity.list);
                // Saved after the list is shown, so the next loadBanks can skip the fetch.
                bankModel.saveBankList(new Gson().toJson(chooseBankListEntity.list));
            }

            @Override
            public void onError(Throwable e) {
                // A null throwable is passed on as an empty message.
                view.showError(e == null ? "" : e.getMessage());
            }
        });
    }
}
