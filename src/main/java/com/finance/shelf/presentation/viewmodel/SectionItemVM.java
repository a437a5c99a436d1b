package com.finance.shelf.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

/**
 * The header of one product category: its name, its tags joined by spaces and its flag colour.
 */
public class SectionItemVM extends ViewModel {
    public String title;
    public String description;
    public int flagColor;

    @Override
    public int getViewType() {
        return 100;
    }

    @Override
    public int getRank() {
        return 4;
    }
}
