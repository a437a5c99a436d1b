package com.lanrovan.android.zenlatec.app.view;

/**
 * Card package screen: the card list with its hidden-card footer, the empty and error states and
 * the loading state.
 */
public interface DAMBankCardView {
    void showList();

    void showEmpty();

    void showLoading();

    void hideLoading();

    int getFooterCount();

    void addFooter();

    void bindAdapter();

    void refreshCards(boolean isShowHideCard);

    int getDataCount();

    void showEmptyState();

    void hideErrorView();

    void showErrorView();

    void showCardList(boolean hasCards);

    void notifyDataChanged();
}
