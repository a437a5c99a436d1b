/*
 * Turns a bank-parse result into EventBus posts: success ignores the result object and posts
 * ReImportEvent(-1) followed by DAMRefreshCreditCardEvent, while an error posts only
 * ReImportEvent(0).
 */
package com.lanrovan.android.zenlatec.app.callback;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.zenlatec.event.DAMRefreshCreditCardEvent;
import com.lanrovan.android.zenlatec.event.ReImportEvent;

import de.greenrobot.event.EventBus;

/**
 * 银行解析回调
 */

public class BAABankParseCallBack implements INeutronCallBack {
    @Override
    public void onDone(Object o) {
        EventBus.getDefault().post(new ReImportEvent(-1));
        EventBus.getDefault().post(new DAMRefreshCreditCardEvent());
    }

    @Override
    public void onError(Error error) {
        EventBus.getDefault().post(new ReImportEvent(0));
    }
}
