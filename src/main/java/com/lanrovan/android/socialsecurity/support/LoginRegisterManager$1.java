package com.lanrovan.android.socialsecurity.support;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.reduxpigeon.PigeonPromise;

/**
 * Success re-runs fetchUserConfig with the stored promise; onError does nothing, so the promise is
 * left unresolved on that path.
 */
final class LoginRegisterManager$1 implements INeutronCallBack {
    PigeonPromise pigeonPromise;

    @Override
    public void onDone(Object o) {
        LoginRegisterManager.fetchUserConfig(pigeonPromise);
    }

    @Override
    public void onError(Error error) {
    }
}
