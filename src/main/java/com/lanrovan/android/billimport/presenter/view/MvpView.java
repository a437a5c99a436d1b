/*
 * Empty marker interface that view contracts such as ChooseJustBankView extend.
 */
package com.lanrovan.android.billimport.presenter.view;

public interface MvpView {
}
