/*
 * Callback surface through which presenter code pushes hint messages and title text.
 */
package com.lanrovan.sdk.billbase.activity.view;

public interface BBImportView {

    /**
     * 展示导入提示文案
     * @param message 提示文案
     */
    public void showMessage(String message);

    public void setTitleText(String title);

}
