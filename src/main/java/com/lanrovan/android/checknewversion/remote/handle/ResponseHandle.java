/*
 * Callback receiving either a parsed result or a status code with a message.
 */
package com.lanrovan.android.checknewversion.remote.handle;

public interface ResponseHandle<T> {

    void onSuccess(T object);

    void onFailure(int statusCode, String statusInfo);
}
