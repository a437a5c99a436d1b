package com.lanrovan.android.sdkhuabeiimport.presenter;

import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

/**
 * Error listener: shows the error's message on the presenter's view; nothing is retried or
 * cleared.
 */
class ShbParseResultPresenter$2 extends WacErrorListener {
   ShbParseResultPresenter presenter;

   ShbParseResultPresenter$2(ShbParseResultPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onErrorResponse(WacError error) {
      this.presenter.view.showMessage(error.getErrMsg());
   }
}
