/*
 * Static entry point for the config SDK: it keeps named schedule tasks, exposes their cached data,
 * reads the wax-info.json asset and builds per-task cache paths. Every public method first calls
 * initSdk("ConfigSDK") before using SDK state. Tasks live in a static map keyed by config name.
 * Cache paths combine task name, app version and the candle task ID from the asset, so a different
 * app version or task ID gives a different directory. The current SDK is resolved asynchronously
 * from the build SDK info.
 */
package com.lanrovan.android.configsdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrovan.android.SDKManager.compiler.annotation.Public;
import com.lanrovan.android.configsdk.common.BuildSDKManage;
import com.lanrovan.android.configsdk.schedule.Task;
import com.lanrovan.android.configsdk.vo.CacheData;
import com.lanrovan.android.configsdk.vo.CurrentSDKInfo;
import com.lanrovan.android.configsdk.vo.SDKInfoManage;
import com.lanrovan.android.configsdk.vo.SdkInfo;
import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.vo.WaxInfos;
import com.lanrovan.android.configsdk.waxdim.WaxDimManager;
import com.lanrovan.android.trinityconfig.utils.FileUtils;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.FileUtil;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

@Public
public class ScheduleConfigSDK {
    static {
        // Builds the WaxDimManager singleton at class load, only when the extractor reports wax
        // dims enabled.
        if (SDKManager.getInstance().getExtractor().isWaxDimEnabled()) {
            WaxDimManager.getInstance();
        }
    }

    /**
     * Keyed by the config name; only schedule adds entries.
     */
    static Map<String, Task> tasks = new HashMap<>();
    /**
     * Set only by updateCurrentSdk, from a wax or module entry matching the given name.
     */
    private static CurrentSDKInfo currentSdk = null;
    protected static WaxInfos waxInfos = null;

    /**
     * 启动任务
     */
    public static void schedule(ScheduleConfig config) {
        com.lanrovan.android.SDKManager.sdk.SDKManager.getInstance().initSdk("ConfigSDK");
        // A second schedule with the same name reuses the existing task with the new config
        // instead of creating another; either way the task is started.
        Task task = tasks.get(config.name);
        if (task == null) {
            task = new Task(config);
            tasks.put(config.name, task);
        } else {
            task.updateConfig(config);
        }
        task.start();
    }

    /**
     * 创建一个任务，并且不启动
     */
    public static Task createTask(ScheduleConfig config) {
        com.lanrovan.android.SDKManager.sdk.SDKManager.getInstance().initSdk("ConfigSDK");
        // The task is not put in the map, so getCacheData and getCacheDataList cannot find it by
        // name.
        return new Task(config);
    }

    /**
     * 获取任务的缓存数据
     */
    public static CacheData getCacheData(String taskName) {
        com.lanrovan.android.SDKManager.sdk.SDKManager.getInstance().initSdk("ConfigSDK");
        Task task = tasks.get(taskName);
        CacheData cacheData = null;
        // Returns null when no task is registered under the name or when reading its cache throws.
        if (task != null) {
            try {
                cacheData = task.getCacheData();
            } catch (Exception ignored) {

            }
        }
        return cacheData;
    }

    /**
     * 获取任务的所有缓存数据
     */
    public static List<CacheData> getCacheDataList(String taskName) {
        com.lanrovan.android.SDKManager.sdk.SDKManager.getInstance().initSdk("ConfigSDK");
        Task task = tasks.get(taskName);
        List<CacheData> cacheDatas = null;
        if (task != null) {
            try {
                cacheDatas = task.getCacheDataList();

            } catch (Exception ignored) {

            }
        }
        return cacheDatas;
    }

    public static Context getContext() {
        com.lanrovan.android.SDKManager.sdk.SDKManager.getInstance().initSdk("ConfigSDK");
        return SDKManager.getInstance().getContext();
    }

