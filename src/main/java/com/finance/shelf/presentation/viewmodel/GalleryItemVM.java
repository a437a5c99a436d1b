package com.finance.shelf.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The new users' gallery: its pictures in order, shown below the function bar.
 */
public class GalleryItemVM extends ViewModel {
    public List<BannerVM> banners = new ArrayList<>();

    @Override
    public int getViewType() {
        return 10004;
    }

    @Override
    public int getRank() {
        return 3;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GalleryItemVM && banners.equals(((GalleryItemVM) o).banners);
    }

    @Override
    public int hashCode() {
        return banners.hashCode();
    }
}
