package com.finance.shelf.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The product list as one result: the presenter adds its items to the list, and the fragment
 * starts the countdown ticker when hasCountDown is set.
 */
public class ShelfVM extends ViewModel {
    public List<ViewModel> items = new ArrayList<>();
    public boolean hasCountDown;

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int getRank() {
        return 4;
    }
}
