/*
 * Wraps one announcement for display: its id, title, link, show type and close flag. The bean
 * constructor delegates to the field-by-field constructor, so both paths fill the same fields
 * once, and nothing changes them afterwards.
 */
package com.finance.asset.presentation.viewmodel;

import com.finance.shelf.data.entity.AnnounceBean;
import com.lanrovan.android.financelib.ui.ViewModel;

public class AnnounceItemVM extends ViewModel {

    private int announceId;
    private String title;
    private String linkUrl;
    private int showType;
    private int canClose;

    public int getAnnounceId() {
        return announceId;
    }

    public String getTitle() {
        return title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getShowType() {
        return showType;
    }

    public int getCanClose() {
        return canClose;
    }

    /**
     * The bean must be non-null; its getAnnonce values are passed in the same order as the second
     * constructor's parameters.
     */
    public AnnounceItemVM(AnnounceBean bean){
        this(bean.getAnnonceId(),bean.getAnnonceTitle(),bean.getAnnonceLinkUrl(),bean.getShowType(),bean.getCanClose());
    }

    public AnnounceItemVM(int announceId,String title,String linkUrl,int showType,int canClose){
        this.announceId=announceId;
        this.title=title;
        this.linkUrl=linkUrl;
        this.showType=showType;
        this.canClose=canClose;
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
    public int getWriteMode() {
        return 2;
    }
}
