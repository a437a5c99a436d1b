/*
 * Generic placeholder row whose view type and rank are both supplied by the caller, so one class
 * can reserve a slot of any row kind at any position.
 */
package com.finance.asset.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

public class PlaceHolderItem extends ViewModel {

    private int viewType;
    private int rank;

    public PlaceHolderItem(int viewType, int rank) {
        this.viewType = viewType;
        this.rank = rank;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public int getRank() {
        return rank;
    }

    @Override
    public int getWriteMode() {
        return 2;
    }
}
