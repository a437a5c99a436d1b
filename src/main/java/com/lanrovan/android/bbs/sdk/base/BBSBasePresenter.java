/*
 * Presenter contract with a single start method; BBSBaseView and BBSBaseRepository are
 * parameterized by it.
 */
package com.lanrovan.android.bbs.sdk.base;

/**
 * MVP模式中Presenter基类
 */

public interface BBSBasePresenter {

    void start();
}
