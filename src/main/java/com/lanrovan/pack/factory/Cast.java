package com.lanrovan.pack.factory;

import java.lang.reflect.Type;

/**
 * 一种数据格式（响应头 dt）的序列化
 */
public interface Cast {
    /**
     * @param args          调用参数
     * @param serializeNull 是否写出 null 值
     */
    byte[] cast(Object[] args, boolean serializeNull) throws Exception;

    Object cast(byte[] bytes, Type type) throws Exception;
}
