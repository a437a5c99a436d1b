/*
 * Builds one Gson instance that writes null fields and leaves HTML characters unescaped. It also
 * declares a ParameterizedType implementation whose raw type and type arguments are set through
 * package-visible fields.
 */
package com.jalvotra.point.remote;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class JsonSerialization {
    private Gson gson;

    public JsonSerialization() {

        GsonBuilder builder = new GsonBuilder();
        // Without this, Gson leaves fields holding null out of the output.
        builder.serializeNulls();

        builder.disableHtmlEscaping();
        this.gson = builder.create();
    }

    static final class ParameterizedTypeImpl implements ParameterizedType {
        Class rawType;
        Type[] typeArguments;

        ParameterizedTypeImpl() {
        }

        public Type getRawType() {
            return this.rawType;
        }

        public Type[] getActualTypeArguments() {
            return this.typeArguments;
        }

        /**
         * Returning null marks the type as top-level, with no enclosing owner.
         */
        public Type getOwnerType() {
            return null;
        }
    }
}
