package com.finance.asset.presentation.detail;

import java.util.List;

public interface ContractAssetDetail {

    interface Presenter {
        void load();

        void detach();
    }

    /**
     * Implemented by AssetDetailFragment.
     */
    interface View {
        void onLoadComplete();

        int getPositionType();

        int getPositionId();

        void showItems(List viewModels);
    }
}
