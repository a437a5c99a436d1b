/*
 * Keeps the attached view only through a WeakReference. getView therefore returns null after
 * detachView or once the view is garbage collected, and callers must check for null.
 */
package com.lanrovan.android.sdkmanuallogin.presenter;

import com.lanrovan.android.sdkmanuallogin.view.SmlMvpView;

import java.lang.ref.WeakReference;

public abstract class SmlMvpBasePresenter<V extends SmlMvpView> implements SmlMvpPresenter<V> {

    /**
     * ui接口的弱引用
     */
    private WeakReference<V> viewRef;

    public void attachView(V view) {
        viewRef = new WeakReference<V>(view);
    }

    /**
     * The reference is cleared whatever retainInstance is.
     */
    public void detachView(boolean retainInstance) {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /**
     * 获取到绑定的view
     *
     * @return view or null
     */
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
