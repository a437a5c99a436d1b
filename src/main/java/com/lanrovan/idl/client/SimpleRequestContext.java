/*
 * Minimal RequestContext holding a HashMap of per-request values and a request builder that stays
 * null until setRequestBuilder is called. It carries no filters, type or cancel flag. put with an
 * existing key replaces its value, and get returns null for absent keys.
 */
package com.lanrovan.idl.client;

import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link RequestContext RequestContext}一个简单实现，用于提供请求上下文环境
 * 
 * 
 */
public class SimpleRequestContext implements RequestContext {

    private Map<String,Object> ctxValues = new HashMap<String, Object>();
    private Request.Builder request = null;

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
    public Object get(String key) {
        return this.ctxValues.get(key);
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

}
