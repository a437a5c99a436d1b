/*
 * Wraps a download request in an RxJava 1 Observable. Nothing is queued until someone subscribes,
 * and each subscription builds and queues its own request. The Observable emits a single true and
 * completes on success, or signals an error when the download fails or cannot be queued.
 */
package com.lanrovan.android.rn.bridge.util;

import com.lanrovan.android.rn.bridge.bundle.DownloadOption;
import com.lanrovan.android.thunder.request.Callback;
import com.lanrovan.android.thunder.request.ThunderDownloadRequest;
import com.lanrovan.android.thunder.request.ThunderRequestManager;

import rx.Observable;
import rx.Subscriber;

public class RNDownLoader {
    public Observable<Boolean> download(final String url, final String targetPath) {
        // A default DownloadOption supplies the retry count.
        final DownloadOption opt = new DownloadOption();
        return download(url, targetPath, opt);
    }

    public Observable<Boolean> download(final String url, final String targetPath, final DownloadOption opt) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                final ThunderDownloadRequest request = new ThunderDownloadRequest.Builder().setUrl(url).setTargetPath(targetPath).setRetryTimes(opt.retryTimes).setDownloadFlag(true).setCallback(new Callback() {
                    @Override
                    public void onSuccess(ThunderDownloadRequest thunderDownloadRequest) {
                        // True is the only value ever emitted; the failure path goes straight to
                        // onError without onNext.
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailed(ThunderDownloadRequest thunderDownloadRequest, Throwable throwable) {
                        subscriber.onError(throwable);
                    }
                }).build();

                // A nonzero result means the request was not queued; for example, a result of 3
                // surfaces as an error whose message ends with "failed:3".
                int code = ThunderRequestManager.getInstance().addRequest(request);
                if (code != 0) {
                    subscriber.onError(new Exception("add download request failed:" + code));
                }
            }
        });
    }
}
