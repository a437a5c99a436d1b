/*
 * Uploads a local image file as a multipart POST to a URL taken from a parsed request URI, and
 * reports progress through one optional listener. TakePicParameter reads the token, size, mode,
 * tip timing, tips and upload URL from the URI's query string. upload() builds a Volley request,
 * calls onUploadStart before queueing it, and later sends either the raw response bytes to
 * onUploadSuccess or the WacError to onUploadError. The listener field is read again at each
 * callback, so replacing or clearing it while a request is in flight changes who gets notified.
 */
package com.lanrovan.wacwebview;

import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.MultiPartRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.File;
import java.util.HashMap;

class WVImageUploader {
    /**
     * Every request from this uploader carries this tag in the shared queue, so Volley's tag-based
     * cancellation can match all of them at once.
     */
    private String uploadTag = "upload";

    public static class TakePicParameter{
        private String token;
        /**
         * These defaults stay in place when the query lacks the parameter or its value is not an
         * int.
         */
        private int size = 200;
        private int mode = 2;
        private int tipSeconds = 8;
        private String tips;
        private String uploadUrl;

        public TakePicParameter(Uri uri) {
            token = uri.getQueryParameter("token");
            try {
                // A missing parameter gives parseInt a null, which throws and is caught like a
                // malformed value. For example, size=abc or no size at all both leave size at 200.
                size = Integer.parseInt(uri.getQueryParameter("size"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mode = Integer.parseInt(uri.getQueryParameter("mode"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                tipSeconds = Integer.parseInt(uri.getQueryParameter("tipSeconds"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike the numeric fields, these have no default and are null when the query omits
            // them.
            tips = uri.getQueryParameter("tips");
            uploadUrl = uri.getQueryParameter("uploadUrl");
        }

        public String getToken() {
            return token;
        }

        public int getSize() {
            return size;
        }

        public int getMode() {
            return mode;
        }

        public String getTips() {
            return tips;
        }

        public String getUploadUrl() {
            return uploadUrl;
        }
    }

    public static interface IUploadListener {

        public void onUploadStart();
        public void onUploadSuccess(byte[] data);
        public void onUploadError(Exception error);
    }

    private IUploadListener uploadListener;

    public WVImageUploader() {
    }

    public void setUploadListener(IUploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    /**
     * The body holds the token as a form field and the file as part "image", always labelled
     * image/jpeg whatever its real content.
     */
    public void upload(final TakePicParameter bean, final String filePath) {
        MultiPartRequestBuilder<byte[]> builder = new MultiPartRequestBuilder<byte[]>();
        builder.setListener(new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] response) {
                notifySuccess(response);
            }
            public void notifySuccess(byte[] response) {
                // The field is read at delivery time rather than captured when upload was called,
                // so a listener set or cleared after start decides who hears the result.
                IUploadListener uploadListener = WVImageUploader.this.uploadListener;
                if (uploadListener!=null)
                    uploadListener.onUploadSuccess(response);
            }
        }).setMethod(Request.Method.POST).setUrl(bean.getUploadUrl()).setErrorListener(new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                IUploadListener uploadListener = WVImageUploader.this.uploadListener;
                if (uploadListener!=null)
                    uploadListener.onUploadError(error);
            }
        }).addParam("token", bean.getToken()).setHeaders(new HashMap<String, String>()).addFile("image", new File(filePath), null, "image/jpeg").setParser(new ResponseParser<byte[]>() {
            @Override
            public Response<byte[]> parse(final NetworkResponse response) {
                // The body bytes are passed through unchanged; only the cache entry is derived
                // from the response headers.
                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            }
        });
        Request<byte[]> request = builder.build();

        // onUploadStart fires only after build() has returned, and just before the request is
        // queued.
        IUploadListener uploadListener = WVImageUploader.this.uploadListener;
        if (uploadListener != null)
            uploadListener.onUploadStart();

        request.setTag(uploadTag);
        VolleyTools.getRequestQueue().add(request);
    }




}
