/*
 * List item that holds no data; its view type and rank are whatever the caller passes to the
 * constructor.
 */
package com.finance.shelf.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

public class PlaceHolderItem extends ViewModel {

    private int viewType;
    private int rank;

    public PlaceHolderItem(int viewType,int rank){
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
}
