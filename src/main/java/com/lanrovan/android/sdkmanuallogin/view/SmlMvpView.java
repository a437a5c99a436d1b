/*
 * Empty marker interface that view contracts such as SmlChooseJustBankView extend.
 */
package com.lanrovan.android.sdkmanuallogin.view;

public interface SmlMvpView {}
