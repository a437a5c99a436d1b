package com.lanrovan.lib.extension.remote.protocol;

/**
 * How a remote client writes request bodies and reads answers.
 */
public interface ISerialization {
    String getContentType();

    byte[] serialize(Object obj);

    <R> R deserialize(byte[] data, Class<R> classT);
}
