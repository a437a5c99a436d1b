/*
 * Handles one bundle-config response in single-bundle mode. The steps are: obey the Wi-Fi-only
 * update policy, parse the JSON into BundleMeta, and skip work when the meta equals the last
 * installed one. On first run it also skips when the shasum matches the built-in bundle. Otherwise
 * it downloads the zip to a fixed file, keeps it only if the checksum matches, and passes it to
 * SingleBundleManager.onNewBundleFile, which unzips, backs up and reloads.
 */
package com.lanrovan.android.rn.bridge.bundle.single;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lanrovan.android.rn.bridge.BundleUpdatePolicy;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.SimpleSubscriber;
import com.lanrovan.android.rn.bridge.config.WaxConfig;
import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.util.NetUtils;
import com.lanrovan.android.rn.bridge.util.RNDownLoader;
import com.lanrovan.android.rn.bridge.vo.BundleMeta;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 处理bundle包下载
 */
public class SingleBundleCallBack implements Action1<String> {

    private static final String TAG = "SingleBundleCallBack";
    /**
     * Every download reuses this one file. After a successful install, SingleBundleManager renames
     * it to its backup path.
     */
    private static final String DOWNLOAD_BUNDLE_PATH = ReactBridgeSDK.getApplication().getFilesDir() + "/rnbundle.zip";
    private Context context;
    private RNDownLoader mRNDownLoader;
    private SingleBundleManager mBundleManager;


    public SingleBundleCallBack(Context context, SingleBundleManager singleBundleManager) {
        this.context = context;
        this.mRNDownLoader = new RNDownLoader();
        this.mBundleManager = singleBundleManager;
    }


    @Override
    public void call(final String data) {
        // Under the WIFI policy nothing is fetched without Wi-Fi. Other policies go on to
        // download.
        if (ReactBridgeSDK.getReactConfiguration().getBundleUpdatePolicy() == BundleUpdatePolicy.WIFI && !NetUtils.isWifiAvailable()){
            return;
        }

        final JSONObject obj;
        try {
            obj = new JSONObject(data);
        } catch (JSONException e) {
            Log.e(TAG, "invalid resp: " + data);
            return;
        }
        final BundleMeta bundleMeta = BundleMeta.from(obj);
        // A response without a URL is only logged, and no download starts.
        if (TextUtils.isEmpty(bundleMeta.url)) {
            Log.e(TAG, "invalid bundle url:" + data);
        } else {
            BundleMeta lastBundleMeta = mBundleManager.getLatestBundleMeta();
            //用于第一次下载，如果线上的bundle和离线bundle相同，则不走下载
            if (lastBundleMeta == null) {
                String download_shasum = obj.optString("shasum");
                if (isSameAsOfflineBundle(download_shasum)) {
                    Log.d(TAG, "shasum is same");
                    return;
                }
            }
            //表示这是一个新的bundle
            boolean isNewBundle = !bundleMeta.equals(lastBundleMeta);
            if (!isNewBundle) {
                Log.d(TAG, "this bundle had downloaded,ignore it!");
                return;
            }

            // The filter drops the result when the checksum differs. first() on an empty stream
            // then signals NoSuchElementException, so onError deletes the bad file.
            mRNDownLoader.download(bundleMeta.url, DOWNLOAD_BUNDLE_PATH).
                    filter(new Func1<Boolean, Boolean>() {
                        @Override
                        public Boolean call(Boolean aBoolean) {
                            //检测文件正确性
                            String newShasum = FileUtils.generateFileChecksum(DOWNLOAD_BUNDLE_PATH);
                            return newShasum.equals(bundleMeta.shasum);
                        }
                    }).first().map(new Func1<Boolean, Boolean>() {
                @Override
                public Boolean call(Boolean aBoolean) {
                    //应用新的bundle
                    return mBundleManager.onNewBundleFile(DOWNLOAD_BUNDLE_PATH, bundleMeta);
                }
            }).subscribe(new SimpleSubscriber<Boolean>() {

                @Override
                public void onStart() {
                    Log.d(TAG, "loadBundle download bundle ");
                }

                @Override
                public void onError(Throwable e) {
                    FileUtils.deleteFile(DOWNLOAD_BUNDLE_PATH);
                    Log.e(TAG, "download bundle failed", e);
                }

                @Override
                public void onNext(Boolean s) {
                    // false means onNewBundleFile failed to unzip. The checksum had already
                    // matched.
                    if (!s) {
                        Log.d(TAG, "unzip bundle failed");
                    } else {
                        Log.d(TAG, "download bundle success");
                    }
                }
            });

        }

    }


    /**
     * Any exception while reading the offline shasum is swallowed and treated as a mismatch, so
     * the download goes ahead.
     */
    private boolean isSameAsOfflineBundle(String download_shasum) {
        try {
            String offline_shasum = WaxConfig.getSingleBundleShasum();
            if (TextUtils.equals(download_shasum, offline_shasum)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}
