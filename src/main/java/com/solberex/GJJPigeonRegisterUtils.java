/*
 * Registers a Pigeon handler named open_credit_black_list that opens the credit blacklist page
 * through a Neutron route. The handler resolves the promise with 0, or rejects it with the
 * exception message if opening throws.
 */
package com.solberex;

import android.app.Activity;

import com.lanrovan.android.dijin.sdk.util.LogUtil;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;

public class GJJPigeonRegisterUtils {

    public static void registCreditBlackList(){
        // No parameter class is passed, and the params argument goes unused.
        PigeonManager.getInstance().register("open_credit_black_list", null, new PigeonListening() {
            @Override
            public void run(Activity activity, Object params, final PigeonPromise promise) {
                LogUtil.d("open_credit_black_list");
                try {
                    NeutronManage.getInstance().open(activity, "nt://credit-black-list/openCreditBlackList");
                    promise.resolve(0);
                } catch (Exception e) {
                    promise.reject(e.getMessage());
                }
            }
        });
    }
}
