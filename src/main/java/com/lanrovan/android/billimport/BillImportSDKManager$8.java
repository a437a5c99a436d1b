package com.lanrovan.android.billimport;

import com.lanrovan.android.neutron.router.INeutronCallBack;

/**
 * Forwards both results to the wrapped callBack without changing them.
 */
class BillImportSDKManager$8 implements INeutronCallBack

{

    INeutronCallBack callBack;

    @Override

    public void onDone(Object result) {
        callBack.onDone(result);
    }

    @Override

    public void onError(Error error) {

        callBack.onError(error);

    }

}
