/*
 * Pairs a decoded result with the raw response string; only this package can construct it.
 */
package com.lanrovan.android.bbs.sdk.remote;

/**
 * description: [统一结构]
 */

public class BBSRemoteResult<T> {

    BBSRemoteResult(T result, String baseResult){
        this.result = result;
        this.baseResult = baseResult;
    }
    public T result;

    public String baseResult;
}
