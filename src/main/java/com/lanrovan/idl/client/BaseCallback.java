/*
 * Base for RPC callbacks that captures the success type from the subclass's generic argument and
 * holds everything RpcCall needs per call. That is the before/after request filter chain, a
 * key/value context map, the request builder that RpcCall installs and replaces, and a cancel
 * flag. RpcCall reads the flag before sending and again when a response or failure arrives.
 * Cancelling therefore prevents sending or drops later replies. caught does nothing unless
 * overridden.
 */
package com.lanrovan.idl.client;

import com.squareup.okhttp.Request;
import com.lanrovan.idl.service.ResultError;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * {@link Callback Callback}默认实现类，主要工作是获取异步调用返回值类型，并提供了默认的{@link Callback#caught(ResultError, Throwable) caught}实现
 * 
 * @param <T> Callback类型
 */
public abstract class BaseCallback<T> implements Callback<T> {

    private final Type type;
    private final RequestFilterChain filerChain;
    private final Map<String, Object> ctxValues;
    private boolean cancel = false;
    private Request.Builder request = null;

    /**
     * 获取异步调用成功返回类型
     */
    @SuppressWarnings("unchecked")
    public BaseCallback() {
        // Requires a direct subclass that fixes T, e.g. new BaseCallback<String>(){} gives
        // String.class; if the superclass is not parameterized, getGenericSuperclass returns a
        // plain Class and this cast throws ClassCastException.
        ParameterizedType pt = (ParameterizedType) getClass().getGenericSuperclass();
        this.type = pt.getActualTypeArguments()[0];
        this.filerChain = new RequestFilterChain();
        this.ctxValues = new HashMap<String, Object>();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RequestFilterChain getRequestFilterChain() {
        return this.filerChain;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addBeforeFiler(RequestFilter filter) {
        this.filerChain.addBefore(filter);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addAfterFiler(RequestFilter filter) {
        this.filerChain.addAfter(filter);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Type getType() {
        return this.type;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void caught(ResultError result, Throwable cause) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object get(String key) {
        return this.ctxValues.get(key);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void put(String key, Object value) {
        this.ctxValues.put(key, value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Request.Builder getRequestBuilder() {
        return this.request;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setRequestBuilder(Request.Builder request) {
        this.request = request;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isCancel(){
        return this.cancel;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void cancel(){
        // Set once and never reset; the boxed TRUE unboxes to true.
        this.cancel = Boolean.TRUE;
    }
}
