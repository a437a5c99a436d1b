/*
 * Fetches route data from the Neutron schedule config and writes the returned string to a file in
 * the multi-bundle directory. fetchNeutronRouter returns an Observable that emits whether that
 * write succeeded. invalidCache deletes the file and isCacheExist checks for it. The write and the
 * delete are synchronized on the class, so they never run at the same time.
 */
package com.lanrovan.android.rn.bridge.bundle;

import com.lanrovan.android.configsdk.ScheduleConfigSDK;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.rn.bridge.bundle.multi.SplitBundlePath;
import com.lanrovan.android.rn.bridge.util.FileUtils;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Description:用于缓存Neutron平台的路由信息
 */

public class NeutronRouteCache {

    /**
     * Fixed when the class loads, from SplitBundlePath.MULTI_BUNDLE_DIR.
     */
    private static String targetPath =
            SplitBundlePath.MULTI_BUNDLE_DIR + File.separator + "neutron-cache.info";

    /**
     * 获取Neutron平台存储的RN路由信息
     */
    public static synchronized Observable<Boolean> fetchNeutronRouter() {
        // synchronized covers only building the Observable; the fetch and the save happen later,
        // on subscription, with the save on the io scheduler.
        return ScheduleConfigSDK.createTask(NeutronManage.getInstance().getScheduleConfig()).fetch().flatMap(new Func1<String, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(final String s) {
                return Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        // Emits a single save result and then completes, so the combining step in
                        // download receives exactly one value from this side.
                        subscriber.onNext(save(s));
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io());
            }
        });
    }

    /**
     * 使无效
     */
    public static synchronized boolean invalidCache() {
        // Returns FileUtils.deleteFile's result; isCacheExist below is not synchronized and only
        // checks that the file is present.
        return FileUtils.deleteFile(targetPath);
    }

    public static boolean isCacheExist() {
        return new File(targetPath).exists();
    }

    /**
     * 保存RN路由信息
     *
     * @param router 路由信息
     */
    private synchronized static boolean save(String router) {
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        return FileUtils.saveTo(router.getBytes(), targetPath);
    }
}
