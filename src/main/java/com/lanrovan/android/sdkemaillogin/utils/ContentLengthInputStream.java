package com.lanrovan.android.sdkemaillogin.utils;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A response body read to its declared Content-Length: ending early is an error. A length below
 * zero (unknown) reads to the end.
 */
public class ContentLengthInputStream extends FilterInputStream {
    private final long contentLength;
    private long readSoFar;

    private ContentLengthInputStream(InputStream in, long contentLength) {
        super(in);
        this.contentLength = contentLength;
    }

    public static InputStream obtain(InputStream in, long contentLength) {
        return new ContentLengthInputStream(in, contentLength);
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        check(b < 0 ? -1 : 1);
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        return check(super.read(buffer, offset, count));
    }

    private int check(int read) throws IOException {
        if (read >= 0) {
            readSoFar += read;
        } else if (contentLength >= 0 && readSoFar < contentLength) {
            throw new IOException("Failed to read all expected data, expected: " + contentLength + ", but read: " + readSoFar);
        }
        return read;
    }
}
