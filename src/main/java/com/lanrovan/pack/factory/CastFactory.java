package com.lanrovan.pack.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

/**
 * 按数据格式名取得序列化：目前只有 json
 */
public final class CastFactory {
    public static final String JSON = "json";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private CastFactory() {
    }

    /**
     * @return dt 对应的序列化，未指定时为 json
     */
    public static Cast getCast(String dt) {
        Cast cast = getCastHasNull(dt == null ? JSON : dt);
        if (cast == null) {
            throw new IllegalArgumentException("unsupported dt: " + dt);
        }
        return cast;
    }

    /**
     * @return dt 对应的序列化，不支持或未指定时为 null
     */
    public static Cast getCastHasNull(String dt) {
        return JSON.equalsIgnoreCase(dt) ? new JsonCast() : null;
    }

    private static class JsonCast implements Cast {
        @Override
        public byte[] cast(Object[] args, boolean serializeNull) {
            GsonBuilder builder = new GsonBuilder();
            if (serializeNull) {
                builder.serializeNulls();
            }
            return builder.create().toJson(args).getBytes(UTF8);
        }

        @Override
        public Object cast(byte[] bytes, Type type) {
            return new Gson().fromJson(new String(bytes, UTF8), type);
        }
    }
}
