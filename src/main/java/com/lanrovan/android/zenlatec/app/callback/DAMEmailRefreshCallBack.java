/*
 * Posts ReImportEvent(-1) and then DAMRefreshCreditCardEvent whenever an email refresh finishes,
 * whatever the result object holds.
 */
package com.lanrovan.android.zenlatec.app.callback;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.zenlatec.event.DAMRefreshCreditCardEvent;
import com.lanrovan.android.zenlatec.event.ReImportEvent;

import de.greenrobot.event.EventBus;

/**
 * 邮箱刷新回调
 */

public class DAMEmailRefreshCallBack implements INeutronCallBack{
    @Override
    public void onDone(Object o) {
        EventBus.getDefault().post(new ReImportEvent(-1));
        EventBus.getDefault().post(new DAMRefreshCreditCardEvent());
    }

    /**
     * Errors post nothing, so ReImportEvent subscribers get no signal for a failed email refresh.
     */
    @Override
    public void onError(Error error) {

    }
}
