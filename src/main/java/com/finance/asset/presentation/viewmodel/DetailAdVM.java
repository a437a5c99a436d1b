/*
 * Ad row on the detail page holding an id, a description and a link. The constructor overwrites
 * the "" initializers, so passing null leaves the field null.
 */
package com.finance.asset.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

public class DetailAdVM extends ViewModel {

    public String id = "";

    public String des = "";

    public String url = "";

    public DetailAdVM(String id, String des, String url) {
        this.id = id;
        this.des = des;
        this.url = url;
    }


    @Override
    public int getViewType() {
        return 1300;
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
