/*
 * Wraps one announcement for a list. The bean constructor hands the bean's five values to the
 * field constructor, and the getters return them unchanged. The view type is a fixed constant, and
 * the rank is 1, between the banner row's 0 and the function bar's 2. Equality looks only at the
 * id and the title.
 */
package com.finance.shelf.presentation.viewmodel;

import android.text.TextUtils;

import com.finance.shelf.data.entity.AnnounceBean;
import com.lanrovan.android.financelib.ui.ViewModel;

public class AnnounceItemVM extends ViewModel {

    private int annonceId;
    private String annonceTitle;
    private String annonceLinkUrl;
    private int showType;
    private int canClose;

    public int getAnnonceId() {
        return annonceId;
    }

    public String getAnnonceTitle() {
        return annonceTitle;
    }

    public String getAnnonceLinkUrl() {
        return annonceLinkUrl;
    }

    public int getShowType() {
        return showType;
    }

    public int getCanClose() {
        return canClose;
    }

    /**
     * Reads every value from the bean before any field is set, so a null bean throws a
     * NullPointerException here.
     */
    public AnnounceItemVM(AnnounceBean data){
        this(data.getAnnonceId(),data.getAnnonceTitle(),data.getAnnonceLinkUrl(),data.getShowType(),data.getCanClose());
    }
    public AnnounceItemVM(int annonceId,String annonceTitle,String annonceLinkUrl,int showType,int canClose){
        this.annonceId = annonceId;
        this.annonceTitle = annonceTitle;
        this.annonceLinkUrl = annonceLinkUrl;
        this.showType = showType;
        this.canClose = canClose;
    }

    @Override
    public int getViewType() {
        return 10002;
    }

    @Override
    public int getRank() {
        return 1;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof AnnounceItemVM) {
            AnnounceItemVM other = (AnnounceItemVM) o;
            return this.annonceId == other.annonceId &&
                    TextUtils.equals(this.annonceTitle, other.annonceTitle);
        } else {
            return false;
        }
    }
}
