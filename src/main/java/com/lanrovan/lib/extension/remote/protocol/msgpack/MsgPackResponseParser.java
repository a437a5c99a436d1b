package com.lanrovan.lib.extension.remote.protocol.msgpack;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.extension.util.MsgPackStorageUtils;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

/**
 * Reads a MessagePack answer into the result class.
 */
public class MsgPackResponseParser<T> implements ResponseParser<T> {
    private final Class<T> resultClass;

    public MsgPackResponseParser(Class<T> resultClass) {
        this.resultClass = resultClass;
    }

    @Override
    public Response<T> parse(NetworkResponse response) {
        try {
            T result = MsgPackStorageUtils.getMessagePack().read(response.data, resultClass);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
