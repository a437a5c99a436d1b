/*
 * View contract that receives its presenter of type T through setPresenter.
 */
package com.lanrovan.android.bbs.sdk.base;

/**
 * MVP模式中视图基类
 */

public interface BBSBaseView<T extends BBSBasePresenter> {

    void setPresenter(T presenter);
}
