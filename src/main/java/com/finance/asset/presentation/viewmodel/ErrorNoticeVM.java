/*
 * Error row that shows the message of the throwable it was built from. The throwable must be
 * non-null, but its message may be null.
 */
package com.finance.asset.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

public class ErrorNoticeVM extends ViewModel {

    public String message;

    public ErrorNoticeVM(Throwable e) {
        this.message = e.getMessage();
    }

    @Override
    public int getViewType() {
        return 521;
    }

    @Override
    public int getRank() {
        return 1;
    }

    @Override
    public int getWriteMode() {
        return 2;
    }
}
