/*
 * Reacts to a config callback string by passing it to RNBridgeUpdateManager and then downloading
 * the cached config's bundles, reporting the outcome as an Observable of Boolean. call subscribes
 * to that Observable and only logs failures.
 */
package com.lanrovan.android.rn.bridge.bundle.multi;

import com.lanrovan.android.rn.bridge.BundleUpdatePolicy;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.SimpleSubscriber;
import com.lanrovan.android.rn.bridge.bundle.DownloadCallback;
import com.lanrovan.android.rn.bridge.bundle.DownloadOption;
import com.lanrovan.android.rn.bridge.bundle.RNBridgeUpdateManager;
import com.lanrovan.android.rn.bridge.util.NetUtils;
import com.lanrovan.android.rn.bridge.vo.WaxBundle;
import com.lanrovan.lib.common.assist.Log;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class SplitBundleCallback implements Action1<String> {

    private static final String TAG = "bundleUpgrade";

    public Observable<Boolean> callback(String data) {
        RNBridgeUpdateManager.getInstance().onTrinityCallback(data);

        // wifi only 决策，非wifi 直接返回成功
        boolean quitEarly = false;
        if (ReactBridgeSDK.getReactConfiguration().getBundleUpdatePolicy() == BundleUpdatePolicy.WIFI) {
            if (!NetUtils.isWifiAvailable()) {
                quitEarly = true;
            }
        }
        // When the policy is WIFI and no wifi is available, no download runs and the result is
        // still true, so callers see this case as success.
        if (quitEarly)
            return Observable.just(true);
        else
            return Observable
                    .create(new Observable.OnSubscribe<Boolean>() {
                        @Override
                        public void call(final Subscriber<? super Boolean> subscriber) {
                            RNBridgeUpdateManager.getInstance().download(TrinityConfigCache.get(),
                                    new DownloadOption(),
                                    new DownloadCallback() {
                                        @Override
                                        public void onProgress(int totalCount, int successCount,
                                                WaxBundle waxBundle) {

                                        }

                                        @Override
                                        public void onSuccess() {
                                            subscriber.onNext(true);
                                            subscriber.onCompleted();
                                        }

                                        @Override
                                        public void onFailed(Throwable throwable) {
                                            // A failure ends the stream with an error rather than
                                            // emitting false, so it reaches onError in call below.
                                            subscriber.onError(throwable);
                                        }
                                    });
                        }
                    });

    }

    @Override
    public void call(String data) {
        callback(data)
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                        // Download errors stop here as a logged error and are not rethrown.
                        Log.error(TAG, "热更新失败", e);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if(!aBoolean) {
                            Log.debug(TAG, "热更新失败");
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

}
