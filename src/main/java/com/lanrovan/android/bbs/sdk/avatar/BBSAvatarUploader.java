/*
 * Uploads one file as the raw body of a POST request through the Volley-based WacRequest, and
 * turns the server's JSON reply into a success or an error. The constructor records the file and
 * listener. getBody reads the whole file into memory when the request is sent.
 * parseNetworkResponse checks the reply's errorCode, and deliverResponse hands a successful
 * JSONObject to the listener through notifyResponse.
 */
package com.lanrovan.android.bbs.sdk.avatar;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.android.bbs.sdk.config.BBSConfig;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class BBSAvatarUploader extends WacRequest {

    private Response.Listener<JSONObject> responseListener;
    private File file;

    @Override
    protected void deliverResponse(Object o) {
        // The cast holds because parseNetworkResponse only builds successful responses from a
        // JSONObject.
        notifyResponse((JSONObject) o);
    }

    public BBSAvatarUploader(String url, File file,
                             Response.Listener<JSONObject> responseListener, WacErrorListener errorListener) {
        // The given url is a relative path appended to the configured base URL, so
        // "/avatar/upload" becomes base + "/avatar/upload".
        super(Request.Method.POST, BBSConfig.BBSHostConfig.getBaseUrl() + url, errorListener);
        this.responseListener = responseListener;
        this.file = file;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response ret;
        try {
            JSONObject jsonObject = new JSONObject(new String(response.data));

            // optInt gives 0 when "errorCode" is absent, so a JSON reply without that field counts
            // as success.
            int code = jsonObject.optInt("errorCode");
            if (code == 0) {
                ret =  Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(response));
            } else {
                ret =  Response.error(new VolleyError(response));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not valid JSON is reported as an error carrying the raw network
            // response.
            ret = Response.error(new VolleyError(response));
        }
        return ret;
    }

    protected void notifyResponse(JSONObject response) {
        responseListener.onResponse(response);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The file is copied in 1024-byte chunks into memory, and the bytes are sent as-is as the
        // request body.
        try {
            InputStream iStrm = new FileInputStream(file);
            BufferedInputStream bufferedInputStream = new BufferedInputStream(iStrm);
            ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream(1024);
            byte [] data = new byte[1024];
            int size;
            while ((size = bufferedInputStream.read(data)) != -1) {
                byteOutStream.write(data, 0, size);
            }
            bufferedInputStream.close();

            return byteOutStream.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the file is missing or cannot be read, the body falls back to whatever the parent
        // request supplies.
        return super.getBody();
    }
}
