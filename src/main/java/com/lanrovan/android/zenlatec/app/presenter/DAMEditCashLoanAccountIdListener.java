/*
 * Hides the presenter's loading dialog when an AccountIdData response arrives, then hands the
 * response to the view's onCreateSuccess. The presenter field must be set before then.
 */
package com.lanrovan.android.zenlatec.app.presenter;

import com.android.volley.Response;
import com.lanrovan.android.zenlatec.entity.AccountIdData;

class DAMEditCashLoanAccountIdListener implements Response.Listener<AccountIdData> {
     DAMEditCashLoanPresenter presenter;

    @Override
    public void onResponse(AccountIdData response) {
        presenter.view.hideLoadingDialog();
        presenter.view.onCreateSuccess(response);

    }

}
