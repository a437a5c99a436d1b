/*
 * Reacts to a notice that new bundles were published: it parses the JSON into a list of
 * BundleMetaV2 and downloads the bundles that need it in parallel. It skips entries whose name
 * would resolve outside the storage folders and entries that are already installed or match the
 * offline copy. Each download is checked against its shasum. Each verified zip is handed to
 * MultiBundleManager.onNewBundleFile, which stages it for install on the next start. callback
 * builds the Observable and wipes every staged upgrade when the batch errors or yields false; call
 * subscribes to it and only logs. Under the Wi-Fi-only policy, nothing is fetched off Wi-Fi.
 */
package com.lanrovan.android.rn.bridge.bundle.multi;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.rn.bridge.BundleUpdatePolicy;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.SimpleSubscriber;
import com.lanrovan.android.rn.bridge.bundle.IBundleCallback;
import com.lanrovan.android.rn.bridge.config.WaxConfig;
import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.util.NetUtils;
import com.lanrovan.android.rn.bridge.util.RNDownLoader;
import com.lanrovan.android.rn.bridge.vo.BundleMetaV2;
import com.lanrovan.lib.common.assist.Log;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.FuncN;

public class MultiBundleCallBack implements IBundleCallback<String, Boolean> {
    private static final String TAG = "bundleUpgrade";

    /**
     * Each download lands here as <name>.zip before the manager moves it into its upgrade folder.
     */
    private static final String DOWNLOAD_BUNDLE_DIR = MultiBundleManager.rootDir + File.separator + "download";

    private Context context;
    private MultiBundleManager iBundleManager;
    /**
     * One downloader serves every bundle this callback fetches.
     */
    private RNDownLoader mRNDownLoader = new RNDownLoader();

    public MultiBundleCallBack(Context context, MultiBundleManager iBundleManager) {
        this.context = context;
        this.iBundleManager = iBundleManager;
    }

