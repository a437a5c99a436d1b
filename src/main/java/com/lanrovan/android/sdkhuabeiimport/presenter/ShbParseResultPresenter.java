/*
 * Supplies two callback types bound to a presenter. ClearResultListener clears the result on the
 * presenter's view when a response arrives. ShowErrorListener shows the error's message on that
 * view.
 */
package com.lanrovan.android.sdkhuabeiimport.presenter;

import com.android.volley.Response;
import com.lanrovan.android.sdkhuabeiimport.data.ShbJsonString;
import com.lanrovan.android.sdkhuabeiimport.view.ShbParseResultView;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * The package-private view is read by the ClearResultListener and ShowErrorListener below.
 */
public class ShbParseResultPresenter {
    ShbParseResultView view;

    /**
     * Being static, it keeps the presenter as an explicit field. The view is read from the
     * presenter only when the response arrives, so it must be assigned by then.
     */
    static class ClearResultListener implements Response.Listener<ShbJsonString> {
       ShbParseResultPresenter presenter;

       ClearResultListener(ShbParseResultPresenter presenter) {
          this.presenter = presenter;
       }

       @Override
       public void onResponse(ShbJsonString response) {
          // The response content is not used; only the arrival of a response triggers the clear.
          this.presenter.view.clearResult();
       }
    }

    static class ShowErrorListener extends WacErrorListener {
       ShbParseResultPresenter presenter;

       ShowErrorListener(ShbParseResultPresenter presenter) {
          this.presenter = presenter;
       }

       @Override
       public void onErrorResponse(WacError error) {
          this.presenter.view.showMessage(error.getErrMsg());
       }
    }
}
