package com.lanrovan.android.messagecentersdk.remote;

import com.android.volley.NetworkResponse;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.lang.reflect.Type;

/**
 * Turns a message server answer into a result: the class or generic type to read it as, and
 * onResult(cancelled, succeeded, result, error message).
 */
public interface IResponseHandle<T> {

    void handleResponse(NetworkResponse response);

    void handleError(WacError wacError);

    void cancel();

    Class<T> getResponseClass();

    Type getResponseType();

    void onResult(boolean cancelled, boolean success, T result, String errMsg);
}
