/*
 * Footer item that holds a link, a fixed button label and the classify id, with view type 4 and
 * rank 4.
 */
package com.finance.shelf.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

public class SeeMoreVM extends ViewModel {

    private String url;
    private String buttonText= "查看更多";
    private String classifyIdText;
    public SeeMoreVM(String url,int classifyId){
        this.url = url;
        // Stored as text, so classifyId 12 becomes "12", and getClassifyId returns a String.
        this.classifyIdText = classifyId +"";
    }

    public String getUrl(){
        return this.url;
    }


    @Override
    public int getViewType() {
        return 4;
    }

    @Override
    public int getRank() {
        return 4;
    }

    public String getButtonText(){
        return this.buttonText;
    }

    public String getClassifyId(){
        return this.classifyIdText;
    }
}
