package com.lanrovan.lib.link.result;

/**
 * A result object.
 */
public class ObjectResultData implements ResultData {
    public final Object data;

    public ObjectResultData(Object data) {
        this.data = data;
    }
}
