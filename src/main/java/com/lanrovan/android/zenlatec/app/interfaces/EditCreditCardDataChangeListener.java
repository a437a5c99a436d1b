/*
 * Callback set for edits to a credit card form's name, number, card date and repay date, each
 * reported with an int version number alongside the new string.
 */
package com.lanrovan.android.zenlatec.app.interfaces;

/**
 * 编辑信用卡表单数据改变监听
 */

public interface EditCreditCardDataChangeListener {

  void onCardNameChanged(int versionNum, String text);

  void onCardNumberChanged(int versionNum, String text);

  void onCardDateChanged(int versionNum, String date);

  void onRepayDateChanged(int versionNum, String date);

}
