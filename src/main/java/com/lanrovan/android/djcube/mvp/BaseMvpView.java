/*
 * Mosby view contract that adds one error callback, which receives a Throwable.
 */
package com.lanrovan.android.djcube.mvp;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface BaseMvpView extends MvpView {
    void showError(Throwable e);
}
