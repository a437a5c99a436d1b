package com.lanrovan.android.thunder.request;

/**
 * A file to download: from url to targetPath, tried retryTimes more times after a failure.
 */
public class ThunderDownloadRequest {

    private String url;
    private String targetPath;
    private int retryTimes;
    private boolean downloadFlag;
    private Callback callback;

    public String getUrl() {
        return url;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public boolean isDownloadFlag() {
        return downloadFlag;
    }

    public Callback getCallback() {
        return callback;
    }

    public static class Builder {
        private final ThunderDownloadRequest request = new ThunderDownloadRequest();

        public Builder setUrl(String url) {
            request.url = url;
            return this;
        }

        public Builder setTargetPath(String targetPath) {
            request.targetPath = targetPath;
            return this;
        }

        public Builder setRetryTimes(int retryTimes) {
            request.retryTimes = retryTimes;
            return this;
        }

        public Builder setDownloadFlag(boolean downloadFlag) {
            request.downloadFlag = downloadFlag;
            return this;
        }

        public Builder setCallback(Callback callback) {
            request.callback = callback;
            return this;
        }

        public ThunderDownloadRequest build() {
            return request;
        }
    }
}