    public static Observable<List<WaxInfo>> fetchWaxList() {
        com.lanrovan.android.SDKManager.sdk.SDKManager.getInstance().initSdk("ConfigSDK");
        // Emits the wax list of each SDKInfoManage, or an empty list when the emitted value is
        // null.
        return BuildSDKManage.getInstance().getSdkInfo().map(new Func1<SDKInfoManage, List<WaxInfo>>() {
            @Override
            public List<WaxInfo> call(SDKInfoManage sdkInfoManage) {
                return toWaxList(sdkInfoManage);
            }

            public List<WaxInfo> toWaxList(SDKInfoManage sdkInfoManage) {
                if (sdkInfoManage != null)
                    return sdkInfoManage.waxList;
                else
                    return Collections.emptyList();
            }
        });
    }

    public static void updateCurrentSdk(final String sdkName) {
        com.lanrovan.android.SDKManager.sdk.SDKManager.getInstance().initSdk("ConfigSDK");
        // An empty or null name clears currentSdk at once. Otherwise the result arrives later
        // through the subscription, so currentSdk is unchanged right after this returns.
        if (TextUtils.isEmpty(sdkName)) {
            currentSdk = null;
        } else {
            BuildSDKManage.getInstance().getSdkInfo().subscribe(new Subscriber<SDKInfoManage>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }

                @Override
                public void onNext(SDKInfoManage sdkInfoManage) {
                    applyCurrentSdk(sdkInfoManage);
                }

                // Wax entries take precedence over module entries with the same name
                public void applyCurrentSdk(SDKInfoManage sdkInfoManage) {
                    // A null emission leaves currentSdk as it was; a name found in neither list
                    // sets it to null.
                    if (sdkInfoManage != null) {
                        for (WaxInfo wax : sdkInfoManage.waxList) {
                            if (sdkName.equals(wax.name)) {
                                currentSdk = new CurrentSDKInfo(wax.name, wax.version);
                                return;
                            }
                        }
                        for (SdkInfo sdk : sdkInfoManage.modList) {
                            if (sdkName.equals(sdk.name)) {
                                currentSdk = new CurrentSDKInfo(sdk.name, sdk.version);
                                return;
                            }
                        }
                        currentSdk = null;
                    }
                }
            });
        }
    }

    public static WaxInfos getWaxInfos() {
        com.lanrovan.android.SDKManager.sdk.SDKManager.getInstance().initSdk("ConfigSDK");
        // Double-checked under the class lock so the asset is parsed once; when opening or parsing
        // fails, waxInfos stays null and the next call tries again.
        if (waxInfos == null) {
            synchronized (ScheduleConfigSDK.class) {
                if (waxInfos == null) {
                    Application app = (Application)getContext().getApplicationContext();
                    try {
                        InputStream inputStream = app.getResources().getAssets().open("wax-info.json");
                        byte[] bytes = FileUtil.readBytes(inputStream);
                        waxInfos = new Gson().fromJson(new String(bytes), WaxInfos.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return waxInfos;
    }

    /**
     * Returns whatever FileUtils.getDirectory gives for the path built by buildDirName under the
     * application context.
     */
    public static synchronized File getCacheDir(String taskName) {
        com.lanrovan.android.SDKManager.sdk.SDKManager.getInstance().initSdk("ConfigSDK");
        String pathname = buildDirName(taskName);
        Application app = (Application)getContext().getApplicationContext();
        return FileUtils.getDirectory(app, pathname);
    }

    private static String buildDirName(String taskName) {
        // Without asset info or a candle task ID the last segment is 0. For example, task
        // trinity-config gives trinity-config/, then the app version, then /0.
        String taskIdent = "0";
        if (getWaxInfos() != null && getWaxInfos().getCandleTaskID() != null) {
            taskIdent = getWaxInfos().getCandleTaskID();
        }
        return taskName + "/" + SDKManager.getInstance().getAppVersion() + "/" + taskIdent;
    }

    public static String getCachePath(String taskName) {
        com.lanrovan.android.SDKManager.sdk.SDKManager.getInstance().initSdk("ConfigSDK");
        String pathname = buildDirName(taskName);
        Application app = (Application)getContext().getApplicationContext();
        // Only builds the absolute path under FileUtil.getCacheDir; nothing in this method creates
        // the directory.
        File cacheDir = FileUtil.getCacheDir(app);
        File cacheResultFile = new File(cacheDir, pathname);
        return cacheResultFile.getAbsolutePath();
    }
}
