package com.lanrovan.android.sdkhuabeiimport.presenter;

import com.android.volley.Response;
import com.lanrovan.android.sdkhuabeiimport.data.ShbJsonString;

/**
 * Success listener: any response, whatever its body, clears the result on the presenter's view.
 */
class ShbParseResultPresenter$1 implements Response.Listener<ShbJsonString> {
   ShbParseResultPresenter presenter;

   ShbParseResultPresenter$1(ShbParseResultPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onResponse(ShbJsonString response) {
      this.presenter.view.clearResult();
   }
}
