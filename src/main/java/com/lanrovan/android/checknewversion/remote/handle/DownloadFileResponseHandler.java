/*
 * Base class for download callbacks that reduces the success, failure and progress calls to one
 * onResult report. It holds the target file, which RemoteClient reads to set the download path.
 * Subclasses supply onResult and may override onProgress.
 */
package com.lanrovan.android.checknewversion.remote.handle;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DownloadFileResponseHandler implements ResponseHandle<File> {

    private boolean success;
    private String errorInfo;
    private File file;

    /**
     * Guards notifyResult so that only the first outcome is reported; later onSuccess or onFailure
     * calls still change the fields but do not call onResult again.
     */
    private AtomicBoolean notified = new AtomicBoolean(false);

    public DownloadFileResponseHandler(File file) {
        this.file = file;
    }

    @Override
    public void onSuccess(File file) {
        this.success = true;
        this.file = file;
        notifyResult();
    }

    @Override
    public void onFailure(int statusCode, String statusInfo) {
        this.success = false;
        // Clears the file, so onResult receives null on failure.
        this.file = null;
        this.errorInfo = statusInfo;
        notifyResult();
    }

    public File getFile() {
        return file;
    }

    /**
     * Empty by default; subclasses override it to show progress.
     */
    public void onProgress(long current, long count) {
    }

    public abstract void onResult(boolean canceled, boolean success, String errMsg, File file);

    private void notifyResult() {
        if (!notified.get()) {
            notified.set(true);
            // The canceled argument is always false from this class.
            onResult(false,success, errorInfo, file);
        }
    }
}
