/*
 * Contract between the asset screen and its presenter. View lists the callbacks the presenter uses
 * to push data, list edits, errors and refresh state, typed by a ViewModel subtype; Presenter
 * declares no methods.
 */
package com.finance.asset.presentation.main;

import android.app.Activity;

import com.finance.asset.presentation.viewmodel.AssetInfoVM;
import com.finance.asset.presentation.viewmodel.UserLevelVM;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.List;

public interface ContractAsset {

    interface Presenter {

    }

    interface View<T extends ViewModel> {
        void showUserName(String name);

        /**
         * AssetFragment ignores -1 and otherwise removes two rows, the item and the placeholder
         * after it.
         */
        void removeItemAt(int index);

        void showAssetInfo(AssetInfoVM assetInfoVM);

        void showUserLevel(UserLevelVM userLevelVM);

        void updateItem(T vm);

        void reportAd(String adPromote);

        void showError(Throwable error);

        void setItems(List<T> viewModels);

        void appendItem(T vm);

        void showUpdateTime(String time);

        void finishRefresh();

        void insertItem(T vm);

        Activity getHostActivity();
    }
}
