/*
 * Request callback: onFailure takes a code and message, onSuccess the parsed result.
 */
package com.lanrovan.android.evaluate.remote.handle;

public interface ResponseHandle<T> {
    void onFailure(int i, String str);

    void onSuccess(T t);
}
