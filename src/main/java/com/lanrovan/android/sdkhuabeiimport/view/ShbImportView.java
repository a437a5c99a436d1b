/*
 * Callbacks that show import progress: bill status, errors, a loading indicator and completion.
 */
package com.lanrovan.android.sdkhuabeiimport.view;

import com.lanrovan.android.sdkhuabeiimport.data.ShbBilltatus;

public interface ShbImportView {

    void showBillStatus(ShbBilltatus shbBilltatus);

    void showError(String msg);

    void showLoading();

    void hideLoading();

    void onImportFinished();


}
