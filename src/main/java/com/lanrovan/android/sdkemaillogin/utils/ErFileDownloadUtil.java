/*
 * Opens an HTTP download stream for a URL. open creates the connection through a factory, sets
 * 2.5-second connect and read timeouts with caching off, and blocks until the status arrives. A
 * 2xx status returns the body stream, and anything else throws IOException. The connection and
 * stream are kept in fields and not closed here, so the caller closes the returned stream.
 */
package com.lanrovan.android.sdkemaillogin.utils;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ErFileDownloadUtil {
    private HttpURLConnection connection;
    private InputStream inputStream;

    interface HttpUrlConnectionFactory {
        HttpURLConnection open(URL url) throws IOException;
    }
    /**
     * Connections come from this factory, whose default implementation calls url.openConnection.
     */
    private final HttpUrlConnectionFactory connectionFactory = new DefaultHttpUrlConnectionFactory();
    public InputStream open(URL url) throws IOException {
        connection = connectionFactory.open(url);
        connection.setConnectTimeout(2500);
        connection.setReadTimeout(2500);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.connect();
        // connection.getResponseCode() causes a blocking IO operation to be
        // performed.
        int statusCode = connection.getResponseCode();
        // Integer division keeps the hundreds digit, so any code from 200 to 299 passes: 204 / 100
        // = 2, while 304 gives 3 and throws.
        if (statusCode / 100 == 2) {
            return getResponseStream(connection);
        } else {
            // HttpURLConnection reports -1 when the reply is not valid HTTP, and that case gets
            // its own message.
            if (statusCode == -1) {
                throw new IOException("Unable to retrieve response code from HttpUrlConnection.");
            }
            throw new IOException("Request failed " + statusCode + ": " + connection.getResponseMessage());
        }
    }

    private InputStream getResponseStream(HttpURLConnection urlConnection) throws IOException {
        // Only bodies with no content encoding are wrapped with the reported Content-Length, which
        // is -1 when the server sends none; an encoded body is returned unwrapped.
        if (TextUtils.isEmpty(urlConnection.getContentEncoding())) {
            int contentLength = urlConnection.getContentLength();
            inputStream = ContentLengthInputStream.obtain(urlConnection.getInputStream(), contentLength);
        } else {
            inputStream = urlConnection.getInputStream();
        }
        return inputStream;
    }

    private static class DefaultHttpUrlConnectionFactory implements HttpUrlConnectionFactory {
        @Override
        public HttpURLConnection open(URL url) throws IOException {
            return (HttpURLConnection) url.openConnection();
        }
    }
}
