/*
 * Marker interface that ties a presenter to its SmlMvpView type and declares no methods.
 */
package com.lanrovan.android.sdkmanuallogin.presenter;

import com.lanrovan.android.sdkmanuallogin.view.SmlMvpView;

public interface SmlMvpPresenter<V extends SmlMvpView> {
}
