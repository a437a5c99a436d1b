package com.lanrovan.android.sdkemaillogin.activity.presenter;

import com.lanrovan.android.sdkemaillogin.activity.view.ErMvpView;

/**
 * presenter层接口
 * 建立 view 与 presenter 关系
 */
public interface ErMvpPresenter<V extends ErMvpView> {

}
