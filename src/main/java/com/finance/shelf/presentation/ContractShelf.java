package com.finance.shelf.presentation;

import com.finance.shelf.presentation.viewmodel.ShelfVM;

import java.util.List;

/**
 * The shelf screen and its presenter.
 */
public interface ContractShelf {
    interface Presenter {
        void loadData(boolean isInit);

        void release();

        void reportEnterPage();
    }

    interface View<T> {
        String getHideParam();

        void appendItem(T item);

        void appendItems(List<T> items);

        void updateItem(T item);

        void setItems(List<T> items);

        void showShelf(ShelfVM shelf);

        void finishLoading();
    }
}
