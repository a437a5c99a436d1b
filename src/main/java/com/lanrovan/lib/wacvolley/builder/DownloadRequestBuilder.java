package com.lanrovan.lib.wacvolley.builder;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.wacvolley.toolbox.ProgressListener;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the answer's bytes to the target file; the result is the file's path.
 */
public class DownloadRequestBuilder extends BaseRequestBuilder<String, DownloadRequestBuilder> {
    private String target;
    private ProgressListener<String> progressListener;
    private byte[] body;
    private String bodyContentType;

    public DownloadRequestBuilder setTarget(String target) {
        this.target = target;
        return this;
    }

    public DownloadRequestBuilder setProgressListener(ProgressListener<String> progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public DownloadRequestBuilder setBody(byte[] body) {
        this.body = body;
        return this;
    }

    public DownloadRequestBuilder setBodyContentType(String bodyContentType) {
        this.bodyContentType = bodyContentType;
        return this;
    }

    @Override
    protected void fillBody(WacRequest<String> request) {
        if (body != null) {
            request.setBody(body, bodyContentType);
        }
    }

    @Override
    public WacRequest<String> build() {
        final WacRequest<String> request = super.build();
        final String path = target;
        final ProgressListener<String> listener = progressListener;
        request.setParser(new ResponseParser<String>() {
            @Override
            public Response<String> parse(NetworkResponse response) {
                File file = new File(path);
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        out.write(response.data);
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    return Response.error(new VolleyError(e));
                }
                if (listener != null) {
                    listener.onProgress(request, response.data.length, response.data.length);
                }
                return Response.success(path, HttpHeaderParser.parseCacheHeaders(response));
            }
        });
        return request;
    }
}
