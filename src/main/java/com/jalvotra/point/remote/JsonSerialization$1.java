package com.jalvotra.point.remote;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callers in this package fill rawType and typeArguments directly. The owner type is always null,
 * so the type reads as top-level.
 */
final class JsonSerialization$1 implements ParameterizedType {
    Class rawType;
    Type[] typeArguments;

    JsonSerialization$1() {
    }

    public Type getRawType() {
        return this.rawType;
    }

    public Type[] getActualTypeArguments() {
        return this.typeArguments;
    }

    public Type getOwnerType() {
        return null;
    }
}
