/*
 * Empty-state row whose rank is chosen by the caller, so it can sit anywhere in the list. The
 * one-argument constructor leaves imageRes and descRes at 0, which is not a valid Android resource
 * id.
 */
package com.finance.asset.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

public class EmptyVM extends ViewModel {

    public int rank;
    public int descRes;
    public int imageRes;

    public EmptyVM(int rank) {
        this.rank = rank;
    }

    public EmptyVM(int imageRes, int descRes, int rank) {
        this.imageRes = imageRes;
        this.descRes = descRes;
        this.rank = rank;
    }

    @Override
    public int getViewType() {
        return 400;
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
