/*
 * Checks for and downloads newer RN bundles through one shared instance. checkUpdate fetches the
 * config from ReactBridgeSDK's last schedule config and caches the raw result through
 * onTrinityCallback. It then parses the result into WaxBundle items, filters them against the
 * installed bundles, and passes them to the callback. download pairs the split-bundle fetch with a
 * Neutron route refresh and reports success only when both report true. Outcomes reach callers
 * through UpdateCallback and DownloadCallback.
 */
package com.lanrovan.android.rn.bridge.bundle;

import com.lanrovan.android.configsdk.ScheduleConfig;
import com.lanrovan.android.configsdk.ScheduleConfigSDK;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.SimpleSubscriber;
import com.lanrovan.android.rn.bridge.bundle.multi.ActiveBundleMetaManager;
import com.lanrovan.android.rn.bridge.bundle.multi.SplitBundleFetcher;
import com.lanrovan.android.rn.bridge.bundle.multi.SplitBundleManager;
import com.lanrovan.android.rn.bridge.bundle.multi.TrinityConfigCache;
import com.lanrovan.android.rn.bridge.vo.WaxBundle;
import com.lanrovan.lib.common.assist.Log;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class RNBridgeUpdateManager {
    private static final String TAG = "bundleUpgrade";

    /**
     * Created eagerly when the class loads; getInstance always returns this object.
     */
    private static RNBridgeUpdateManager sRNBridgeUpdateManager = new RNBridgeUpdateManager();

    private RNBridgeUpdateManager() {
    }

    public static RNBridgeUpdateManager getInstance() {
        return sRNBridgeUpdateManager;
    }

    public void checkUpdate(final UpdateCallback callback) {

        // Read on each call, so every check uses the most recent schedule config.
        final ScheduleConfig config = ReactBridgeSDK.getLastScheduleConfig();
        ScheduleConfigSDK.createTask(config).fetch()
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        // Side step inside map: the raw string passes through unchanged, so
                        // caching happens before onNext parses it.
                        onTrinityCallback(s);
                        return s;
                    }
                })
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onNext(String s) {
                        // The callback receives this same list after filterNewBundle has run on
                        // it.
                        List<WaxBundle> latestWaxBundleList = WaxBundle.forList(s);
                        // 最新的Bundle列表过滤掉当前已经安装的
                        ActiveBundleMetaManager.get().filterNewBundle(latestWaxBundleList);

                        callback.onUpdate(latestWaxBundleList);
                    }
                });
    }

    public void download(List<WaxBundle> waxBundleList, final DownloadCallback downloadCallback) {
        DownloadOption downloadOption = new DownloadOption();
        // The short overload allows one retry instead of DownloadOption's default of 10.
        downloadOption.retryTimes = 1;

        download(waxBundleList, downloadOption, downloadCallback);
    }

    public void download(List<WaxBundle> waxBundleList, DownloadOption option,
                         final DownloadCallback callback) {
        // Requires the bundle policy's manager to be a SplitBundleManager; any other type throws
        // ClassCastException here.
        SplitBundleFetcher fetcher =
                new SplitBundleFetcher((SplitBundleManager) ReactBridgeSDK.getReactBundlePolicy().getBundleManager());

        // zip pairs the first value from each side; for example, bundles true and Neutron false
        // gives false and ends in onFailed. An error on either side goes to onError, and if either
        // side completes without a value, neither callback method runs.
        Observable.zip(fetcher.fetch(waxBundleList, option, callback), NeutronRouteCache.fetchNeutronRouter(), new Func2<Boolean, Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean bundleRes, Boolean neutronRes) {
                return bundleRes && neutronRes;
            }
        }).subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void onError(final Throwable e) {
                Log.log(TAG, "RNBridgeUpdateManager.download异常", e);
                callback.onFailed(e);
            }

            @Override
            public void onCompleted() {
                // Nothing to do
            }

            @Override
            public void onNext(Boolean result) {
                if (result) {
                    Log.log(TAG, "RNBridgeUpdateManager.download成功");
                    callback.onSuccess();
                } else {
                    Log.log(TAG, "RNBridgeUpdateManager.download失败");
                    callback.onFailed(new Exception("download failed"));
                }
            }
        });
    }

    public void onTrinityCallback(String trinityResult) {
        // The raw response is logged only when logging is enabled.
        if (Log.enabled) {
            Log.log(TAG, trinityResult);
        }

        List<WaxBundle> waxList = WaxBundle.forList(trinityResult);
        // Only a response that parses into at least one bundle is saved, so an empty or
        // unparseable result never reaches TrinityConfigCache.
        if (waxList != null && !waxList.isEmpty()) {
            TrinityConfigCache.save(trinityResult);
        }
    }
}
