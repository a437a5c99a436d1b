/*
 * Repository contract that receives its presenter of type T through setPresenter.
 */
package com.lanrovan.android.bbs.sdk.base;

/**
 * MVP模式中仓库基类
 */

public interface BBSBaseRepository<T extends BBSBasePresenter> {

    void setPresenter(T presenter);
}
