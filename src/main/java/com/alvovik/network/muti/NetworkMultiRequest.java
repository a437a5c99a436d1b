package com.alvovik.network.muti;

import com.alvovik.network.base.NetworkAbstract;
import com.android.volley.Request;
import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.builder.MultiPartRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A multipart form: text parts and files.
 */
public class NetworkMultiRequest<T> extends NetworkAbstract<T> {

    private final List<String[]> stringParts = new ArrayList<>();
    private final List<Object[]> fileParts = new ArrayList<>();

    public NetworkMultiRequest<T> addStringPart(String key, String value) {
        stringParts.add(new String[]{key, value});
        return this;
    }

    public NetworkMultiRequest<T> addFilePart(String key, File file, String mimeType) {
        fileParts.add(new Object[]{key, file, mimeType});
        return this;
    }

    @Override
    protected Request<T> buildRequest(ResponseParser<T> parser, Response.Listener<T> listener,
                                      WacErrorListener errorListener) {
        MultiPartRequestBuilder<T> builder = new MultiPartRequestBuilder<T>().setUrl(url).setMethod(method)
                .setHeaders(headers).setParser(parser).setListener(listener).setErrorListener(errorListener);
        for (String[] part : stringParts) {
            builder.addParam(part[0], part[1]);
        }
        for (Object[] part : fileParts) {
            builder.addFile((String) part[0], (File) part[1], (String) part[2]);
        }
        return builder.build();
    }
}
