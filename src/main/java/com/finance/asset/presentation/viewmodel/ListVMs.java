/*
 * Groups several view models into one list item. of stores the given list itself, not a copy, so
 * later changes the caller makes to that list show through.
 */
package com.finance.asset.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.List;

public class ListVMs extends ViewModel {

    public List<ViewModel> viewModels;

    private ListVMs(List<ViewModel> viewModels) {
        this.viewModels = viewModels;
    }

    public static ListVMs of(List<ViewModel> viewModels) {
        return new ListVMs(viewModels);
    }
}
