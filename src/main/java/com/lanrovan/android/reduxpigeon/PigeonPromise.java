package com.lanrovan.android.reduxpigeon;

import com.facebook.react.bridge.Promise;
import com.google.gson.Gson;

/**
 * Answers the JS promise of a pigeon. A result that is not a string, number or boolean goes to JS
 * as JSON.
 */
public class PigeonPromise {
    private final Promise promise;

    public PigeonPromise(Promise promise) {
        this.promise = promise;
    }

    public void resolve(Object result) {
        boolean plain = result == null || result instanceof String || result instanceof Number || result instanceof Boolean;
        promise.resolve(plain ? result : new Gson().toJson(result));
    }

    public void resolveJson(String json) {
        promise.resolve(json);
    }

    public void reject(String message) {
        promise.reject(message);
    }

    public void reject(String code, String message) {
        promise.reject(code, message);
    }

    public void reject(Throwable error) {
        promise.reject(error);
    }
}
