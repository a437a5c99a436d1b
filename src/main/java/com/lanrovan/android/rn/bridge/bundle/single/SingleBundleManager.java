/*
 * Installs and maintains the single hot-update bundle. It unzips the downloaded zip into a
 * directory per app version and records the bundle's meta. It keeps the zip and meta as a backup
 * and asks the React Native host to reload. A preference flag marks an extraction in progress. If
 * a run stops mid-extraction, ensureBundleFile later finds the flag false and reinstalls from the
 * backup. The flag key and all paths include the app version, so files from another app version
 * are never read.
 */
package com.lanrovan.android.rn.bridge.bundle.single;

import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrovan.android.rn.bridge.BundleReloadActionFactory;
import com.lanrovan.android.rn.bridge.BundleReloadPolicy;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.bundle.IBundleEntry;
import com.lanrovan.android.rn.bridge.compat.ReactInstanceManagerCompat;
import com.lanrovan.android.rn.bridge.util.FileUtils;
import com.lanrovan.android.rn.bridge.util.ObservableHelper;
import com.lanrovan.android.rn.bridge.util.PrefsUtil;
import com.lanrovan.android.rn.bridge.vo.BundleMeta;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.FileUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action0;

/**
 * 管理bundle的更新和读取||()->bundle=>RN
 * <p>1:处理bundle包解压</p>
 * <p>2:记录bundle包信息</p>
 * <p>3:启动bundle加载</p>
 */

public class SingleBundleManager implements IBundleEntry  {



    /**
     * Defaults to true, as read in ensureBundleFile. It is false only between the start of
     * useBundle and a successful unzip.
     */
    private static final String KEY_BUNDLE_SUCCESS_TAG = "__BUNDLE_SUCCESS_TAG__" + SDKManager.getInstance().getAppVersion();
    /**
     * Extraction target. getBaseBundle points at a file inside it.
     */
    private static final String mBundlePath = SDKManager.getInstance().getContext().getFilesDir() + File.separator + "rnbundle" + File.separator + SDKManager
            .getInstance().getAppVersion();
    private static final String BUNDLE_META_ROOT_PATH = SDKManager.getInstance().getContext().getFilesDir() + File.separator + "rnbundle_info" + File
            .separator + SDKManager
            .getInstance().getAppVersion();
    /**
     * Backup zip, created by renaming the installed download in backUp.
     */
    private static final String PRE_VERSION_DOWNLOAD_BUNDLE_PATH = BUNDLE_META_ROOT_PATH + "/bundle.bak";
    private static final String PRE_VERSION_DOWNLOAD_BUNDLE_META_PATH = BUNDLE_META_ROOT_PATH + "/bundle.bak.meta";
    /**
     * Meta of the installed bundle. SingleBundleCallBack reads it to skip downloading the same
     * bundle again.
     */
    private static final String LAST_BUNDLE_META = BUNDLE_META_ROOT_PATH + "/latest_bundle.meta";


    @Override
    public synchronized void ensureBundleFile() {
        // A missing key counts as healthy, so a fresh install does nothing here.
        boolean isBundleOK = PrefsUtil.getBoolean(ReactBridgeSDK.getApplication(), KEY_BUNDLE_SUCCESS_TAG, true);
        if (!isBundleOK) {
            recovery();
        }
    }

    //接收bundle更新通知，自动解压并刷新rn
    public boolean onNewBundleFile(final String source, BundleMeta bundleMeta) {
        boolean result = false;
        //解压
        result = useBundle(source,bundleMeta);
        // backUp moves the source zip away, so it must run only after the unzip has finished.
        if (result) {
            //进行备份
            backUp(source, bundleMeta);
            //自动刷新
            scheduleReloadBundle();
        }
        return result;
    }



