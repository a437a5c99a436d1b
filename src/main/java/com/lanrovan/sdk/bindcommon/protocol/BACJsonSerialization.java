/*
 * Gson-based JSON implementation of ISerialization. Objects are written as UTF-8 JSON bytes with
 * null fields kept, and bytes are read back into a type built from the requested class and its
 * superclass's type parameters.
 */
package com.lanrovan.sdk.bindcommon.protocol;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanrovan.lib.extension.remote.protocol.ISerialization;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * json序列化
 */
public class BACJsonSerialization implements ISerialization {

    private Gson gson;

    public BACJsonSerialization() {
        GsonBuilder sb = new GsonBuilder();
        // Writes null fields as explicit JSON nulls instead of dropping them.
        sb.serializeNulls();
        gson = sb.create();
    }

    @Override
    public String getContentType() {
        return "application/json";
    }

    @Override
    public byte[] serialize(Object obj) {
        byte[] msgBody;
        try {
            msgBody = gson.toJson(obj).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires UTF-8 support, so this empty-body fallback is not expected to run.
            msgBody = new byte[0];
        }
        return msgBody;
    }

    @Override
    public <R> R deserialize(byte[] data, Class<R> classT) {
        // Pairs classT with the type variables declared by its superclass, then parses the bytes
        // decoded with the platform default charset.
        Type type = newParameterizedType(classT, classT.getSuperclass()
                .getTypeParameters());
        return gson.fromJson(new String(data), type);
    }

    /**
     * A minimal ParameterizedType with no owner type; its equals and hashCode are the Object
     * defaults.
     */
    static ParameterizedType newParameterizedType(final Class raw, final Type... args) {
        return new ParameterizedType() {
            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }
}
