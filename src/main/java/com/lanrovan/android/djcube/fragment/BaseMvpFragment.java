/*
 * Generic Mosby MvpFragment base whose createPresenter returns null, so any presenter has to come
 * from an overriding subclass.
 */
package com.lanrovan.android.djcube.fragment;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends MvpFragment<V, P> {


    @Override
    public P createPresenter() {


        return null;
    }
}
