/*
 * Image banner row holding a picture URL and a forward URL. Both are set once in the constructor
 * and read through getters, and the view type, rank and write mode are fixed.
 */
package com.finance.asset.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

public class FundPositionAdVM extends ViewModel {

    private String picUrl;
    private String forwardUrl;

    public FundPositionAdVM(String picUrl,String forwardUrl){
        this.picUrl=picUrl;
        this.forwardUrl=forwardUrl;
    }


    @Override
    public int getViewType() {
        return 1700;
    }

    @Override
    public int getRank() {
        return 4;
    }

    @Override
    public int getWriteMode() {
        return 2;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getForwardUrl() {
        return forwardUrl;
    }
}
