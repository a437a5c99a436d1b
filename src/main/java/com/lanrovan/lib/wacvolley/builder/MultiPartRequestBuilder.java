package com.lanrovan.lib.wacvolley.builder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A multipart/form-data POST of text params and files.
 */
public class MultiPartRequestBuilder<T> extends BaseRequestBuilder<T, MultiPartRequestBuilder<T>> {
    private static final String BOUNDARY = "----WacVolleyBoundary7MA4YWxkTrZu0gW";
    private final Map<String, String> parts = new LinkedHashMap<>();
    private final List<Object[]> files = new ArrayList<>();

    public MultiPartRequestBuilder<T> setListener(Response.Listener<T> listener) {
        return setResponseListener(listener);
    }

    public MultiPartRequestBuilder<T> addParam(String name, String value) {
        parts.put(name, value);
        return this;
    }

    public MultiPartRequestBuilder<T> addFile(String name, File file, String mimeType) {
        return addFile(name, file, null, mimeType);
    }

    public MultiPartRequestBuilder<T> addFile(String name, File file, String fileName, String mimeType) {
        files.add(new Object[]{name, file, fileName != null ? fileName : file.getName(), mimeType});
        return this;
    }

    @Override
    protected int defaultMethod() {
        return Request.Method.POST;
    }

    @Override
    protected void fillBody(WacRequest<T> request) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> part : parts.entrySet()) {
                write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + part.getKey()
                        + "\"\r\n\r\n" + part.getValue() + "\r\n");
            }
            for (Object[] file : files) {
                write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file[0]
                        + "\"; filename=\"" + file[2] + "\"\r\nContent-Type: "
                        + (file[3] != null ? file[3] : "application/octet-stream") + "\r\n\r\n");
                InputStream in = new FileInputStream((File) file[1]);
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
                write(out, "\r\n");
            }
            write(out, "--" + BOUNDARY + "--\r\n");
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        request.setBody(out.toByteArray(), "multipart/form-data; boundary=" + BOUNDARY);
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes("UTF-8"));
    }
}
