/*
 * Holds the attached view only through a weak reference, so the presenter does not keep it alive.
 * getView returns null before attachView, after detachView, or once the view has been collected.
 */
package com.lanrovan.android.billimport.presenter;

import com.lanrovan.android.billimport.presenter.view.MvpView;

import java.lang.ref.WeakReference;

public abstract class MvpBasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private WeakReference<V> viewRef;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView(boolean retainInstance) {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

}
