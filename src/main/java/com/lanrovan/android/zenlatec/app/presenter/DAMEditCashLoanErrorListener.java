/*
 * Hides the presenter's loading dialog when a request fails, then passes the WacError to the
 * view's onCreateFail. The presenter field must be assigned first.
 */
package com.lanrovan.android.zenlatec.app.presenter;

import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

class DAMEditCashLoanErrorListener extends WacErrorListener {

    DAMEditCashLoanPresenter presenter;

    @Override
    public void onErrorResponse(WacError wacError) {
        presenter.view.hideLoadingDialog();

        presenter.view.onCreateFail(wacError);

    }
}
