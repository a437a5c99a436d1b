/*
 * Exposes two entry points tagged with @Target identifiers: one runs the bill import and reports
 * back through the INeutronCallBack, and the other only opens Alipay through ShbThirdPayUtil.
 */
package com.lanrovan.android.sdkhuabeiimport;

import android.app.Activity;

import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.sdkhuabeiimport.listener.ShbListener;
import com.lanrovan.android.sdkhuabeiimport.utils.ShbThirdPayUtil;

public class ShbNeutronService {
    @Target("sdk-huabei-login_startHuabeiImportPage_1550735487155_1")
    public void startHuabeiImportPage(Activity hostActivity, Params params, final INeutronCallBack callBack) {
        ShbBillImportSDK.startImport(hostActivity, new ShbListener() {
            @Override
            public void onCompleted() {
                // Runs when ShbImportActivity.onAddSucceeded or
                // ShbParseResultActivity.finishWithResult notifies the stored listener, and the
                // host receives an empty string.
                callBack.onDone("");
            }
        });
    }

    @Target("sdk-huabei-login_gotoHuabeiPage_1550815942466_1")
    public void gotoHuabeiPage(Activity hostActivity, Params params, INeutronCallBack callBack) {
        // The callBack is not invoked here, so the caller gets no completion signal from this
        // entry point.
        ShbThirdPayUtil.openAliPay(hostActivity);
    }
}
