/*
 * Wraps a caller's callback so that a null one is ignored and error codes are checked by where
 * they come from. onError expects caller codes of 1000 and up, while onInternalError expects codes
 * from 1 to 1000.
 */
package com.lanrovan.android.neutron.router;

/**
 * 对实际回调的封装
 */
public class ProxyNeutronCallBack<T> implements INeutronCallBack<T> {
    private INeutronCallBack iNeutronCallBack;

    public ProxyNeutronCallBack(INeutronCallBack iNeutronCallBack) {
        this.iNeutronCallBack = iNeutronCallBack;
    }

    @Override
    public void onDone(T object) {
        if (iNeutronCallBack != null) {
            iNeutronCallBack.onDone(object);
        }
    }

    @Override
    public void onError(Error error) {
        // The trace is printed before the null check, so it runs even without an inner callback.
        error.printStackTrace();
        if (iNeutronCallBack != null) {
            if (error instanceof NeutronError) {
                NeutronError neutronError = (NeutronError) error;
                // This check throws before forwarding, so a NeutronError with code 404 never
                // reaches the inner callback and the exception goes to whoever called onError.
                checkParameter(neutronError);
                iNeutronCallBack.onError(neutronError);
            } else {
                iNeutronCallBack.onError(error);
            }
        }
    }


    public void onInternalError(NeutronError error) {
        if (iNeutronCallBack != null) {
            if (error.getCode() >= 1 && error.getCode() <= 1000) {
                iNeutronCallBack.onError(error);
            } else {
                throw new IllegalArgumentException("参数内部code必须大于等于1且小于等于999");
            }
        }
    }


    private void checkParameter(NeutronError error) {
        if (error.getCode() < 1000) {
            throw new IllegalArgumentException("参数code必须大于999");
        }
    }

}
