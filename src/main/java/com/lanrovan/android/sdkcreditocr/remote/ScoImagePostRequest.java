/*
 * Volley request that uploads an image file as a multipart/form-data body. getBody writes one part
 * for each entry in params, each part carrying the file's bytes under that entry's key.
 * getBodyContentType advertises the same boundary, so the two methods must stay in step.
 */
package com.lanrovan.android.sdkcreditocr.remote;

import com.android.volley.Response;
import com.lanrovan.android.a_ccmrequestsdk.CCMObjectRequest;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ScoImagePostRequest<T extends CCMObjectConvertable<T>> extends CCMObjectRequest<T> {

    private final String boundaryPrefix = "--";
    private final String lineEnd = "\r\n";
    private final String boundary = "--------#ExampleClientScoBoundary";

    private Map<String, Object> params;

    private Response.Listener<T> listener;

    private File file;

    /**
     * 图片POST对象
     *
     * @param file         图片文件
     * @param params       参数
     * @param listener     接口回调
     * @param errorListener 错误回调
     */
    public ScoImagePostRequest(
            File file,
            int method,
            String url,
            Map<String, Object> params,
            Class<T> tClass,
            Response.Listener<T> listener,
            WacErrorListener errorListener) {
        // An empty HashMap goes to the superclass; the body is built instead from the fields
        // stored below.
        super(method, url, new HashMap<String, String>(), tClass, listener, errorListener);

        this.params = params;
        this.listener = listener;
        this.file = file;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            // With one key "image" and file a.jpg, the body is "--" plus the boundary and CRLF, a
            // Content-Disposition line naming "image" with filename "a.jpg", a blank line, the
            // file bytes, CRLF, then the closing delimiter.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                dos.writeBytes(boundaryPrefix + boundary + lineEnd);
                dos.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + file.getName() + "\"" + lineEnd);
                dos.writeBytes(lineEnd);
                // The file is reopened for every entry, so it must still exist when Volley asks
                // for the body; a missing or unreadable file raises IOException.
                FileInputStream fis = new FileInputStream(file);
                BufferedInputStream bis = new BufferedInputStream(fis);
                byte data[] = new byte[1024];
                int len = 0;
                while ((len = bis.read(data)) != -1) {
                    dos.write(data, 0, len);
                }
                bis.close();
                fis.close();
                dos.writeBytes(lineEnd);
            }
            // The closing delimiter ends with an extra "--"; with empty params it is the whole
            // body.
            dos.writeBytes(boundaryPrefix + boundary + "--" + lineEnd);

            dos.close();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // I/O failures surface as an unchecked exception, because getBody cannot throw
            // IOException.
            throw new IllegalStateException(e);
        }
        return bos.toByteArray();
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;" + "boundary=" + boundary;
    }
}