    /**
     * 检测到新的资源包发布
     */
    @Override
    public Observable<Boolean> callback(String data) {
        if (Log.enabled) {
            Log.debug(TAG, data);
        }

        // 仅WiFi更新策略下，非WiFi网络时不下载
        if (ReactBridgeSDK.getReactConfiguration().getBundleUpdatePolicy() == BundleUpdatePolicy.WIFI
                && !NetUtils.isWifiAvailable()) {
            // Skipping counts as success; returning here also attaches no cleanup, so staged files
            // are kept.
            return Observable.just(true);
        }

        List<BundleMetaV2> metaList;
        try {
            Type type = new TypeToken<List<BundleMetaV2>>() {
            }.getType();
            // Malformed JSON throws and turns into false below, while an empty string gives null
            // from Gson, which fetchBundles treats as success.
            metaList = new Gson().fromJson(data, type);
        } catch (Exception e) {
            Log.debug(TAG, "invalid resp: " + data);
            // This returns before the cleanup hooks are attached, so a parse failure deletes
            // nothing.
            return Observable.just(false);
        }

        // Both hooks delete the whole upgrade folder, including zips staged by earlier batches
        // that are still waiting for the next start.
        return fetchBundles(metaList).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                iBundleManager.deleteAllUpgradeBundleZip();
            }
        }).doOnNext(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (!aBoolean) {
                    iBundleManager.deleteAllUpgradeBundleZip();
                }
            }
        });
    }

    @Override
    public void call(String data) {
        // This is the fire-and-forget entry point; errors and false results are logged, not
        // rethrown.
        callback(data).subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void onError (Throwable e){
                Log.error(TAG, "fetchBundles failed", e);
            }

            @Override
            public void onNext (Boolean aBoolean){
                if (!aBoolean) {
                    Log.debug(TAG, "failed to upgrade");
                }
            }

            @Override
            public void onCompleted () {
                super.onCompleted();
            }
        });
    }

    private Observable<Boolean> fetchBundles(List<BundleMetaV2> metaList) {
        // A null list, e.g. from empty data, means there is nothing to fetch.
        if (metaList == null) {
            return Observable.just(true);
        }

        List<Observable<BundleDownloadResult>> observableList = new ArrayList<>();
        for (final BundleMetaV2 meta : metaList) {
            // A bad entry is logged and skipped without failing the rest of the batch.
            if (!isBundleNameInsideRoot(meta)) {
                Log.debug(TAG, "invalid bundle name: " + (meta == null || meta.rn == null ? null : meta.rn.name));
                continue;
            }
            // Only new bundles produce downloads, e.g. three entries with one unchanged give two
            // parallel downloads.
            if (isNewBundle(meta)) {
                observableList.add(download(meta));
            }
        }

        // zip combines only after every download has emitted, so one download error fails the
        // whole batch. The batch result is the AND of each checksum verdict and what the manager
        // returns for each file.
        return (observableList.isEmpty()) ? Observable.just(true) :
                Observable.zip(observableList, new FuncN<Boolean>() {
                    @Override
                    public Boolean call(Object... args) {
                        boolean ret = true;
                        for (Object arg : args)
                            if (arg instanceof BundleDownloadResult) {
                                BundleDownloadResult result = (BundleDownloadResult) arg;
                                // Because && short-circuits, a file that fails its checksum is
                                // never handed to the manager, while later files still are; e.g.
                                // verdicts [true, false, true] move the first and third, return
                                // false, and doOnNext then deletes the upgrade folder with both.
                                ret &= result.result && iBundleManager.onNewBundleFile(result.fileName, result.meta);
                            }
                        return ret;
                    }
                });
    }

    /**
     * Holds one download's outcome; result starts true and is overwritten by the checksum verdict.
     */
    class BundleDownloadResult {
        String fileName;
        BundleMetaV2 meta;
        boolean result;
    }

    private boolean isNewBundle(BundleMetaV2 meta) {
        // A bundle never installed is fetched unless its shasum matches the offline copy. An
        // installed one is fetched only when its url differs from the recorded one; version and
        // shasum are not compared.
        BundleMetaV2 lastBundleMeta = InUseBundleMetaManager.get().getInUseBundleMeta(meta.rn.name);
        if (null == lastBundleMeta) {
            if (isSameAsOfflineBundle(meta)) {
                Log.debug(TAG, String.format("%s:%s shasum is same", meta.rn.name, meta.rn.version));
                return false;
            }
        } else {
            boolean changed = !meta.url.equals(lastBundleMeta.url);
            if (!changed) {
                Log.debug(TAG, "bundle " + meta.rn.name + " had been downloaded,ignore it!");
                return false;
            }
        }

        return true;
    }

    private Observable<BundleDownloadResult> download(final BundleMetaV2 meta) {
        final BundleDownloadResult result = new BundleDownloadResult();
        result.result = true;
        result.meta = meta;
        // This is the same path that isBundleNameInsideRoot checked for this name.
        final String downloadFilePath = DOWNLOAD_BUNDLE_DIR + File.separator + meta.rn.name + ".zip";

        return mRNDownLoader.download(meta.url, downloadFilePath)
                .all(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        return FileUtils.generateFileChecksum(downloadFilePath)
                                .equals(meta.shasum);
                    }
                })
                .first().map(new Func1<Boolean, BundleDownloadResult>() {
                    @Override
                    public BundleDownloadResult call(Boolean aBoolean) {
                        result.result = aBoolean;
                        result.fileName = downloadFilePath;
                        return result;
                    }
                }).doOnNext(new Action1<BundleDownloadResult>() {
                    @Override
                    public void call(BundleDownloadResult s) {
                        Log.debug(TAG, "download bundle " + s.meta.rn.name + (s.result ? " success" : " failed"));
                    }
                }).doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Log.error(TAG, "download bundle " + meta.rn.name + " failed", e);
                    }
                });
    }

    private boolean isBundleNameInsideRoot(BundleMetaV2 meta) {
        // Null or empty names are rejected before any path is built from them.
        if (meta == null || meta.rn == null || TextUtils.isEmpty(meta.rn.name)) {
            return false;
        }
        // Both the download zip and the SDK folder must resolve strictly inside their bases:
        // "../evil" becomes root/evil.zip, outside download, and "." resolves the SDK folder to
        // root itself, so both are rejected.
        return isInsideDir(DOWNLOAD_BUNDLE_DIR, DOWNLOAD_BUNDLE_DIR + File.separator + meta.rn.name + ".zip")
                && isInsideDir(MultiBundleManager.rootDir, iBundleManager.getSDKRootDir(meta.rn.name));
    }

    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The added separator keeps a sibling such as "download2" from matching "download",
            // and keeps the base itself from counting as inside it.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            // If a path can't be canonicalized, it is treated as outside.
            return false;
        }
    }

    private boolean isSameAsOfflineBundle(BundleMetaV2 meta) {
        boolean rtn = false;
        try {
            String offline_shasum = WaxConfig.getShasum(meta.rn.name);
            // TextUtils.equals treats two nulls as equal, so a missing shasum on both sides counts
            // as the same bundle; any exception in the lookup leaves false, so the bundle is
            // fetched.
            if (TextUtils.equals(meta.shasum, offline_shasum)) {
                rtn = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rtn;
    }

}
