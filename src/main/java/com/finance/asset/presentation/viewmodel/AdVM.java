/*
 * Immutable holder for an advertisement row: an id, display text, label and link target. All four
 * are set once in the constructor and read through getters, and view type, rank and write mode are
 * fixed constants that the list framework reads to place and render the row.
 */
package com.finance.asset.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

public class AdVM extends ViewModel {

    private String id;
    private String text;
    private String label;

    private String href;

    public AdVM(String id,String text,String label,String href){
        this.id=id;
        this.text=text;
        this.label=label;
        this.href=href;
    }

    public String getText() {
        return text;
    }

    public String getLabel() {
        return label;
    }

    public String getId() {
        return id;
    }

    public String getHref() {
        return href;
    }

    @Override
    public int getViewType() {
        return 1200;
    }

    @Override
    public int getRank() {
        return 2;
    }

    @Override
    public int getWriteMode() {
        return 2;
    }
}
