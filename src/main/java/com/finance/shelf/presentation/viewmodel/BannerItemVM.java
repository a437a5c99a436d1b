/*
 * Holds the whole banner row as one list item with a fixed view type and rank 0, and compares rows
 * by their banners.
 */
package com.finance.shelf.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class BannerItemVM extends ViewModel {

    public List<BannerVM> banners = new ArrayList<>();

    @Override
    public int getViewType() {
        return 10001;
    }

    @Override
    public int getRank() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BannerItemVM) {
            BannerItemVM other = (BannerItemVM) o;
            // Equal sizes plus containsAll mean every banner of the other row has a match here
            // under BannerVM.equals, ignoring order, so [A, B] equals [B, A].
            return this.banners.size() == other.banners.size() &&
                    this.banners.containsAll(other.banners);
        } else {
            return false;
        }
    }
}
