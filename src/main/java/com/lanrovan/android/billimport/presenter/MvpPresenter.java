package com.lanrovan.android.billimport.presenter;

import com.lanrovan.android.billimport.presenter.view.MvpView;

/**
 * MVP Presenter interface
 *
 */
public interface MvpPresenter<V extends MvpView> {

}