    /**
     * A missing source returns false without touching the flag or the directory. Otherwise the
     * flag is set false before the old files are deleted, and set true again only after a
     * successful unzip and saved meta. On unzip failure the directory is emptied and the flag
     * stays false, so the next ensureBundleFile runs recovery.
     */
    private boolean useBundle(final String source,BundleMeta bundleMeta) {
        File file = new File(source);
        boolean rtn = false;
        if (file.exists()) {
            //标识bundle正在验证
            PrefsUtil.putBoolean(ReactBridgeSDK.getApplication(), KEY_BUNDLE_SUCCESS_TAG, false);
            //删除之前的bundle
            FileUtils.deleteFolder(mBundlePath);
            //重新解压
            rtn = FileUtils.unzip(source, mBundlePath);
            if (rtn) {
                //保存bundle信息
                setLatestBundleMeta(bundleMeta);
                PrefsUtil.putBoolean(ReactBridgeSDK.getApplication(), KEY_BUNDLE_SUCCESS_TAG, true);
            } else {
                FileUtils.deleteFolder(mBundlePath);
            }
        }
        return rtn;
    }


    @VisibleForTesting
    public void scheduleReloadBundle() {
        if (!ReactBridgeSDK.getReactNativeHost().hasInstance()) {  //reactInstance可能并未初始化
            return;
        }
        // The policy's action decides when, or whether, the reload runnable runs.
        final BundleReloadPolicy policy = ReactBridgeSDK.getReactConfiguration().getBundleReloadPolicy();
        BundleReloadActionFactory.create(policy).call(new Runnable() {
            @Override
            public void run() {
                // The React context is recreated from the UI thread, using the freshly extracted
                // base bundle.
                ObservableHelper.runOnUiThread(new Action0() {
                    @Override
                    public void call() {
                        try {

                            ReactInstanceManagerCompat.compatRecreateReactContextInBackground(getBaseBundle());
                        } catch (Exception e) {
                            e.printStackTrace();
                            //发生异常，只能从磁盘恢复
                            ReactBridgeSDK.getReactNativeHost().doClear();
                        }
                    }
                });
            }
        });
    }

    //备份上一个版本的bundle
    private void backUp(String source, BundleMeta bundleMeta) {
        //备份bundle
        FileUtils.rename(source, PRE_VERSION_DOWNLOAD_BUNDLE_PATH);
        //备份ShaSum
        saveBundleMeta(bundleMeta, PRE_VERSION_DOWNLOAD_BUNDLE_META_PATH);
    }

    //恢复到上一个版本的bundle
    private void recovery() {
        //恢复上一个版本的ShaSum
        BundleMeta meta = readBundleMeta(PRE_VERSION_DOWNLOAD_BUNDLE_META_PATH);
        // If there is no backup zip, useBundle returns false and the flag stays false, so recovery
        // is tried again on each ensureBundleFile call.
        useBundle(PRE_VERSION_DOWNLOAD_BUNDLE_PATH, meta);

    }

    public BundleMeta getLatestBundleMeta() {
        return readBundleMeta(LAST_BUNDLE_META);
    }



    @Override
    public String getBaseBundle() {
        // Path of the JS bundle inside the unzipped archive.
        final String JSBUNDLE = "bundle/index.android.bundle";
        return mBundlePath + File.separator + JSBUNDLE;
    }


    private void setLatestBundleMeta(BundleMeta bundleMeta) {
        saveBundleMeta(bundleMeta, LAST_BUNDLE_META);
    }

    //保存bundleMeta信息到本地
    private void saveBundleMeta(BundleMeta bundleMeta, String path) {
        // Written with Gson and read back through BundleMeta.from(JSONObject), so Gson's field
        // names must match the keys that from() reads.
        String json = new Gson().toJson(bundleMeta);

        byte[] bundleMetaBytes = json.getBytes();
        FileUtils.saveTo(bundleMetaBytes, path);
    }


    //清除之前的bundle文件
    public static void clearHotLoadBundle() {
        FileUtils.deleteDirectory(BUNDLE_META_ROOT_PATH);
        FileUtils.deleteFolder(mBundlePath);
    }

    //从本地读取bundleMeta的信息
    private BundleMeta readBundleMeta(String path) {
        // Returns null when the file is missing or empty, or when its JSON does not parse.
        BundleMeta meta = null;
        File metaFile = new File(path);
        if (metaFile.exists()) {
            String metaString = FileUtil.readFile(path);
            if (!TextUtils.isEmpty(metaString)) {
                try {
                    meta = BundleMeta.from(new JSONObject(metaString));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return meta;
    }
}
