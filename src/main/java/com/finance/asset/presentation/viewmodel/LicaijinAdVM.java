/*
 * Image ad row holding an image URL and a link, with rank 0. The constructor overwrites the ""
 * default of href, so a null argument stays null.
 */
package com.finance.asset.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

public class LicaijinAdVM extends ViewModel {

    public String imageUrl;
    public String href = "";

    public LicaijinAdVM(String imageUrl, String href) {
        this.imageUrl = imageUrl;
        this.href = href;
    }

    @Override
    public int getViewType() {
        return 1600;
    }

    @Override
    public int getRank() {
        return 0;
    }

    @Override
    public int getWriteMode() {
        return 2;
    }

}
