/*
 * Fixes DJCubeBaseFragment's view type to HomeListMvpView. It also supplies a default
 * onDataReceived that does nothing and a getTitle that returns null.
 */
package com.lanrovan.android.djcube.fragment;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.lanrovan.android.djcube.mvp.HomeListMvpView;

abstract class HomeListBaseFragment<P extends MvpBasePresenter<HomeListMvpView>>
        extends DJCubeBaseFragment<HomeListMvpView, P>
        implements HomeListMvpView {

    @Override
    void onDataReceived(Object o) {

    }

    @Override
    String getTitle() {

        return null;
    }

    /**
     * A null throwable is ignored. Otherwise its message goes to showMessage.
     */
    @Override
    public void showError(Throwable e) {
        if (e != null) {
            showMessage(e.getMessage());
        }
    }
}
